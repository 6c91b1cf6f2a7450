package com.evnorix.fragment.faxiansj;

/** Gson model of a result whose data nobody reads (api/user/Profile/logout). */
public class BaseBean {
}

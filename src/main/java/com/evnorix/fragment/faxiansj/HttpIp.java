/*
 * Holds shared request constants: the backend base address, the API path built from it, and short
 * names for POST and GET.
 */
package com.evnorix.fragment.faxiansj;

import com.yolanda.nohttp.RequestMethod;

public class HttpIp {
    public static final String http = "http://";
    public static final String BaseIp = "http://backend.example";

    public static final String BaseDataIp = BaseIp + "/api/";
    public static final RequestMethod POST = RequestMethod.POST;
    public static final RequestMethod GET = RequestMethod.GET;

}

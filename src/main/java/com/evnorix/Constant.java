package com.evnorix;

public class Constant {
    /** Whether the push SDK writes its debug log. */
    public static final boolean DEBUG_MODE_LOG = true;
}

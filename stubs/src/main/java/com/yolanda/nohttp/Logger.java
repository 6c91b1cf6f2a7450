// Stand-in for NoHttp (not served by any registry): the request log, written only in debug mode.
package com.yolanda.nohttp;

import android.util.Log;

public class Logger {
    private static String sTag = "NoHttp";
    private static boolean sDebug;

    public static void setTag(String tag) {
        sTag = tag;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void d(String msg) {
        if (sDebug) Log.d(sTag, String.valueOf(msg));
    }
}

// Stand-in for the JPush Android SDK (not served by any registry): no push cloud here; it only keeps the stopped state.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static boolean debug, stopped;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        log("init");
    }

    public static void resumePush(Context context) {
        stopped = false;
        log("resumePush");
    }

    public static void stopPush(Context context) {
        stopped = true;
        log("stopPush");
    }

    private static void log(String what) {
        if (debug) Log.d("JPush", what + ", stopped=" + stopped);
    }
}

/*
 * Screen width and height in pixels, read through a new ScreenSizeUtils on every call.
 */
package com.evnorix.utils;

import android.content.Context;

public class CommonUtil2 {
    public static int getScreenWidth(Context context) {
        return ScreenSizeUtils.getInstance(context).getScreenWidth();
    }

    public static int getScreenHeight(Context context) {
        return ScreenSizeUtils.getInstance(context).getScreenHeight();
    }
}

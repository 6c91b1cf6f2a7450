/*
 * Converts dp to pixels without needing a Context, rounding to the nearest pixel.
 */
package com.evnorix.utils;

import android.content.res.Resources;

public class DisplayUtil {
    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}

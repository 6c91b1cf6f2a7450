/*
 * Pixel sizing helpers for views.
 */
package com.evnorix.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class CommonUtil {
    /**
     * Rounds to the nearest pixel: at density 3.0, 10.3 dp gives 30.9 + 0.5 = 31.4, which is cast
     * to 31.
     */
    public static int dip2px(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    /** Sets the view's layout width and height in pixels. */
    public static void setWidthHeight(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view that is not yet attached may have no LayoutParams; in that case a plain
        // ViewGroup.LayoutParams is created for it.
        if (lp == null) lp = new ViewGroup.LayoutParams(width, height);
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
    }
}

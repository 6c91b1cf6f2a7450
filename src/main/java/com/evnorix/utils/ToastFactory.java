/*
 * Builds a short toast without showing it; the caller must call show().
 */
package com.evnorix.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastFactory {
    public static Toast getToast(Context context, String msg) {
        return Toast.makeText(context, msg, Toast.LENGTH_SHORT);
    }
}

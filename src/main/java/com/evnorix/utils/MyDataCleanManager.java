/*
 * Both methods visit getCacheDir and getExternalCacheDir. The external folder may be null, and
 * both walkers accept null.
 */
package com.evnorix.utils;

import android.content.Context;

import java.io.File;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class MyDataCleanManager {
    public static String getTotalCacheSize(Context context) throws Exception {
        // With both caches empty the sum is 0, and the text reads "0.0KB".
        return Utils.FormetFileSize(size(context.getCacheDir()) + size(context.getExternalCacheDir()));
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for an unreadable folder, and that folder then counts as 0.
        if (children != null) for (File child : children) size += size(child);
        return size;
    }

    /** Deletes what is inside the folder; the folder itself stays. */
    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // Each child is emptied before its own delete, because File.delete fails on a folder
            // that is not empty.
            delete(child);
            child.delete();
        }
    }
}

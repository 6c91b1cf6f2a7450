package com.evnorix.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {
    /** The file's bytes as one line of Base64 (no line breaks), or null if it can't be read. */
    public static String imageToBase64(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Today's date/time in the given SimpleDateFormat pattern. */
    public static String getSysTime(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** A byte count as KB, MB or GB with one decimal, e.g. 0 gives "0.0KB". */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.0");
        double kb = size / 1024.0;
        if (kb < 1024) return df.format(kb) + "KB";
        if (kb < 1024 * 1024) return df.format(kb / 1024) + "MB";
        return df.format(kb / 1024 / 1024) + "GB";
    }
}

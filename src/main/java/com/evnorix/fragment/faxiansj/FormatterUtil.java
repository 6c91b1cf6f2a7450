package com.evnorix.fragment.faxiansj;

import java.text.DecimalFormat;

/** Counts as shown on the discover screens: up to 9999 as they are, then in 万. */
public class FormatterUtil {
    public static String formatNumber(long n) {
        return n < 10000 ? String.valueOf(n) : new DecimalFormat("#.#").format(n / 10000.0) + "万";
    }
}

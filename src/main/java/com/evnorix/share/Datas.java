package com.evnorix.share;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fixed list behind the shop-opening tutorial rows and the demo image grid.
 */
public class Datas {
    public static List<String> alldatas = new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6"));
}

// Stand-in for the map SDK's string helpers (map renderer, not rebuilt).
package com.didi.hawaii.utils;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}

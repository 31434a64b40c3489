// Stand-in for the map SDK's object helpers (not served), under the name Route calls them by.
package com.didi.hawaii.utils;

public final class CompareUtils {
    private CompareUtils() {
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean isEqual(Object a, Object b) {
        return sevenvjwycqvp_2.sevengrvhr(a, b);
    }
}

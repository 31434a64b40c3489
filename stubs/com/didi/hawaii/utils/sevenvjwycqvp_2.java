// Stand-in for the map SDK's object helpers (not served), under the name RouteNode calls them by.
package com.didi.hawaii.utils;

import java.util.Objects;

public final class sevenvjwycqvp_2 {
    private sevenvjwycqvp_2() {
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean sevengrvhr(Object a, Object b) {
        return Objects.equals(a, b);
    }
}

// Stand-in for the navigation engine's remote switches (navigation engine, not rebuilt): none is set here, so each answers its default.
package com.didi.hawiinav.common.utils;

public final class sevengrvhr_2 {
    /** Configured prompt for smart positioning; none configured. */
    public static String d0;

    private sevengrvhr_2() {
    }

    /** Low-VDR fix threshold. */
    public static int c(int defaultValue) {
        return defaultValue;
    }

    /** Location switch timeout in seconds. */
    public static int sevenvpzbvqkxr(int defaultValue) {
        return defaultValue;
    }

    /** Whether low-VDR mode is on. */
    public static boolean R() {
        return false;
    }

    /** GPS accuracy threshold in metres. */
    public static int d() {
        return 50;
    }
}

// Stand-in for the shared util SDK (not served): text checks.
package com.didi.sdk.util;

public final class TextUtil {
    private TextUtil() {
    }

    /** Null or zero length. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}

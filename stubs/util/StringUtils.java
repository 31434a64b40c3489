// Stand-in for the shared util library (not served): text checks.
package util;

public final class StringUtils {
    private StringUtils() {
    }

    /** Null or zero length. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}

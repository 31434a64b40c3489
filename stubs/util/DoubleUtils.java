// Stand-in for the DNS library's debug helper (not served): writes to logcat.
package util;

import android.util.Log;

public final class DoubleUtils {
    private static final String TAG = "DnsQuery";

    private DoubleUtils() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}

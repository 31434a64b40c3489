// Stand-in for the hybrid engine's log util (not served): writes to android.util.Log.
package bc;

import android.util.Log;

/** Hybrid engine log lines under the caller's tag. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}

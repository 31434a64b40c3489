// Stand-in for the upgrade SDK's logger (not served): writes to android.util.Log.
package z40;

import android.util.Log;

/** Debug lines under the caller's tag. */
public final class Logger2 {
    private Logger2() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}

// Stand-in for the wake-word SDK's logger (not served): writes to android.util.Log.
package kg;

import android.util.Log;

public final class KwsLogger {

    private KwsLogger() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}

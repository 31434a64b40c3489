// Stand-in for the audio SDK logger (not served): writes to android.util.Log.
package audioutil;

import android.util.Log;

/** Audio capture log lines. */
public final class AudioLogger {
    private static final String TAG = "AudioCapture";

    private AudioLogger() {
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}

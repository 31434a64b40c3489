// Stand-in for the speech SDK's audio logger (not served): writes to android.util.Log.
package util;

import android.util.Log;

public final class AudioLogger {
    private static final String TAG = "SpeechAudio";

    private AudioLogger() {
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

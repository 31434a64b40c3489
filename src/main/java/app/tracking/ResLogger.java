/*
 * Writes info and error lines to the Android log under one fixed tag.
 */
package app.tracking;

import android.util.Log;

/**
 * Log of the speech resource download.
 */
public class ResLogger {
    private static final String TAG = "SpeechRes";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}

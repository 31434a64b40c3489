/*
 * Writes each message at info level to the Android log under one fixed tag; no instances can be
 * made.
 */
package app.tracking2;

import android.util.Log;

/**
 * Log lines of the message tracking.
 */
public final class MsgLogger {

    private static final String TAG = "MsgTrack";

    private MsgLogger() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}

/*
 * Static helpers that write to the Android system log under one fixed tag.
 */
package evnevik.aidl;

import android.util.Log;

/**
 * Log lines of the delay probe, at the level given (android.util.Log levels).
 */
public class Logger2 {
    public static final String TAG = "evnevik";
    public static final int DEBUG = Log.DEBUG;

    public static void log(String msg, int level) {
        // level goes straight to Log.println, so it must be one of the Log priority constants,
        // such as DEBUG.
        Log.println(level, TAG, msg);
    }

    public static void logError(Throwable e) {
        // Logged at error level with the throwable's stack trace attached.
        Log.e(TAG, e.getMessage(), e);
    }
}

/*
 * A thin static wrapper over android.util.Log. Its only state is the debuggable flag, which gates
 * the output of debug and of log(msg, level).
 */
package navi.util;

import android.util.Log;

/**
 * Navigation log: writes to the system log under the given tag ("navi" when none is given);
 * debug lines only while debuggable.
 */
public class Logger2 {

    public static final String TAG = "navi";
    public static final int DEBUG = Log.DEBUG;

    /**
     * False until setDebuggable(true) is called, so debug lines are dropped by default.
     */
    private static boolean debuggable;

    public static void setDebuggable(boolean value) {
        debuggable = value;
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String msg, int level) {
        // Any level other than DEBUG always prints, while DEBUG prints only while debuggable is
        // set. With debuggable false, Log.WARN prints and Log.DEBUG is dropped.
        if (level != DEBUG || debuggable) {
            Log.println(level, TAG, msg);
        }
    }

    public static void logError(Throwable e) {
        Log.e(TAG, "error", e);
    }

    public static void debug(String tag, String msg) {
        if (debuggable) {
            Log.d(tag, msg);
        }
    }

    /**
     * i and info do the same thing, as do w and warn; both spellings log at the same level.
     */
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}

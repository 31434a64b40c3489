/*
 * Routes log calls to android.util.Log behind one shared static threshold: each overload returns 0
 * without logging when level is above its priority, else it returns the matching Log call's
 * result. debugCaller adds a debug line naming its own caller.
 */
package app.logging3;

import android.util.Log;

public final class DidiHttpLog {
    public static final String TAG = "didihttp";
    public static final String LOG_LEVEL_FILE = "loglevel.txt";
    /**
     * Compared against Log priorities, VERBOSE 2 through ERROR 6; starting at VERBOSE lets every
     * message through.
     */
    public static int level = Log.VERBOSE;

    /**
     * Throws on construction, so only the static members are used.
     */
    public DidiHttpLog() {
        throw new RuntimeException();
    }

    public static boolean isDisabled() {
        return false;
    }

    /**
     * isDisabled returns false, so newLevel is stored unchecked; e.g. setLevel(Log.WARN) makes
     * verbose, debug and info return 0 while warn and error still log.
     */
    public static void setLevel(int newLevel) {
        if(isDisabled()) {
            level = Log.VERBOSE;
            return;
        }

        level = newLevel;
    }

    public static int verbose(String tag, String msg) {
        if(level > Log.VERBOSE) {
            return 0;
        }

        return Log.v(tag, msg);
    }

    public static int verbose(String tag, String msg, Throwable tr) {
        if(level > Log.VERBOSE) {
            return 0;
        }

        return Log.v(tag, msg, tr);
    }

    public static int info(String tag, String msg) {
        if(level > Log.INFO) {
            return 0;
        }

        return Log.i(tag, msg);
    }

    public static int info(String tag, String msg, Throwable tr) {
        if(level > Log.INFO) {
            return 0;
        }

        return Log.i(tag, msg, tr);
    }

    public static int debug(String tag, String msg) {
        if(level > Log.DEBUG) {
            return 0;
        }

        return Log.d(tag, msg);
    }

    // 获取方法调用链上前一个方法，方便定位问题
    public static void debugCaller(Object obj) {
        StringBuilder builder = new StringBuilder();
        builder.append(obj.hashCode());
        // Index 0 is debugCaller itself, so index 1 is the method that called it.
        StackTraceElement[] trace = new Throwable().fillInStackTrace()
                .getStackTrace();
        if (trace != null && trace.length >= 2 && trace[1] != null) {
            builder.append("|").append(trace[1].getMethodName());
        }
        // Logs as hash|methodName under the simple class name through debug, so it is dropped
        // above DEBUG; a null obj throws at hashCode.
        debug(obj.getClass().getSimpleName(), builder.toString());
    }

    public static int debug(String tag, String msg, Throwable tr) {
        if(level > Log.DEBUG) {
            return 0;
        }

        return Log.d(tag, msg, tr);
    }

    public static int error(String tag, String msg) {
        if(level > Log.ERROR) {
            return 0;
        }

        return Log.e(tag, msg);
    }

    public static int error(String tag, String msg, Throwable tr) {
        if(level > Log.ERROR) {
            return 0;
        }

        return Log.e(tag, msg, tr);
    }

    public static int warn(String tag, Throwable tr) {
        // The check is strict: a message logs when its priority is at or above level.
        if(level > Log.WARN) {
            return 0;
        }

        return Log.w(tag, tr);
    }

    public static int warn(String tag, String msg) {
        if(level > Log.WARN) {
            return 0;
        }

        return Log.w(tag, msg);
    }

    public static int warn(String tag, String msg, Throwable tr) {
        if(level > Log.WARN) {
            return 0;
        }

        return Log.w(tag, msg, tr);
    }

    @Deprecated
    public static boolean legacyFlag() {
        return false;
    }
}

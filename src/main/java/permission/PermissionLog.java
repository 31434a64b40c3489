/*
 * Static logging facade with two channels. Every console method ends in println, whose body is
 * empty, so the tag-taking calls write nothing. The tagless ones also return early unless
 * consoleEnabled is true, and it starts false because it takes its value from BuildConfig.DEBUG.
 * The logToSdk and logWarnToSdk methods are gated only by enabled and forward the text to a logger
 * fetched from LoggerFactory under the current TAG.
 */
package permission;

import android.util.Log;

import androidx.annotation.NonNull;

import com.didi.sdk.logging.LoggerFactory;

import logger.Logger;

public class PermissionLog {
    public static final boolean DEBUG = BuildConfig.DEBUG;
    public static boolean enabled = true;
    public static String TAG = "Permission_log";

    public static boolean consoleEnabled = DEBUG;

    public static void debug(String tag, String log) {
        println(Log.DEBUG, tag, log);
    }

    public static void println(int priority, @NonNull String tag, String log) {
        // no console output
    }

    public static void debug(String log) {
        printToConsole(Log.DEBUG, log);
    }

    public static void verbose(String tag, String log) {
        println(Log.VERBOSE, tag, log);
    }

    public static void error(String tag, String log) {
        println(Log.ERROR, tag, log);
    }

    public static void info(String tag, String log) {
        println(Log.INFO, tag, log);
    }

    public static void warn(String log) {
        printToConsole(Log.WARN, log);
    }

    public static void verbose(String log) {
        printToConsole(Log.VERBOSE, log);
    }

    public static void info(String log) {
        printToConsole(Log.INFO, log);
    }

    public static void warn(String tag, String log) {
        println(Log.WARN, tag, log);
    }

    public static void error(String log) {
        printToConsole(Log.ERROR, log);
    }

    /**
     * Prints the current call stack to standard error through a throwaway Throwable, but only when
     * consoleEnabled is true.
     */
    public static void printStackTrace2() {
        if (!consoleEnabled) {
            return;
        }
        new Throwable("Don't panic, just print the stack trace.").printStackTrace();
    }

    public static void error(String tag, String s, Throwable t) {
        // The stack trace of t is appended after a newline, and the result goes out at DEBUG
        // priority rather than ERROR.
        String message = s + "\n" + Log.getStackTraceString(t);
        println(Log.DEBUG, tag, message);
    }

    public static void printToConsole(int priority, String log) {
        if (!consoleEnabled) {
            return;
        }
        println(priority, TAG, log);
    }

    public static void setTag(String tag) {
        // Also renames the SDK logger, since each SDK method looks up its logger by TAG at call
        // time.
        TAG = tag;
    }

    public static void setConsoleEnabled(boolean enabled) {
        consoleEnabled = enabled;
    }

    public static void setEnabled(boolean enabled) {
        PermissionLog.enabled = enabled;
    }

    /**
     * 若之前调用 setEnabled(false) 则这里会一直不输出
     */
    public static void logToSdkError(String s) {
        if (!enabled)
            return;
        Logger logger = LoggerFactory.getLogger(TAG);
        logger.error("%s", s);
    }

    /**
     * 若之前调用 setEnabled(false) 则这里会一直不输出
     */
    public static void logToSdkDebug(String s) {
        if (!enabled)
            return;
        Logger logger = LoggerFactory.getLogger(TAG);
        logger.debug("%s", s);
    }

    public static void logWarnToSdk(String log) {
        if (!enabled)
            return;
        Logger logger = LoggerFactory.getLogger(TAG);
        // Unlike the other SDK methods, this also passes the message to the console path before
        // the SDK warn.
        println(Log.WARN, TAG, log);
        logger.warn("%s", log);
    }
}

/*
 * Gives shorthand debug, info, warning and error methods that pass the fixed TAG to matching
 * tag-taking variants, and hands exceptions to gz.ErrorReporter.report.
 */
package app.util3;

public class LogUtils {

    public static final String TAG= "AccessSecurity";

    public static void logDebug(String msg) {
        logDebugWithTag(TAG,msg);
    }

    public static void logDebugWithTag(String tag, String msg) {
    }

    public static void logException(Throwable throwable) {
        // Only this method sends a throwable to gz.ErrorReporter.
        gz.ErrorReporter.report(throwable);
    }

    public static void logInfo(String msg) {
        logInfoWithTag(TAG,msg);
    }

    public static void logInfoWithTag(String tag, String msg) {
    }

    public static void logWarning(String msg) {
        logWarningWithTag(TAG,msg);
    }

    public static void logWarningWithTag(String tag, String msg) {
    }

    public static void logError(String msg, Throwable throwable) {
        // The throwable goes to the tagged variant, not to logException, so it does not reach
        // gz.ErrorReporter.
        logErrorWithTag(TAG,msg,throwable);
    }

    public static void logErrorWithTag(String tag, String msg, Throwable throwable) {
    }

}

/*
 * Routes tagged log messages at five levels to an installed Logger; with no Logger set, every call
 * does nothing. The deprecated overloads forward to the tagged versions with a fixed tag.
 */
package pay.sdk;

public class PayLog {

    @Deprecated
    public static final String DEFAULT_TAG = "";
    /**
     * Settable through setDebugEnabled, but as the level methods show, it never changes whether a
     * message is sent.
     */
    public static boolean debugEnabled;
    public static Logger logger;

    public static void setDebugEnabled(boolean bDebug) {
        debugEnabled = bDebug;
    }

    @Deprecated
    public static void logError(String msg) {
        logError("", msg);
    }

    @Deprecated
    public static void logDebug(String content) {
        logDebug("", content);
    }

    public static void logVerbose(String tag, String content) {
        // The condition reduces to logger != null, because the second term alone must hold; the
        // same test guards every level below.
        if ((logger != null || !debugEnabled) && logger != null) {
            logger.v(tag, content);
        }
    }

    public static void logInfo(String tag, String content) {
        if ((logger != null || !debugEnabled) && logger != null) {
            logger.i(tag, content);
        }
    }

    public static void logDebug(String tag, String content) {
        if ((logger != null || !debugEnabled) && logger != null) {
            logger.d(tag, content);
        }
    }

    public static void logWarn(String tag, String content) {
        if ((logger != null || !debugEnabled) && logger != null) {
            logger.w(tag, content);
        }
    }

    public static void logError(String tag, String content) {
        if ((logger != null || !debugEnabled) && logger != null) {
            logger.e(tag, content);
        }
    }

    public static void setLogger(Logger log) {
        logger = log;
    }
}

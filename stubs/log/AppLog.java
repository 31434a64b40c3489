// Stand-in for the logging library's app log (not served): one shared logger writing to android.util.Log.
package log;

import com.didi.sdk.logging.LoggerFactory;

public final class AppLog {
    public static final Logger logger = LoggerFactory.getLogger("AppLog");

    private AppLog() {
    }

    public static void logError(String tag, String msg, Throwable e) {
        logger.error(tag + " " + msg, e);
    }
}

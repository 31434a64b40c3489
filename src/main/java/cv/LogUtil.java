/*
 * logInfo forwards to logDebug, which has an empty body, so neither one writes output.
 */
package cv;

public class LogUtil {
    public static final int DEFAULT_DELAY = 2000;

    public static void logDebug(String text) {

    }

    public static void logInfo(String text) {
        logDebug(text);
    }
}

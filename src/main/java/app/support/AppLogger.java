/*
 * Static wrappers that join a tag and a message with two spaces and pass the result to one shared
 * logger, created once when the class loads.
 */
package app.support;

import log.Logger;

public class AppLogger {
    public static final Logger logger = com.didi.sdk.logging.sevenvcclib_2.sevenlmrzxps("Carrot", "Carrot_Log");
    /**
     * For example, debug("Net", "ok") logs "Net  ok".
     */
    public static void debug(String alog, String str) {
        logger.debug(alog + "  " + str);
    }
    public static void info(String alog, String str) {
        logger.info(alog + "  " + str);
    }
    public static void warn(String alog, String str) {
        logger.warn(alog + "  " + str);
    }
    public static void error(String alog, String str, Throwable e) {
        logger.error(alog + "  " + str, e);
    }
}

/*
 * Routes debug and log messages to one static logger; with none set, messages are silently
 * dropped.
 */
package nf0;

import transferapi.TransferLogger;

public class TransferLog {

    public static TransferLogger logger;

    public static void debug(String content) {
        if (logger != null) {
            logger.debug(content);
        }
    }

    public static void log(String content) {
        if (logger != null) {
            logger.log(content);
        }
    }
}

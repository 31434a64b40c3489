/*
 * Holds one shared SyncLogger, and setLogger swaps its delegate rather than the object, so
 * references from getLogger stay valid.
 */
package app.log;

/**
 * 日志记录类
 */

public class Logs {

    public static SyncLogger logger;

    static {
        logger = new SyncLogger();
    }

    public static Logger getLogger() {
        return logger;
    }

    public static void setLogger(Logger logger) {
        Logs.logger.setDelegate(logger);
    }
}

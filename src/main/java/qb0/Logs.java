/*
 * Static facade that forwards error and verbose calls to one shared Logger. Until setLogger
 * receives a non-null logger, calls are silently dropped.
 */
package qb0;

public class Logs {

    public static Logger logger;

    public static void error(String format, Object... args) {
        if (logger != null) {
            logger.error(format, args);
        }
    }

    public static void verbose(String format, Object... args) {
        if (logger != null) {
            logger.verbose(format, args);
        }
    }

    public static void setLogger(Logger log) {
        logger = log;
    }

}

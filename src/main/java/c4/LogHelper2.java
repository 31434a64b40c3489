/*
 * Static logging facade under the tag "locbusiness". Each forwarding method checks the logger for
 * null first.
 */
package c4;

import logging.Logger;

public class LogHelper2 {

    public static Logger logger;

    static {
        // Any Throwable from the factory is swallowed and leaves logger null, so forwarding calls
        // become no-ops.
        try{
            logger = com.didi.sdk.logging.LoggerFactory.getLogger("locbusiness");
        }catch(Throwable t) {

        }
    }

    public static void debug(String msg, Object... args) {
        if(logger != null) {

            logger.debug(msg, args);
        }
    }

    public static void info(String msg, Object... args) {
    }

    public static void warn(String msg, Object... args) {
        if(logger != null) {
            logger.warn(msg, args);
        }
    }


    public static void error(String msg, Object... args) {
        if(logger != null) {
            logger.error(msg, args);
        }
    }

    public static void verbose(String msg, Object... args) {
        if(logger != null) {
            logger.verbose(msg, args);
        }
    }
}

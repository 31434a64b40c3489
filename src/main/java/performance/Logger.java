/*
 * Logging facade with one process-wide Logger. setInstance can replace it, and getInstance
 * otherwise creates a DefaultLogger at DEBUG level on first use. DefaultLogger appends the first
 * throwable's stack trace to the message and writes the result to an SdkLogger obtained from
 * LoggerFactory. Verbose messages go out through that logger's debug method.
 */
package performance;

import android.util.Log;

import com.didi.sdk.logging.LoggerFactory;

import logging.SdkLogger;

public abstract class Logger {

    public static Logger instance;

    /**
     * Subclasses store the level themselves, as DefaultLogger does.
     */
    public Logger(int level) {
        // do nothing
    }

    /**
     * Both accessors synchronize on the Logger class. A logger set before the first getInstance
     * call is used instead of the default, and setting null makes the next getInstance build a new
     * default.
     */
    public static synchronized void setInstance(Logger logger) {
        instance = logger;
    }

    public static synchronized Logger getInstance() {
        if (instance == null) {
            instance = new DefaultLogger(Log.DEBUG);
        }
        return instance;
    }

    public abstract void verbose(String tag, String msg, Throwable... e);

    public abstract void info(String tag, String msg, Throwable... e);

    public abstract void debug(String tag, String msg, Throwable... e);

    public abstract void warn(String tag, String msg, Throwable... e);

    public abstract void error(String tag, String msg, Throwable... e);


    public static class DefaultLogger extends Logger {
        /**
         * Every DefaultLogger writes through a logger that LoggerFactory returns for these two
         * fixed names.
         */
        public final SdkLogger logger = LoggerFactory.getLogger("performanceSpeed", "per-speed");
        public final int level;

        public DefaultLogger(int level) {
            super(level);
            this.level = level;
        }

        @Override
        public void verbose(String tag, String msg, Throwable... e) {
            msg = formatMessage(msg, e);
            if (level <= Log.VERBOSE && e.length >= 1) {
                // do nothing
            }
            // There is no separate verbose channel, so this goes out at debug level.
            logger.debug(msg);
        }

        @Override
        public void info(String tag, String msg, Throwable... e) {
            msg = formatMessage(msg, e);
            if (level <= Log.INFO && e.length >= 1) {
                // do nothing
            }
            logger.info(msg);
        }

        @Override
        public void debug(String tag, String msg, Throwable... e) {
            msg = formatMessage(msg, e);
            if (level <= Log.DEBUG && e.length >= 1) {
                // do nothing
            }
            logger.debug(msg);
        }

        @Override
        public void warn(String tag, String msg, Throwable... e) {
            msg = formatMessage(msg, e);
            if (level <= Log.WARN && e.length >= 1) {
                // do nothing
            }
            logger.warn(msg);
        }

        @Override
        public void error(String tag, String msg, Throwable... e) {
            msg = formatMessage(msg, e);
            if (level <= Log.ERROR && e.length >= 1) {
                // do nothing
            }
            logger.error(msg);
        }

        /**
         * Only e[0] is appended, and any further throwables are dropped. For example, ("x")
         * returns "x", while ("x", t) returns "x error:" followed by t's stack trace.
         */
        public final String formatMessage(String msg, Throwable... e) {
            if (e.length != 0) {
                msg += " error:" + Log.getStackTraceString(e[0]);
            }
            return msg;
        }
    }

}

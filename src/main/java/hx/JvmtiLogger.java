/*
 * Provides a process-wide logger behind an abstract API with five severities. getInstance hands
 * out whatever setInstance last stored, creating a DefaultLogger at DEBUG on first use if nothing
 * was set; both methods are synchronized, so the lazy creation happens once. DefaultLogger appends
 * the first Throwable's stack trace to the message and forwards it to a LogSink from the logging
 * factory, ignoring logId.
 */
package hx;

import android.util.Log;

import xq.LogSink;

public abstract class JvmtiLogger {

    /**
     * volatile, so a logger stored on one thread is seen by readers on others.
     */
    public volatile static JvmtiLogger instance;

    /**
     * The level argument is not stored here; subclasses keep it if they need it.
     */
    public JvmtiLogger(int level) {
    }

    public static synchronized void setInstance(JvmtiLogger logger) {
        instance = logger;
    }


    public static synchronized JvmtiLogger getInstance() {
        if(instance == null){
            instance = new DefaultLogger(Log.DEBUG);
        }
        return instance;
    }

    public abstract void verbose(String logId, String message, Throwable... errorInfo);

    public abstract void info(String logId, String message, Throwable... errorInfo);

    public abstract void debug(String logId, String message, Throwable... errorInfo);

    public abstract void warn(String logId, String message, Throwable... errorInfo);

    public abstract void error(String logId, String message, Throwable... errorInfo);

    /**
     * Each call reaches the sink whatever the level; the level checks below do not decide whether
     * a message is written.
     */
    public static class DefaultLogger extends JvmtiLogger {

        public final int level;

        public DefaultLogger(int level) {
            super(level);
            this.level = level;
        }

        public final LogSink logger = com.didi.sdk.logging.LoggerFactory.getLogger("jvmti", "coverage");

        /**
         * Verbose messages are written through the sink's debug method.
         */
        @Override
        public void verbose(String logId, String message, Throwable... errorInfo) {
            message = formatMessage(message, errorInfo);
            if (level <= Log.VERBOSE && errorInfo.length >= 1) {
                Throwable error = errorInfo[0];
            }
            logger.debug(message);
        }

        @Override
        public void info(String logId, String message, Throwable... errorInfo) {
            message = formatMessage(message, errorInfo);
            if (level <= Log.INFO && errorInfo.length >= 1) {
                Throwable error = errorInfo[0];
            }
            logger.info(message);
        }

        @Override
        public void debug(String logId, String message, Throwable... errorInfo) {
            message = formatMessage(message, errorInfo);
            if (level <= Log.DEBUG && errorInfo.length >= 1) {
                Throwable error = errorInfo[0];
            }
            logger.debug(message);
        }

        @Override
        public void warn(String logId, String message, Throwable... errorInfo) {
            message = formatMessage(message, errorInfo);
            if (level <= Log.WARN && errorInfo.length >= 1) {
                Throwable error = errorInfo[0];
            }
            logger.warn(message);
        }

        @Override
        public void error(String logId, String message, Throwable... errorInfo) {
            message = formatMessage(message, errorInfo);
            if (level <= Log.ERROR && errorInfo.length >= 1) {
                Throwable error = errorInfo[0];
            }
            logger.error(message);
        }

        /**
         * With no throwables the message comes back unchanged; with several, only the first one's
         * stack trace is appended, after " error:".
         */
        public final String formatMessage(String message, Throwable... errorInfo) {
            if (errorInfo.length != 0) {
                message = message + " error:" + Log.getStackTraceString(errorInfo[0]);
            }
            return message;
        }
    }
}

/*
 * Sends messages to one shared logger that is created on first use. Both println and log fetch it
 * through getLogger and format the text before passing it on.
 */
package e2;

import com.didi.sdk.logging.LoggerFactory;

import logging.Logger;

public final class HawaiiLog {
    public static Logger logger;

    /**
     * Creates the logger on first use and caches it in the static field; the method is
     * synchronized so concurrent first calls through it create only one. If the factory returns
     * null, the field stays null and the next call tries again.
     */
    public synchronized static Logger getLogger() {
        if (logger != null) {
            return logger;
        }
        logger = LoggerFactory.getLogger("", "hawaii");
        return logger;
    }

    /**
     * Prefixes the current thread name in brackets, so msg "start" on thread "main" prints "[main]
     * start"; the message is dropped silently when getLogger yields null.
     */
    public static void println(String msg) {
        Logger logger = getLogger();
        if (logger != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            sb.append(getThreadName());
            sb.append("] ");
            sb.append(msg);
            logger.println(sb.toString());
        }
    }

    /**
     * Joins tag and content with a single space, so tag "Nav" and content "ok" give "Nav ok", and
     * passes that to log; like println it does nothing without a logger.
     */
    public static void log(String tag, String content) {
        Logger logger = getLogger();
        if (logger != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(tag);
            sb.append(" ");
            sb.append(content);
            logger.log(sb.toString());
        }
    }

    public static String getThreadName() {
        return Thread.currentThread().getName();
    }
}

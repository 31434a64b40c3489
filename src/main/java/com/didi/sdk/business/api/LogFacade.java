/*
 * Turns every logging overload into one call of print, which picks the tag and the LoggerProxy
 * level. A message without a tag uses the facade's own tag; all the static accessors return the
 * same shared facade, while withTag builds a new one for its tag.
 */
package com.didi.sdk.business.api;

import android.util.Log;

import com.didi.sdk.foundation.logger.LoggerProxy;

/**
 * The business logging facade: every call writes one line through {@link LoggerProxy} (the system
 * log and, once the app start has set it up, the log files). Messages without a tag go under the
 * facade's tag ("default", or the one given to {@link #withTag}).
 */
public class LogFacade {
    private static final String DEFAULT_TAG = "default";
    private static final LogFacade INSTANCE = new LogFacade(DEFAULT_TAG);

    /**
     * Used only when a call passes no tag, or a null one.
     */
    private final String tag;

    private LogFacade(String tag) {
        this.tag = tag;
    }

    public static LogFacade getInstance() {
        return INSTANCE;
    }

    public static LogFacade get() {
        return INSTANCE;
    }

    public static LogFacade getLogger() {
        return INSTANCE;
    }

    public static LogFacade logger() {
        return INSTANCE;
    }

    public static LogFacade getLog() {
        return INSTANCE;
    }

    public static LogFacade l() {
        return INSTANCE;
    }

    /** A facade that writes untagged messages under the given tag. */
    public static LogFacade withTag(String tag) {
        // Creates a new facade every time, so two calls with the same tag give two objects; tagged
        // overloads on it still use the tag they are given.
        return new LogFacade(tag);
    }

    /**
     * Chooses the level by priority: DEBUG, WARN, ERROR and ASSERT each have their own method, and
     * INFO or any other value falls to i. For example, withTag("net").warn("slow") ends as
     * logger.w("net", "slow", null).
     */
    private void print(int priority, String tag, String msg, Throwable t) {
        // A null tag, from the untagged overloads or passed by a caller, falls back to this
        // facade's tag.
        String name = tag == null ? this.tag : tag;
        LoggerProxy logger = LoggerProxy.getInstance();
        switch (priority) {
            case Log.DEBUG:
                logger.d(name, msg, t);
                break;
            case Log.WARN:
                logger.w(name, msg, t);
                break;
            case Log.ERROR:
                logger.e(name, msg, t);
                break;
            case Log.ASSERT:
                logger.wtf(name, msg, t);
                break;
            default:
                logger.i(name, msg, t);
        }
    }

    public void debug(String msg) {
        print(Log.DEBUG, null, msg, null);
    }

    public void debug(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public void d(String msg) {
        print(Log.DEBUG, null, msg, null);
    }

    public void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public void info(String msg) {
        print(Log.INFO, null, msg, null);
    }

    public void info(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    /**
     * Mind the overloads: info(String, String) takes a tag then a message, while this one takes a
     * message then a throwable.
     */
    public void info(String msg, Throwable t) {
        print(Log.INFO, null, msg, t);
    }

    /**
     * Unlike i(String, String), which is tag then message, this takes a message and a throwable
     * and logs under the facade's tag.
     */
    public void i(String msg, Throwable t) {
        print(Log.INFO, null, msg, t);
    }

    public void i(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public void log(String msg) {
        print(Log.INFO, null, msg, null);
    }

    public void log(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public void event(String msg) {
        print(Log.INFO, null, msg, null);
    }

    public void event(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public void write(String msg) {
        print(Log.INFO, null, msg, null);
    }

    public void writeTagged(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public void warn(String msg) {
        print(Log.WARN, null, msg, null);
    }

    public void warn(String tag, String msg) {
        print(Log.WARN, tag, msg, null);
    }

    public void error(String msg) {
        print(Log.ERROR, null, msg, null);
    }

    public void error(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public void error(String msg, Throwable t) {
        print(Log.ERROR, null, msg, t);
    }

    public void error(String tag, String msg, Throwable t) {
        print(Log.ERROR, tag, msg, t);
    }

    public void e(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public void e(String tag, String msg, Throwable t) {
        print(Log.ERROR, tag, msg, t);
    }

    public void logError(String msg) {
        print(Log.ERROR, null, msg, null);
    }

    /**
     * Logs at ASSERT, which print sends to wtf.
     */
    public void f(String msg) {
        print(Log.ASSERT, null, msg, null);
    }

    public void fatal(String msg, Throwable t) {
        print(Log.ASSERT, null, msg, t);
    }

    public void wtf(String msg, Throwable t) {
        print(Log.ASSERT, null, msg, t);
    }
}

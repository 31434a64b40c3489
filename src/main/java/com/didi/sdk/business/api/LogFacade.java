package com.didi.sdk.business.api;

import android.util.Log;

/**
 * The business logging facade: every call writes one line to android.util.Log. Messages without a
 * tag go under the facade's tag ("default", or the one given to {@link #withTag}).
 */
public class LogFacade {
    private static final String DEFAULT_TAG = "default";
    private static final LogFacade INSTANCE = new LogFacade(DEFAULT_TAG);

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
        return new LogFacade(tag);
    }

    private void print(int priority, String tag, String msg, Throwable t) {
        String line = String.valueOf(msg);
        if (t != null) {
            line = line + '\n' + Log.getStackTraceString(t);
        }
        Log.println(priority, tag == null ? this.tag : tag, line);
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

    public void info(String msg, Throwable t) {
        print(Log.INFO, null, msg, t);
    }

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

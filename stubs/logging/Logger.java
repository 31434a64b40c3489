// Stand-in for the logging library's Logger (not served): writes to android.util.Log.
package logging;

import android.util.Log;

import xq.LogSink;

/**
 * A named logger. Callers use it three ways: as instances from LoggerFactory, as the installed
 * current logger, and through the static tag-and-message helpers, which go to the current logger.
 */
public class Logger implements logger.Logger, SdkLogger, LogSink, logapi.Logger, log.LogWriter, log.Logger {
    private static volatile Logger current = new DefaultLogger(Log.VERBOSE);

    private final String name;
    private final int minPriority;

    public Logger(String name) {
        this(name, Log.VERBOSE);
    }

    protected Logger(String name, int minPriority) {
        this.name = name == null || name.isEmpty() ? "App" : name;
        this.minPriority = minPriority;
    }

    public static Logger getInstance() {
        return current;
    }

    public static Logger current() {
        return current;
    }

    public static void install(Logger logger) {
        if (logger != null) {
            current = logger;
        }
    }

    public static void log(String msg) {
        current.write(Log.INFO, null, msg);
    }

    public static void log(String tag, String msg) {
        current.write(Log.INFO, tag, msg);
    }

    public static void d(String tag, String msg) {
        current.write(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        current.write(Log.INFO, tag, msg);
    }

    /** Instance form of log(tag, msg) for callers that hold a logger, with optional format args. */
    public void log(String tag, String format, Object... args) {
        write(Log.INFO, tag, format(format, args));
    }

    public void println(String msg) {
        write(Log.INFO, null, msg);
    }

    public void d(String msg) {
        write(Log.DEBUG, null, msg);
    }

    public void i(String msg) {
        write(Log.INFO, null, msg);
    }

    public void w(String msg) {
        write(Log.WARN, null, msg);
    }

    public void e(String msg) {
        write(Log.ERROR, null, msg);
    }

    public void verbose(String format, Object... args) {
        write(Log.VERBOSE, null, format(format, args));
    }

    @Override
    public void trace(String format, Object... args) {
        verbose(format, args);
    }

    /** The writer form: one message at info level. */
    @Override
    public void write(String message) {
        write(Log.INFO, null, message);
    }

    @Override
    public void debug(String format, Object... args) {
        write(Log.DEBUG, null, format(format, args));
    }

    @Override
    public void info(String format, Object... args) {
        write(Log.INFO, null, format(format, args));
    }

    @Override
    public void warn(String format, Object... args) {
        write(Log.WARN, null, format(format, args));
    }

    @Override
    public void error(String format, Object... args) {
        write(Log.ERROR, null, format(format, args));
    }

    /** Formats printf-style when args are given; a trailing Throwable is appended as a stack trace. */
    private static String format(String format, Object... args) {
        if (args == null || args.length == 0) {
            return format;
        }
        Object last = args[args.length - 1];
        String text;
        try {
            text = String.format(format, args);
        } catch (RuntimeException e) {
            text = format;
        }
        if (last instanceof Throwable) {
            text += "\n" + Log.getStackTraceString((Throwable) last);
        }
        return text;
    }

    private void write(int priority, String tag, String msg) {
        if (priority < minPriority) {
            return;
        }
        Log.println(priority, name, tag == null ? String.valueOf(msg) : "[" + tag + "] " + msg);
    }

    /** The default current logger; it drops messages below the given android.util.Log priority. */
    public static class DefaultLogger extends Logger {
        public DefaultLogger(int minPriority) {
            super("App", minPriority);
        }
    }
}

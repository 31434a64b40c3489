/*
 * Static forwarding of info and error messages to app.support.AppLogger.
 */
package app.maptrack;

/**
 * Log of the map and address code, written to the app's log (app.support.AppLogger).
 */
public class AppLogger {

    /** The message is a format when arguments follow it. */
    public static void log(String tag, String format, Object... args) {
        // With no arguments the format is passed on untouched, so any '%' in it is kept as
        // written.
        app.support.AppLogger.info(tag, args.length == 0 ? format : String.format(format, args));
    }

    public static void info(String tag, String msg) {
        app.support.AppLogger.info(tag, msg);
    }

    public static void error(String tag, String msg) {
        app.support.AppLogger.error(tag, msg, null);
    }
}

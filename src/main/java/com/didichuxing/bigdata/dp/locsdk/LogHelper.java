/*
 * Static logger. Every call prints to logcat under TAG, and write also appends a line to logFile
 * while opened is true and a file is set. init and close only flip opened, setLogFile picks the
 * file, and the many aliases just choose a priority for write.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Log of the location SDK: every line goes to logcat, and also to the log file while one is set
 * and the log is open (between init and close).
 */
public class LogHelper {
    public static final String TAG = "DIDILocation";
    public static File logFile;
    public static boolean opened;

    /**
     * The context argument is not read; init only opens the log.
     */
    public static synchronized void init(Context context) {
        opened = true;
    }

    public static synchronized void close() {
        opened = false;
    }

    public static synchronized void setLogFile(File file) {
        logFile = file;
    }

    public static void log(String msg) {
        write(Log.INFO, msg);
    }

    public static void logInfo(String msg) {
        write(Log.INFO, msg);
    }

    public static void info(String msg) {
        write(Log.INFO, msg);
    }

    /** With toFile false the line only goes to logcat. */
    public static void info(String msg, boolean toFile) {
        if (toFile) {
            write(Log.INFO, msg);
        } else {
            // String.valueOf turns a null message into the text "null", just as write does.
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void debug(String msg) {
        write(Log.DEBUG, msg);
    }

    public static void logDebug(String msg) {
        write(Log.DEBUG, msg);
    }

    public static void logDetail(String msg) {
        write(Log.VERBOSE, msg);
    }

    public static void logVerbose(String msg) {
        write(Log.VERBOSE, msg);
    }

    public static void warn(String msg) {
        write(Log.WARN, msg);
    }

    /**
     * synchronized on the class, like init, close and setLogFile, so appends from different
     * threads do not interleave.
     */
    public static synchronized void write(int priority, String msg) {
        Log.println(priority, TAG, String.valueOf(msg));
        if (!opened || logFile == null) {
            return;
        }
        // The file is opened in append mode for each line and closed by try-with-resources. If the
        // write fails, a warning goes to logcat and the line is missing only from the file, since
        // it was already printed to logcat.
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(System.currentTimeMillis() + " " + msg + "\n");
        } catch (IOException e) {
            Log.w(TAG, "log file not writable: " + e.getMessage());
        }
    }
}

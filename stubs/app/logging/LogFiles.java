// Stand-in for the logging library's file naming (not served): one log file per prefix and day.
package app.logging;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Log files are named PREFIX-yyyyMMdd.log. */
public final class LogFiles {
    public static final String SUFFIX = ".log";

    private LogFiles() {
    }

    public static String nameFor(String prefix, Date date) {
        return prefix + "-" + day(date) + SUFFIX;
    }

    /** The log files of that day, of any prefix when prefix is null. */
    public static File[] listFilesForDate(File dir, String prefix, Date date) {
        String tail = "-" + day(date) + SUFFIX;
        return dir.listFiles(file -> file.isFile() && file.getName().endsWith(tail)
                && (prefix == null || file.getName().equals(prefix + tail)));
    }

    public static File[] listAllFiles(File dir) {
        return dir.listFiles(file -> file.isFile() && file.getName().endsWith(SUFFIX));
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
    }
}

/*
 * Deletes old log files in logDir in two passes run by clean: first whole date buckets just past
 * the kept window, then any file outside a size budget for the kept days. Limits come from
 * LoggerConfig when the cleaner is built, and lastTime remembers the previous clean so later runs
 * only sweep the span since then.
 */
package xq;

import androidx.annotation.RestrictTo;

import app.logging.LogFiles;
import app.logging.LogUtil2;

import com.didi.sdk.logging.LoggerConfig;
import com.didi.sdk.logging.util.RollingCalendar;

import java.io.File;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * 日志清理器
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LogCleaner {
    public static final long UNSET_TIME = -1L;
    public static final int MAX_FILE_COUNT = 336;
    public static final long MAX_AGE_MS = TimeUnit.DAYS.toMillis(1L) * 64L;

    public int startOffset;
    public int maxDays = LoggerConfig.getInstance().getMaxDays();
    public final RollingCalendar calendar;
    public File logDir;
    public long maxSizeBytes = LoggerConfig.getInstance().getMaxSizeBytes();
    public long lastTime = UNSET_TIME;

    public LogCleaner(File file) {
        logDir = file;
        calendar = new RollingCalendar();
        setMaxDays(maxDays);
    }

    public void setMaxDays(int daysMax) {
        maxDays = daysMax;
        // Deletion starts one step past the kept window: maxDays 7 gives startOffset -8.
        startOffset = -(daysMax + 1);
    }

    public final int getFileCount(long now) {
        // True here means lastTime holds the time of a previous clean.
        boolean unsetTime = lastTime != UNSET_TIME;
        if (!unsetTime) {
            // first clean: look back over MAX_AGE_MS, capped at MAX_FILE_COUNT
            long start = now;
            // First run: take the count countBetween gives over MAX_AGE_MS (64 days) from now,
            // capped at 336.
            long end = start + MAX_AGE_MS;
            long days = calendar.countBetween(start, end);
            if (days > MAX_FILE_COUNT) {
                days = MAX_FILE_COUNT;
            }

            return (int) days;
        } else {
            // 距离上次执行的间隔, 至少为1
            long days = calendar.countBetween(lastTime, now);
            // Later runs sweep the span since the last clean, at least 1; a count of 3 with
            // startOffset -8 deletes offsets -8, -9 and -10.
            if (days < 1) {
                days = 1;
            }

            return (int) days;
        }
    }

    public void trimToLimit(Date date) {
        Set<String> names = new HashSet<>();
        int currentTotalSize = 0;
        // 1 keep the newest log files of the last maxDays days within the size limit
        for (int offset = 0; offset < maxDays; offset++) {
            Date current = calendar.offsetDate(date, -offset);
            File[] files = LogFiles.listFilesForDate(logDir, null, current);
            if (files != null && files.length > 0) {
                sortByModified(files);
                for (File file : files) {
                    // A file that would reach maxSizeBytes ends the scan of this date only; older
                    // dates are still scanned, so a smaller older file can still be kept.
                    long nextTotalSize = currentTotalSize + file.length();
                    // overflow
                    if (nextTotalSize >= maxSizeBytes) {
                        break;
                    }
                    names.add(file.getName());
                    // change current total size
                    currentTotalSize = (int) nextTotalSize;
                }
            }
        }

        // 2 超出的部分就删除
        File all[] = LogFiles.listAllFiles(logDir);
        // Files are matched by name alone, and the sweep runs only when more files exist than were
        // kept.
        if (all != null && all.length > names.size()) {
            for (File file : all) {
                if (!names.contains(file.getName())) {
                    LogUtil2.log("rm file:" + file);
                    file.delete();
                }
            }
        }

    }

    // sorts newest first
    public final void sortByModified(File files[]) {
        if (files == null) return;

        // Selection sort: each pass moves the newest remaining file to position i, so modification
        // times 1, 3, 2 become 3, 2, 1.
        for (int i = 0; i < files.length - 1; i++) {
            int idx = i;
            File todelete = files[i];
            for (int j = idx; j < files.length; j++) {
                if (files[j].lastModified() > todelete.lastModified()) {
                    idx = j;
                    todelete = files[j];
                }
            }

            if (i != idx) {
                files[idx] = files[i];
                files[i] = todelete;
            }
        }
    }

    public void clean(Date date) {
        long now = date.getTime();
        // 1 clean the log file
        int fileCount = getFileCount(now);
        // Stored before the sweep so the next call measures from this clean.
        lastTime = now;
        for (int i = 0; i < fileCount; i++) {
            deleteForOffset(date, startOffset - i);
        }

        // 2 re-clean the cache log file
        trimToLimit(date);
    }

    /**
     * Removes every file LogFiles lists for that single offset date; a null or empty listing does
     * nothing.
     */
    public final void deleteForOffset(Date date, int offset) {
        Date d = calendar.offsetDate(date, offset);
        File[] files = LogFiles.listFilesForDate(logDir, null, d);
        if (files == null || files.length == 0) {
            return;
        }

        for (File file : files) {
            LogUtil2.log("rm file:" + file);
            file.delete();
        }
    }

}

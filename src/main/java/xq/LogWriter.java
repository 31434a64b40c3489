/*
 * Writes queued log actions to disk in a synchronized flush: ensure the log directory exists, pick
 * the file name LogFiles gives for the prefix and current date, clean old files when that name
 * changes, then append every action polled from the shared queue. Failures are reported to
 * LogCacheManager's listener with a step name and a negative code instead of being thrown.
 */
package xq;

import androidx.annotation.RestrictTo;

import app.logging.LogFiles;

import com.didi.sdk.logging.logger2.action.LoggerAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 日志写入: drains the queued actions into the day's file of the log dir. The first write of a
 * day rolls over to a new file and lets LogCleaner remove the files past the kept days and size.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LogWriter {
    public static final String PREFIX = "logger";
    public static final int CODE_DIR_FAILED = -1;
    public static final int CODE_WRITE_FAILED = -2;

    /**
     * Shared with the producers; flush only polls it, so actions added while a flush runs are
     * written if they arrive before poll returns null.
     */
    public final ConcurrentLinkedQueue<LoggerAction> queue;
    /**
     * Null until the first flush, so the first flush after construction always runs the cleaner,
     * as does every later change of file name.
     */
    public String currentName;

    public LogWriter(ConcurrentLinkedQueue<LoggerAction> queue) {
        this.queue = queue;
    }

    /**
     * Synchronized so two flushes never interleave their writes or race on currentName.
     */
    public synchronized void flush() {
        File dir = LogDirProvider.getInstance().getDir();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            // The queue is left untouched here, so its actions wait for a later flush.
            LogCacheManager.onListenerLogWriteStatus("mkdirs", CODE_DIR_FAILED);
            return;
        }
        Date now = new Date();
        String name = LogFiles.nameFor(PREFIX, now);
        if (!name.equals(currentName)) {
            currentName = name;
            new LogCleaner(dir).clean(now);
        }
        // Append mode, so successive flushes that use the same name add to one file.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name), true)) {
            LoggerAction action;
            while ((action = queue.poll()) != null) {
                out.write(action.toBytes());
            }
        } catch (IOException e) {
            // Actions polled before the error are not put back; those not yet polled stay queued
            // for the next flush.
            LogCacheManager.onListenerLogWriteStatus("write", CODE_WRITE_FAILED);
        }
    }
}

/*
 * Buffers log records as LoggerAction objects in one queue shared with a LogWriter, and is used as
 * a process-wide singleton. Callers first call init, which stores the context, reads the on/off
 * switch from shared preferences and creates the writer only when that switch is on. Each write
 * method builds one action type, fills it from its arguments and passes it to addWriteAction,
 * which caps the queue and asks the writer to flush. Remote toggle callbacks feed syncSwitch,
 * which stores a new switch value in preferences without changing isMmapEncode for the running
 * process.
 */
package xq;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import logging.ApolloSwitch;
import app.logging.LogUtil2;
import app.logging.StatusReporter;
import app.logging.ThreadNames;

import com.didi.sdk.logging.Level;
import com.didi.sdk.logging.LoggerConfig;
import com.didi.sdk.logging.logger2.action.BytesLogAction;
import com.didi.sdk.logging.logger2.action.FullLogAction;
import com.didi.sdk.logging.logger2.action.MapLogAction;
import com.didi.sdk.logging.logger2.action.MmapSwitchAction;
import com.didi.sdk.logging.logger2.action.SimpleLogAction;
import com.didi.sdk.logging.logger2.action.LoggerAction;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener;
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * mmap file：
 * queue store
 * consumer.
 *
 * LoggerAction to write file :Logger initialize
 * 缓存管理
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LogCacheManager {

    /**
     * The same instance is handed to LogWriter in ensureWriter, so producers on any thread and the
     * writer work on this one queue.
     */
    public final ConcurrentLinkedQueue<LoggerAction> queue = new ConcurrentLinkedQueue<>();
    /**
     * Stays null when the switch was off at init; actions are then still queued, up to
     * maxQueueSize, but no flush is requested.
     */
    public LogWriter writer;
    public SharedPreferences sharedPreferences;
    /**
     * Bound checked by addWriteAction; once it is reached, new actions are dropped rather than
     * older ones evicted. addMmapAction does not check it.
     */
    public final long maxQueueSize = 1024;
    public boolean isMmapEncode = true;
    public final String mmapKey = "mmap_switch";
    public Context context;

    public static LogCacheManager INSTANCE = null;
    /**
     * Last toggle value seen by syncSwitch; because it starts at true, a first reading of true
     * writes nothing to preferences.
     */
    public boolean isApolloEncode = true;
    public LogCacheManager() {
    }


    public static LogCacheManager getInstance() {
        if (INSTANCE == null) {
            synchronized (LogCacheManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LogCacheManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Every status except these three codes goes to StatusReporter and the debug log; the three
     * are ignored.
     */
    public static void onListenerLogWriteStatus(String cmd, int code) {
        if (code == -4010 || code == -2010 || code == -1010) {
            return;
        }
        StatusReporter.reportStatus(code, cmd);
        LogUtil2.logDebug("onListenerLogWriteStatus： cmd: " + cmd + " code: " + code);
    }

    public final void initSwitch() {
        // Needs context to be set, so init must run first. The value read defaults to true and the
        // stored flag is then set back to true, so a false written by syncSwitch applies to one
        // init only.
        sharedPreferences = context.getSharedPreferences("logging_switch", Context.MODE_PRIVATE);
        isMmapEncode = sharedPreferences.getBoolean(mmapKey, true);
        //edit switch
        sharedPreferences.edit().putBoolean(mmapKey, true).apply();
        //3s reportSwitch
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusReporter.updateSwitch(isMmapEncode ? 1 : 0);
            }
        }, 3000);
        LogUtil2.logDebug("initSwitch is mmap: " + isMmapEncode);
        // Both callbacks rerun syncSwitch; its null check on sharedPreferences passes by now
        // because initSwitch has just set it.
        Apollo.sevengrvhr(new OnCacheLoadedListener() {
            @Override
            public void sevengcrszp() {
                syncSwitch();
            }
        });
        Apollo.sevenvcclib(new OnToggleStateChangeListener() {
            @Override
            public void onStateChanged() {
                syncSwitch();
            }
        });
    }

    //write Log
    public void writeLog(String tag, String content, Level level, String status) {
        // A null or empty tag drops the record before any action is built.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        SimpleLogAction logAction = new SimpleLogAction();
        logAction.setLevel(level);
        logAction.tag = tag;
        logAction.setMessage(content);
        logAction.setExtra(status);
        addWriteAction(logAction);
    }

    public Map<String, Long> getCacheFileSizes() {
        File cacheDir = getCacheDir();
        // Returns null rather than an empty map when the directory is missing or cannot be listed;
        // keys are the directory path, a slash and the file name, values are sizes in bytes.
        if (!cacheDir.exists()) {
            return null;
        }
        File[] listFiles = cacheDir.listFiles();
        if (listFiles == null) {
            return null;
        }
        Map<String, Long> fileSizeMap = new HashMap<>();
        for (File file : listFiles) {
            try {
                fileSizeMap.put(cacheDir.getPath() + "/" + file.getName(), file.length());
            } catch (NumberFormatException e) {
            }
        }
        return fileSizeMap;
    }

    public void clearCacheFiles() {
        File cacheDir = getCacheDir();
        if (!cacheDir.exists()) {
            return;
        }
        File[] listFiles = cacheDir.listFiles();
        if (listFiles == null) {
            return;
        }
        for (File file : listFiles) {
            // Delete results are ignored, so a file that cannot be removed stays without any
            // report.
            file.delete();
        }
    }

    public void addMmapAction() {
        // Skipped when the switch was off at init or LoggerConfig reports logging disabled; unlike
        // addWriteAction, this add ignores the queue cap.
        if (!isMmapEncode || !LoggerConfig.isEnabled()) {
            return;
        }
        MmapSwitchAction action = new MmapSwitchAction();
        queue.add(action);
        if (writer != null) {
            writer.flush();
        }
    }

    public void writeFullLog(String tag, String content, Level level, String status, Object[] args) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        FullLogAction logAction = new FullLogAction();
        logAction.setLevel(level);
        logAction.tag = tag;
        // Time, pid, tid and thread name are captured here on the calling thread, not when the
        // writer handles the action.
        logAction.time = System.currentTimeMillis();
        logAction.setMessage(content);
        logAction.setExtra(status);
        logAction.pid = Process.myPid();
        logAction.tid = Process.myTid();
        logAction.threadName = ThreadNames.trimName(Thread.currentThread().getName(), 20, 4);
        logAction.args = args;
        addWriteAction(logAction);
    }

    public File getCacheDir() {
        return LogDirProvider.getInstance().getDir();
    }


    public void writeBytes(byte[] content, String tag) {
        if (content == null || content.length == 0) {
            return;
        }
        BytesLogAction logAction = new BytesLogAction();
        // The array reference is stored as is, so later changes to it by the caller are seen by
        // the writer.
        logAction.bytes = content;
        logAction.tag = tag;
        addWriteAction(logAction);
    }

    public void writeMapLog(Map<?, ?> content, String tag, Level level, String status) {
        if (content == null || content.isEmpty()) {
            return;
        }
        MapLogAction mapLogAction = new MapLogAction();
        mapLogAction.setLevel(level);
        mapLogAction.map = content;
        // Here the tag is passed as the message; the map itself is the payload.
        mapLogAction.setMessage(tag);
        mapLogAction.setExtra(status);
        addWriteAction(mapLogAction);
    }


    //接收日志，并缓存
    public final void addWriteAction(LoggerAction action) {
        LogUtil2.logDebug("addWriteAction mCacheLogQueue.size(): " + queue.size());
        // The size check and the add are separate steps, so concurrent callers can push the queue
        // slightly past maxQueueSize. Null actions are ignored.
        if (action == null || queue.size() >= maxQueueSize) {
            return;
        }
        queue.add(action);
        // Flushing after each add prompts the writer to drain the new entry; with no writer the
        // action just waits in the queue.
        if (writer != null) {
            writer.flush();
        }
    }


    /**
     * Order matters: initSwitch needs context and sets isMmapEncode, which ensureWriter checks.
     */
    public void init(Context context) {
        this.context = context;
        initSwitch();
        ensureWriter();
    }

    /**
     * Synchronized because both toggle callbacks call it; only a change in the toggle value is
     * written, under the same key initSwitch reads.
     */
    public final synchronized void syncSwitch() {
        if (sharedPreferences == null) {
            return;
        }
        boolean enable = ApolloSwitch.isEnabled(ApolloSwitch.SWITCH_KEY);
        if (isApolloEncode != enable) {
            isApolloEncode = enable;
            LogUtil2.logDebug("setOnOffChanged Apollo data: " + isApolloEncode);
            sharedPreferences.edit().putBoolean(mmapKey, isApolloEncode).apply();
        }
    }

    public boolean isMmapEnabled() {
        return isMmapEncode;
    }

    public final void ensureWriter() {
        // Creates at most one writer, and none if the switch was off at init.
        if (writer == null && isMmapEncode) {
            writer = new LogWriter(queue);
        }
    }
}

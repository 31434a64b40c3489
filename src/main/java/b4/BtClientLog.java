/*
 * Writes Bluetooth client log lines on a dedicated HandlerThread through one shared instance. init
 * must run first: it starts the thread, creates the handler and obtains the logger. log posts each
 * non-empty message to that thread. release posts a teardown task behind any pending writes, and
 * that task stops the thread.
 */
package b4;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import log.LogWriter;

/**
 * BT client 日志记录
 */
public class BtClientLog {
    public LogWriter logger = null;
    public Handler handler = null;
    public HandlerThread thread = null;

    public BtClientLog() { }

    public static BtClientLog getInstance() {
        // The nested Holder is initialised on its first use, which gives lazy creation of a single
        // instance.
        return Holder.getInstance();
    }

    public static class Holder {
        public static final BtClientLog INSTANCE = new BtClientLog();
        public static BtClientLog getInstance() {
            return INSTANCE;
        }
    }

    public void log(final String message) {
        // Null and empty strings are dropped before any task is posted.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Messages sent before init or after release has run are discarded.
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (logger != null) {
                        logger.write(message);
                    }
                }
            });
        }
    }

    public void init() {
        thread = new HandlerThread("BT-CLIENT-LOG");
        thread.start();
        handler = new Handler(thread.getLooper());
        try {
            // If logger creation throws, logger stays null; the thread still runs, but each write
            // is skipped.
            logger = com.didi.sdk.logging.LoggerFactory.getLogger("BT-CLIENT", "btclient");
            log("init bt log");
        } catch (Throwable e) {
            // ignore here
        }
    }

    public void release() {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the log thread after every write queued earlier, then drops anything
                    // posted later and quits the looper.
                    handler.removeCallbacksAndMessages(null);
                    handler = null;
                    thread.quit();
                    thread = null;
                }
            });
        }
    }
}

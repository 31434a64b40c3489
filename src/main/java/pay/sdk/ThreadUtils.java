/*
 * Provides one shared instance that runs work on the main thread through a Handler or in the
 * background through a fixed pool. SingletonHolder creates the instance when getInstance first
 * touches it, and class initialization makes that happen once. Each method checks its field for
 * null and then does nothing or returns false.
 */
package pay.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Thread utils class
 */

public class ThreadUtils {
    public Handler mainHandler;
    public Object lock;
    public Executor executor;

    public ThreadUtils() {
        mainHandler = new Handler(Looper.getMainLooper());
        lock = new Object();
        // Five threads at most; further tasks wait in the pool's queue.
        executor = Executors.newFixedThreadPool(5);
    }

    public static class SingletonHolder {
        public static final ThreadUtils INSTANCE = new ThreadUtils();

        public static ThreadUtils getInstance() {
            return INSTANCE;
        }
    }

    public static ThreadUtils getInstance() {
        return SingletonHolder.getInstance();
    }

    public void removeCallbacks(Runnable runnable) {
        if (mainHandler != null) {
            mainHandler.removeCallbacks(runnable);
        }
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return mainHandler != null && mainHandler.postDelayed(runnable, delayMillis);
    }

    public boolean postDelayedReplacing(Runnable runnable, long delayMillis) {
        if (mainHandler == null) {
            return false;
        }

        // Removing first leaves at most one pending post of this Runnable instance, so repeated
        // calls restart the delay instead of stacking runs.
        mainHandler.removeCallbacks(runnable);
        return mainHandler.postDelayed(runnable, delayMillis);
    }

    public boolean post(Runnable runnable) {
        return mainHandler != null && mainHandler.post(runnable);
    }

    public void execute(Runnable runnable) {
        if (executor != null) {
            executor.execute(runnable);
        }
    }

    public Handler getMainHandler() {
        return mainHandler;
    }
}

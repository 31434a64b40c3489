/*
 * Static helpers that run or schedule Runnables on the main looper through one shared Handler, so
 * posted work and later removal target the same queue.
 */
package app.assistant;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MainThreadUtils {
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static Looper getLooper() {
        return MAIN_HANDLER.getLooper();
    }

    public static void removeCallbacks(final Runnable runnable) {
        MAIN_HANDLER.removeCallbacks(runnable);
    }

    public static void removeMessages(final int what) {
        MAIN_HANDLER.removeMessages(what);
    }

    /**
     * Runs inline when already on the main thread, so the task finishes before this returns; from
     * any other thread it is queued and runs later.
     */
    public static void runOnMainThread(final Runnable runnable) {
        if (runnable == null) {
            return;
        }

        if (Looper.myLooper() == MAIN_HANDLER.getLooper()) {
            runnable.run();
            return;
        }

        MAIN_HANDLER.post(runnable);
    }

    /**
     * Unlike runOnMainThread, this always queues, even when called on the main thread.
     */
    public static void post(final Runnable runnable) {
        if (runnable == null) {
            return;
        }

        MAIN_HANDLER.post(runnable);
    }

    public static void postDelayed(final Runnable runnable, final long ms) {
        // Null tasks and negative delays are dropped silently instead of being posted.
        if (runnable == null || ms < 0) {
            return;
        }

        MAIN_HANDLER.postDelayed(runnable, ms);
    }

    /**
     * Tagging the message with what lets removeMessages(what) cancel it without holding a
     * reference to the runnable.
     */
    public static void postDelayedMessage(final int what, final Runnable runnable, final long ms) {
        if (runnable == null || ms < 0) {
            return;
        }

        Message message = Message.obtain(MAIN_HANDLER, runnable);
        message.what = what;

        MAIN_HANDLER.sendMessageDelayed(message, ms);
    }
}

/*
 * Queues runnables on the main thread through one shared main-looper Handler, either at once or
 * after a delay in milliseconds; null runnables are dropped.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable r) {
        if (r != null) {
            handler.post(r);
        }
    }

    public static void postDelayed(Runnable r, long delay) {
        if (r != null) {
            handler.postDelayed(r, delay);
        }
    }

}

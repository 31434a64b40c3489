// Stand-in for the identity-collect SDK's thread helper (not served): the main looper and one background looper.
package thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class ThreadUtils {
    private static Handler mainHandler;
    private static Handler ioHandler;

    private ThreadUtils() {
    }

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static synchronized Handler getIoHandler() {
        if (ioHandler == null) {
            HandlerThread thread = new HandlerThread("onesdk-io");
            thread.start();
            ioHandler = new Handler(thread.getLooper());
        }
        return ioHandler;
    }
}

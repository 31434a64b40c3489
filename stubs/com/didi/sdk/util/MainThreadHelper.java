// Stand-in for the shared util SDK (not served): posts work to the main thread.
package com.didi.sdk.util;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MainThreadHelper() {
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}

// Stand-in for the shared util SDK (not served): runs work on a shared background pool.
package com.didi.sdk.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtil {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private ThreadUtil() {
    }

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }
}

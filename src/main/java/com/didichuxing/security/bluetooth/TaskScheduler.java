/*
 * Runs Bluetooth scan work on one background thread, which is created and started when the class
 * loads and is shared through the scheduler field. Tasks run in the order they are posted, and
 * remove cancels a task that has not run yet.
 */
package com.didichuxing.security.bluetooth;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The one thread on which scan results are collected and scan timeouts run.
 */
public class TaskScheduler {
    public static final TaskScheduler scheduler = new TaskScheduler();

    public final Handler handler;

    private TaskScheduler() {
        HandlerThread thread = new HandlerThread("bt-scan");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public void remove(Runnable task) {
        handler.removeCallbacks(task);
    }
}

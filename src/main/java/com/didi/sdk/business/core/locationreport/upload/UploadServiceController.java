package com.didi.sdk.business.core.locationreport.upload;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.LogFacade;

/**
 * Runs the upload task registered under an action (its {@code TaskRegistration} alias) with the
 * given arguments, in order, on one background thread: now or after a delay. {@link #stop} drops
 * what is still waiting and ends the thread; the next upload starts it again.
 */
public final class UploadServiceController {
    private static final String TAG = "UploadServiceController";

    private static HandlerThread thread;
    private static Handler handler;

    private UploadServiceController() {
    }

    public static void startUpload(Context context, String action, Bundle args, int jobId) {
        scheduleUpload(context, action, args, jobId, 0L);
    }

    public static synchronized void scheduleUpload(Context context, String action, Bundle args, int jobId, long afterTime) {
        if (handler == null) {
            thread = new HandlerThread(TAG);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        Context app = context.getApplicationContext();
        handler.postAtTime(() -> run(app, action, args, jobId), SystemClock.uptimeMillis() + Math.max(0L, afterTime));
    }

    /** Runs the task of the action now with the arguments, e.g. freshly collected info. */
    public static void notifyUpload(String action, Bundle args) {
        startUpload(AppContextHolder.getInstance().getAppContext(), action, args, 0);
    }

    public static synchronized void stop(Context context) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            thread.quitSafely();
            handler = null;
            thread = null;
        }
    }

    private static void run(Context context, String action, Bundle args, int jobId) {
        UploadTask task = serviceloader.ServiceLoader.load(UploadTask.class, action).get();
        if (task == null) {
            LogFacade.getInstance().warn(TAG, "no upload task for " + action + " (job " + jobId + ")");
            return;
        }
        task.execute(context, args);
    }
}

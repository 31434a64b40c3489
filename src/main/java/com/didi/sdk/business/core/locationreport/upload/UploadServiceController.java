/*
 * Hands upload work to one lazily created thread. notifyUpload and startUpload queue a run at
 * once. scheduleUpload queues one after a delay and remembers its future by request code, so a
 * later call with the same code cancels it. Each run looks up the UploadTask for the action and
 * calls it on that thread, and the shared state is only touched under the class lock.
 */
package com.didi.sdk.business.core.locationreport.upload;

import android.content.Context;
import android.os.Bundle;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.LogFacade;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import serviceloader.ServiceLoader;

/**
 * Runs the UploadTask registered under an action on one upload thread, one request after another.
 * A delayed request replaces the pending one of the same request code; stop drops every pending
 * request and ends the thread (the next request starts a new one).
 */
public final class UploadServiceController {
    public static final String TAG = "UploadServiceController -> ";

    /**
     * Created by executor() on first need and set back to null by stop.
     */
    private static ScheduledExecutorService executor;
    private static final Map<Integer, ScheduledFuture<?>> pending = new HashMap<>();

    private UploadServiceController() {
    }

    /**
     * Uses the application context and leaves pending delayed requests alone.
     */
    public static void notifyUpload(String action, Bundle args) {
        submit(AppContextHolder.getInstance().getAppContext(), action, args);
    }

    public static void startUpload(Context context, String action, Bundle args, int requestCode) {
        cancelPending(requestCode);
        submit(context, action, args);
    }

    public static synchronized void scheduleUpload(Context context, String action, Bundle args, int requestCode, long afterTime) {
        cancelPending(requestCode);
        // The future stays in the map after it has run; a later cancel on it then does nothing.
        pending.put(requestCode, executor().schedule(() -> run(context, action, args), afterTime, TimeUnit.MILLISECONDS));
    }

    public static synchronized void stop(Context context) {
        pending.clear();
        if (executor != null) {
            // shutdownNow interrupts a running task and discards queued and delayed ones.
            executor.shutdownNow();
            executor = null;
        }
    }

    private static synchronized void submit(Context context, String action, Bundle args) {
        executor().execute(() -> run(context, action, args));
    }

    private static synchronized void cancelPending(int requestCode) {
        ScheduledFuture<?> future = pending.remove(requestCode);
        if (future != null) {
            // false lets a task that has already started finish; only a run still waiting is
            // dropped.
            future.cancel(false);
        }
    }

    private static ScheduledExecutorService executor() {
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor(r -> new Thread(r, "UploadServiceThread"));
        }
        return executor;
    }

    private static void run(Context context, String action, Bundle args) {
        // A null from the loader means no task is registered under the action; the request is then
        // logged and dropped.
        UploadTask task = ServiceLoader.load(UploadTask.class, action).get();
        if (task == null) {
            LogFacade.getLogger().info(TAG, "no upload task for " + action);
            return;
        }
        task.execute(context, args);
    }
}

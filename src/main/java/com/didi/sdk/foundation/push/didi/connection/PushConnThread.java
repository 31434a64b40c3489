/*
 * Runs one push-connection attempt on its own thread: run builds TPushConnParams from the
 * PushConnParam and the app type, hands them to TPushManager and starts push. Each instance is in
 * the static ACTIVE_THREADS map while its run is active and removes itself in a finally block.
 * Before registering, each run calls checkTimeouts. That sweep interrupts older instances whose
 * age since construction has reached the timeout, which comes from a remote toggle and defaults to
 * 5000 ms, and drops instances that have finished.
 */
package com.didi.sdk.foundation.push.didi.connection;

import android.content.Context;

import com.didi.sdk.foundation.push.SpiDepsApi;
import com.didi.sdk.foundation.push.didi.model.PushConnParam;
import com.didi.sdk.tpush.contrl.TPushManager;
import com.didi.sdk.tpush.entity.PushAddress;
import com.didi.sdk.tpush.entity.TPushConnParams;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import java.util.concurrent.ConcurrentHashMap;

final class PushConnThread extends Thread {

    /**
     * Five seconds, used when the toggle or its experiment is absent.
     */
    public static final long DEFAULT_TIMEOUT_MS = 5 * 1000L;

    /**
     * Used as a concurrent set of running threads; it is static, so the sweep started from any
     * instance sees all of them.
     */
    public static final ConcurrentHashMap<PushConnThread, Boolean> ACTIVE_THREADS = new ConcurrentHashMap<>();

    public static final String TAG = "PushConnThread";

    public final Context context;

    public final PushConnParam connParam;

    /**
     * Taken in the constructor rather than in start(), so time spent waiting before start counts
     * toward the timeout.
     */
    public final long startTime;

    public PushConnThread(Context context, PushConnParam connParam) {
        super(TAG);

        this.context = context;
        this.connParam = connParam;
        startTime = System.currentTimeMillis();
    }

    // Connection timeout from the remote toggle, or the default when it is not configured.
    public static long getTimeout() {
        IToggle toggle = SpiDepsApi.getToggle("kfdriver_sdk_push_conn_timeout");
        if (toggle != null) {
            IExperiment experiment = toggle.getExperiment();
            if (experiment != null) {
                // DEFAULT_TIMEOUT_MS is passed as the fallback for the "timeout" param; the value
                // is compared against milliseconds.
                long timeout = experiment.getParam("timeout", DEFAULT_TIMEOUT_MS);
                return timeout;
            }
        }
        return DEFAULT_TIMEOUT_MS;
    }

    // Interrupts started threads that ran past the timeout and drops the ones that are done.
    public static void checkTimeouts() {
        long now = System.currentTimeMillis();
        long timeout = getTimeout();
        // Copied into an array so the loop works on a fixed list while other threads add or remove
        // entries.
        PushConnThread[] threads =  ACTIVE_THREADS.keySet().toArray(new PushConnThread[]{});
        boolean isDebug = SpiDepsApi.isDebug();

        if (isDebug) {
            if (threads.length <= 0) {
                SpiDepsApi.logD(TAG, " -> No starter threads");
            }
        }

        for (PushConnThread thread : threads) {
            // Example: a thread built at 1000 ms and checked at 7000 ms has tt = 6000, which is at
            // least the default 5000, so it is interrupted.
            long tt = now - thread.startTime;

            if (isDebug) {
                SpiDepsApi.logD(TAG, "Thread (" + thread.getId() + ") " + thread.getName() + " elapsed time: " + tt);
            }

            if (tt >= timeout) {
                if (isDebug) {
                    SpiDepsApi.logD(TAG, "Trying to interrupt timeout thread (" + thread.getId() + ") " + thread.getName() + " (" + tt + " ms)");
                }
                // Thread.interrupt can throw, for example a SecurityException; the failure is only
                // logged in debug, and the loop goes on to the next thread.
                try {
                    thread.interrupt();
                }
                catch (Throwable t) {
                    if (isDebug) {
                        SpiDepsApi.logD(TAG, "Interrupt timeout thread (" + thread.getId() + ") " + thread.getName() + " failed");
                    }
                }
            }

            // An interrupted thread leaves the map even if it is still running, so a later sweep
            // will not interrupt it again.
            if (!thread.isAlive() || thread.isInterrupted()) {
                ACTIVE_THREADS.remove(thread);
            }
        }
    }

    @Override
    public void run() {
        // Runs before this thread registers itself, so the sweep never sees the current thread.
        checkTimeouts();

        try {
            ACTIVE_THREADS.put(this, true);

            // A non-numeric port makes parseInt throw NumberFormatException; the catch below logs
            // it and push is not started.
            TPushConnParams connParams = new TPushConnParams.TPushConnParamsBuilder()
                    .context(context).appType(SpiDepsApi.getAppType()).role(connParam.getRole())
                    .phone(connParam.getPhone()).token(connParam.getToken())
                    .address(new PushAddress(connParam.getIp(),
                            Integer.parseInt(connParam.getPort())))
                    .uid(connParam.getUid())
                    .appVersion(connParam.getAppVersion())
                    .extraParams(TPushConnParams.ExtraParams.create(context))
                    .build();

            TPushManager.getInstance().setConnParams(connParams);
            TPushManager.getInstance().startPush();
        }
        catch (Throwable t) {
            SpiDepsApi.logE(TAG, " -> Failed to startPush" + t.getLocalizedMessage());
        }
        finally {
            // Runs on success and on failure, so a completed run never stays in ACTIVE_THREADS.
            ACTIVE_THREADS.remove(this);
        }
    }
}

/*
 * Speed-check interceptor shared as one app-wide instance. While started, intercept compares each
 * fix with the last one it let through. A jump implying more than MAX_SPEED_MPS is dropped (null)
 * and sets jammed. Any other fix is accepted, clears jammed and becomes the new reference. stop
 * clears all state, so the next start has no reference fix.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.annotation.SuppressLint;
import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;

/**
 * Drops GPS fixes that look jammed or spoofed: a fix that implies a speed above
 * MAX_SPEED_MPS from the previous accepted fix is dropped and marks the state jammed; the next
 * plausible fix clears it.
 */
public class FilterJammerLocationStrategyInterceptor implements StrategyInterceptor<DIDILocation> {
    public static final double MAX_SPEED_MPS = 100.0;

    @SuppressLint("StaticFieldLeak")
    public static volatile FilterJammerLocationStrategyInterceptor instance;

    public final Context context;
    public volatile boolean started;
    public volatile boolean jammed;
    public DIDILocation lastAccepted;

    private FilterJammerLocationStrategyInterceptor(Context context) {
        this.context = context;
    }

    public static FilterJammerLocationStrategyInterceptor getInstance(Context context) {
        if (instance == null) {
            synchronized (FilterJammerLocationStrategyInterceptor.class) {
                if (instance == null) {
                    // The first caller's context wins and later contexts are ignored. The
                    // application context is stored so the static does not hold an activity.
                    instance = new FilterJammerLocationStrategyInterceptor(context != null ? context.getApplicationContext() : null);
                }
            }
        }
        return instance;
    }

    public synchronized void start() {
        started = true;
    }

    public synchronized void stop() {
        started = false;
        jammed = false;
        lastAccepted = null;
    }

    public boolean isJammed() {
        return jammed;
    }

    @Override
    public synchronized DIDILocation intercept(DIDILocation location) {
        if (!started || location == null) {
            return location;
        }
        if (lastAccepted != null) {
            long dt = location.getTime() - lastAccepted.getTime();
            double distance = DIDILocation.distanceBetween(lastAccepted, location);
            // Example: 2500 m over 20000 ms is 125 m/s, so the fix is dropped. A fix with an equal
            // or earlier time (dt <= 0) skips the check and is accepted. A dropped fix never
            // becomes the reference.
            if (dt > 0 && distance / (dt / 1000.0) > MAX_SPEED_MPS) {
                jammed = true;
                LogHelper.log("jammer filtered: " + location);
                return null;
            }
        }
        jammed = false;
        lastAccepted = location;
        return location;
    }
}

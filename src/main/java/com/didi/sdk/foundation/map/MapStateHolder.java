/*
 * Keeps two process-wide flags in one eagerly created instance that callers reach through
 * getInstance. Nothing here resets them, so each keeps its value until its setter is called.
 */
package com.didi.sdk.foundation.map;

/**
 * Whether the 200-metre arrival notices of the current trip were already sent.
 */
public final class MapStateHolder {
    private static final MapStateHolder INSTANCE = new MapStateHolder();

    /**
     * Volatile, so a flag set on one thread is seen by readers on others; each read and each write
     * is atomic on its own, but a check followed by a set is not.
     */
    private volatile boolean arrivalStartNotified;
    private volatile boolean arrivalDestNotified;

    public static MapStateHolder getInstance() {
        return INSTANCE;
    }

    public boolean isArrivalStartNotified() {
        return arrivalStartNotified;
    }

    public void setArrivalStartNotified(boolean notified) {
        arrivalStartNotified = notified;
    }

    public boolean isArrivalDestNotified() {
        return arrivalDestNotified;
    }

    public void setArrivalDestNotified(boolean notified) {
        arrivalDestNotified = notified;
    }
}

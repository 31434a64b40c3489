/*
 * Public facade for the location SDK. It is a lazily created, process-wide singleton that forwards
 * every call to the DIDILocationManagerImpl obtained for the first context it was given. Listener
 * registration, listener removal and last-location queries pass straight through, and the impl's
 * int results come back unchanged.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.DIDILocationManagerImpl;

/**
 * Entry of the location SDK, over DIDILocationManagerImpl.
 */
public final class DIDILocationManager {
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile DIDILocationManager instance;
    private final DIDILocationManagerImpl impl;

    private DIDILocationManager(Context context) {
        impl = DIDILocationManagerImpl.getInstance(context);
    }

    public static DIDILocationManager getInstance(Context context) {
        // Only the first caller's context is used; once instance is set, later contexts are
        // ignored.
        if (instance == null) {
            synchronized (DIDILocationManager.class) {
                if (instance == null) {
                    instance = new DIDILocationManager(context);
                }
            }
        }
        return instance;
    }

    /** Whether the SDK is locating. */
    public boolean isRunning() {
        return impl.isRunning();
    }

    public DIDILocation getLastKnownLocation() {
        return impl.getLastLocation();
    }

    /** A fresh option each call, so callers may change it. */
    public DIDILocationUpdateOption getDefaultLocationUpdateOption() {
        return new DIDILocationUpdateOption();
    }

    public int requestLocationUpdates(DIDILocationListener listener, DIDILocationUpdateOption option) {
        return impl.registerListenerWithOption(listener, option);
    }

    public int removeLocationUpdates(DIDILocationListener listener) {
        return impl.removeListener(listener);
    }
}

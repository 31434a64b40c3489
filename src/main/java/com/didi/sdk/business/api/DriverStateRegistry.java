/*
 * Keeps no state: every answer comes from AppStateMonitor at the moment of the call.
 */
package com.didi.sdk.business.api;

/**
 * Whether the driver is using the app: active while the app is in the foreground. Listeners get
 * the state of {@link AppStateMonitor}: 1 active, 2 not.
 */
public class DriverStateRegistry {

    private static final DriverStateRegistry INSTANCE = new DriverStateRegistry();

    public static DriverStateRegistry getInstance() {
        return INSTANCE;
    }

    public boolean isActive() {
        return AppStateMonitor.getInstance().isForeground();
    }

    public void addListener(AppLog.StateCallback callback) {
        // Each call wraps the callback in a new method reference, and the monitor keeps that
        // wrapper, not the callback object itself.
        AppStateMonitor.getInstance().addListener(callback::onStateChanged);
    }
}

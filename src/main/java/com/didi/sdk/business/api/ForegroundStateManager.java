/*
 * Keeps no list of its own: both calls pass the listener object itself, unwrapped, to
 * AppStateMonitor, unlike DriverStateRegistry.addListener, which wraps its callback.
 */
package com.didi.sdk.business.api;

/**
 * Registers foreground-change listeners with {@link AppStateMonitor}.
 */
public class ForegroundStateManager {

    private static final ForegroundStateManager INSTANCE = new ForegroundStateManager();

    public static ForegroundStateManager getInstance() {
        return INSTANCE;
    }

    public void registerForegroundStateChangeListener(ForegroundState.ChangeListener listener) {
        AppStateMonitor.getInstance().addListener(listener);
    }

    public void unregisterForegroundStateChangeListener(ForegroundState.ChangeListener listener) {
        AppStateMonitor.getInstance().removeListener(listener);
    }
}

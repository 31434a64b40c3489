/*
 * Holds only the listener type that AppStateMonitor calls with STATE_FOREGROUND or
 * STATE_BACKGROUND.
 */
package com.didi.sdk.business.api;

/**
 * The app's foreground state as {@link AppStateMonitor} reports it.
 */
public interface AppStateApi {

    /** Told each foreground change: 1 foreground, 2 background. */
    interface ForegroundListener {
        void onForegroundStateChanged(int state);
    }
}

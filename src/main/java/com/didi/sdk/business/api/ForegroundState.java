/*
 * ChangeListener declares no methods of its own, so it keeps the AppStateApi.ForegroundListener
 * contract unchanged.
 */
package com.didi.sdk.business.api;

/**
 * Foreground state of the app, as {@link AppStateMonitor} reports it (1 foreground, 2 background).
 */
public interface ForegroundState {

    interface ChangeListener extends AppStateApi.ForegroundListener {
    }
}

/*
 * Contract for the app's process and foreground state and its shutdown steps. Callers add and
 * remove listeners, which are told each state change.
 */
package com.didi.sdk.business.api;

/**
 * The app's lifecycle as the app registers it for the modules: its process and foreground state,
 * sign-out clean-up, release and exit.
 */
public interface AppLifecycleService {

    boolean isMainProcess();

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /** Cleans up after the driver signed out. */
    void onLogout();

    /** Releases players, activities and push, then cleans up as at sign-out. */
    void releaseAll();

    void bringToForeground();

    boolean isRunningInForeground();

    void exitApp();

    /** Told the app's state: 1 foreground, 2 background. */
    interface Listener {
        /**
         * The values 1 and 2 match AppStateMonitor.STATE_FOREGROUND and STATE_BACKGROUND.
         */
        void onAppStateChanged(int state);
    }
}

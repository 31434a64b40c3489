/*
 * AppContextHolder feeds this class every activity start and stop. It counts started activities,
 * switches state only when the count leaves zero or returns to it, and then notifies every
 * listener synchronously on the calling thread.
 */
package com.didi.sdk.business.api;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Follows whether the app is in the foreground, counting started activities, and tells its
 * listeners on each change: {@link #STATE_FOREGROUND} or {@link #STATE_BACKGROUND}.
 */
public class AppStateMonitor {

    public static final int STATE_FOREGROUND = 1;
    public static final int STATE_BACKGROUND = 2;

    private static final AppStateMonitor INSTANCE = new AppStateMonitor();

    private final CopyOnWriteArraySet<AppStateApi.ForegroundListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Activities started but not yet stopped. The count never goes below zero, because a stop
     * arriving at zero is ignored.
     */
    private int startedActivities;
    /**
     * Starts as background, so the first start gives exactly one foreground change. Adding a
     * listener delivers no initial callback.
     */
    private int state = STATE_BACKGROUND;

    public static AppStateMonitor getInstance() {
        return INSTANCE;
    }

    public void addListener(AppStateApi.ForegroundListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AppStateApi.ForegroundListener listener) {
        listeners.remove(listener);
    }

    public boolean isForeground() {
        return state == STATE_FOREGROUND;
    }

    public int getState() {
        return state;
    }

    /**
     * Package-private, so only code in this package, here AppContextHolder, can move the count.
     */
    void onActivityStarted() {
        // Only the step from none to one started activity brings the app to the foreground.
        if (startedActivities++ == 0) {
            setState(STATE_FOREGROUND);
        }
    }

    void onActivityStopped() {
        // Switches to background only when the last started activity stops. The guard keeps an
        // unmatched stop, such as one for an activity started before init, from driving the count
        // negative.
        if (startedActivities > 0 && --startedActivities == 0) {
            setState(STATE_BACKGROUND);
        }
    }

    private void setState(int newState) {
        state = newState;
        // The copy-on-write set lets a listener remove itself during the callback. Adding the same
        // listener twice leaves a single entry.
        for (AppStateApi.ForegroundListener listener : listeners) {
            listener.onForegroundStateChanged(newState);
        }
    }
}

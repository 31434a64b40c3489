/*
 * Keeps one process-wide, ordered list of application lifecycle listeners added at run time; the
 * start reads it through getListeners and tells each listener every event.
 */
package com.didi.sdk.business.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the application lifecycle listeners added at run time; the start tells them each event.
 */
public class LifecycleManager {

    private static final LifecycleManager INSTANCE = new LifecycleManager();

    private final List<LifecycleCallbacks.Listener> listeners = new CopyOnWriteArrayList<>();

    public static LifecycleManager getInstance() {
        return INSTANCE;
    }

    /**
     * Skips a listener already in the list (compared by equals), so one listener object appears in
     * it only once.
     */
    public void addListener(LifecycleCallbacks.Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(LifecycleCallbacks.Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns the live list, not a copy; as a CopyOnWriteArrayList it can be walked while
     * listeners are added or removed, each walk seeing the list as it was when it began.
     */
    public List<LifecycleCallbacks.Listener> getListeners() {
        return listeners;
    }
}

/*
 * Keeps one process-wide list of app-log callbacks in registration order, backed by a
 * CopyOnWriteArrayList so it may be changed from any thread.
 */
package com.didi.sdk.business.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the app-log callbacks registered for results of the app log.
 */
public class ListenerRegistry {
    private static final ListenerRegistry INSTANCE = new ListenerRegistry();

    private final List<AppLog.Callback> callbacks = new CopyOnWriteArrayList<>();

    public static ListenerRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Null is ignored, and a callback already present (by equals) is not added a second time.
     */
    public void register(AppLog.Callback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregister(AppLog.Callback callback) {
        callbacks.remove(callback);
    }
}

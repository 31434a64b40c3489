/*
 * Bridges each AppLog.Listener to ActivityLifecycleManager by wrapping it in a StateListener and
 * remembering that wrapper, so unregister can remove the same object that register added.
 */
package com.didi.sdk.business.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import appcore.ActivityLifecycleManager;

/**
 * Tells listeners of the app's foreground state (1 foreground, 2 background) while the driver is
 * away in the notification settings, so they can check the permission on return.
 */
public final class NotificationPermissionManager {

    private static final NotificationPermissionManager INSTANCE = new NotificationPermissionManager();

    private final Map<AppLog.Listener, ActivityLifecycleManager.StateListener> listeners = new ConcurrentHashMap<>();

    public static NotificationPermissionManager instance() {
        return INSTANCE;
    }

    public void register(final AppLog.Listener listener) {
        // A method reference makes a new object on each call; a second register of the same
        // listener builds one that putIfAbsent then drops, so the listener is added only once.
        ActivityLifecycleManager.StateListener stateListener = listener::onStateChanged;
        if (listeners.putIfAbsent(listener, stateListener) == null) {
            ActivityLifecycleManager.getInstance().addListener(stateListener);
        }
    }

    public void unregister(AppLog.Listener listener) {
        ActivityLifecycleManager.StateListener stateListener = listeners.remove(listener);
        if (stateListener != null) {
            ActivityLifecycleManager.getInstance().removeListener(stateListener);
        }
    }
}

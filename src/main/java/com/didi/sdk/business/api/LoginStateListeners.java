/*
 * Holds the login flag and a list of listeners of mixed kinds; each change is fanned out by
 * instanceof, so one object added once gets every call its interfaces cover. The flag starts from
 * BusinessEnv and then follows the sign-in SDK through the two listeners the constructor
 * registers, which happens once when the shared instance is built.
 */
package com.didi.sdk.business.api;

import android.app.Activity;

import com.didi.unifylogin.listener.ListenerManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the driver's login state and the listeners of it, and tells them of each change: a
 * listener is added once and told of every kind it implements ({@link LoginStateListener},
 * {@link LoginSuccessListener}, {@link Listener} for logout, {@link Page.Listener}). The state
 * starts as the session's and follows the sign-ins and sign-outs of the sign-in SDK.
 */
public class LoginStateListeners {
    /** Told of every login state change. */
    public interface LoginStateListener {
        void onLoginStateChanged(boolean isLogin);
    }

    /** Told when the driver has logged in. */
    public interface LoginSuccessListener {
        void onLoginSuccess();
    }

    /** Told when the driver has logged out. */
    public interface Listener {
        void onLogout();
    }

    /** The outcome of a multi-factor verification. */
    public interface MultiFactorCallback {
        void onCancel();

        void onSuccess(Activity activity);

        void onFailure();
    }

    /** The visibility of the app's pages. */
    public static class Page {
        public interface Listener {
            void onPageVisibilityChanged(boolean visible);

            void onForegroundChanged(boolean foreground);
        }
    }

    private static final LoginStateListeners INSTANCE = new LoginStateListeners();

    /**
     * Plain Objects because a listener may implement any mix of the kinds; CopyOnWriteArrayList
     * lets a listener remove itself while being told, as each loop walks a snapshot.
     */
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean loggedIn;

    private LoginStateListeners() {
        loggedIn = BusinessEnv.getInstance().isLoggedIn();
        // On sign-in the flag is re-read from BusinessEnv rather than set to true, so it follows
        // whatever the session then reports.
        ListenerManager.addLoginListener(token -> setLoggedIn(BusinessEnv.getInstance().isLoggedIn()));
        ListenerManager.addLoginOutListener(() -> setLoggedIn(false));
    }

    public static LoginStateListeners getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /** Adds a listener of one or more of the kinds above; adding it again does nothing. */
    public void addListener(Object listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    /** Records a login or logout and tells the listeners; an unchanged state tells no one. */
    public void setLoggedIn(boolean isLogin) {
        // Drops repeats: two logouts in a row tell the listeners only once.
        if (loggedIn == isLogin) {
            return;
        }
        loggedIn = isLogin;
        // Per listener the state call comes first, then onLoginSuccess on login or onLogout on
        // logout; an object implementing all three gets two calls for each change.
        for (Object listener : listeners) {
            if (listener instanceof LoginStateListener) {
                ((LoginStateListener) listener).onLoginStateChanged(isLogin);
            }
            if (isLogin && listener instanceof LoginSuccessListener) {
                ((LoginSuccessListener) listener).onLoginSuccess();
            }
            if (!isLogin && listener instanceof Listener) {
                ((Listener) listener).onLogout();
            }
        }
    }

    /**
     * Unlike setLoggedIn there is no stored state here, so every call is passed on even when the
     * value has not changed.
     */
    public void notifyPageVisibilityChanged(boolean visible) {
        for (Object listener : listeners) {
            if (listener instanceof Page.Listener) {
                ((Page.Listener) listener).onPageVisibilityChanged(visible);
            }
        }
    }

    public void notifyForegroundChanged(boolean foreground) {
        for (Object listener : listeners) {
            if (listener instanceof Page.Listener) {
                ((Page.Listener) listener).onForegroundChanged(foreground);
            }
        }
    }
}

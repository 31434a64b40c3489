/*
 * Decides when the assistant window is shown, hidden or launched, and does so as a lazily created
 * singleton. It owns the window adapter and an OnlineStateTracker that feeds order, home-page and
 * online state into that adapter. It reacts to login, page-visibility, foreground, network and
 * config events. An on/off switch is kept in memory and written to preferences after a delay, and
 * while the switch is on a ResultHandler is registered with ListenerRegistry.
 */
package app.assistant.window;

import android.app.Activity;
import android.content.Context;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.api.ConfigManager;
import com.didi.sdk.business.api.Events;
import com.didi.sdk.business.api.ListenerRegistry;
import com.didi.sdk.business.api.LoginStateListeners;
import com.didi.sdk.business.api.Prefs;
import com.didi.sdk.business.api.PreferenceManager;
import com.didi.sdk.business.core.assistantwindow.adapter.AssistantWindowAdapter;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.foundation.tools.AppLauncher;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.SystemUtils;
import windowapi.AssistantWindow;
import windowapi.WindowManager;
import windowevent.StateEvent;

/**
 * Singleton behind AssistantWindow. Ties together the window adapter,
 * the online-state tracker and the SDK's event/listener registries.
 */
public class AssistantWindowSwitch extends OnlineStateBusinessServiceProvider.OnlineStateListenerAdapter2
        implements LoginStateListeners.Page.Listener, LoginStateListeners.LoginStateListener, Events.Listener {

    private static final String PREF_BACKGROUND = "hh_assistant_window_bg";
    private static final String PREF_SWITCHER_STATE = "hh_assistant_window_switcher_state";

    private static final boolean ENABLED_BY_DEFAULT = true;

    private AppLog.Callback appLogCallback;
    private Runnable saveSwitchRunnable;

    private final Context appContext = AppContextHolder.getInstance().getAppContext();
    private final Prefs.Store prefs = PreferenceManager.getInstance().getPreferences(PREF_BACKGROUND);
    /**
     * Read once, at construction. The key carries the environment id, so each id keeps its own
     * setting, and a missing value counts as enabled.
     */
    private boolean switchEnabled = prefs.getBoolean(PREF_SWITCHER_STATE + BusinessEnv.getInstance().getId(),
            ENABLED_BY_DEFAULT);
    /**
     * Field initializers run in declaration order before the constructor body. So the adapter
     * exists before the tracker, and the tracker reports its initial state to the adapter at once.
     */
    private final AssistantWindowAdapter ui = AssistantWindowAdapter.create(appContext, prefs);
    private final OnlineStateTracker stateTracker = new OnlineStateTracker(ui);

    private AssistantWindowSwitch() {
        updateListenerEnabled(switchEnabled);

        BusinessEnv.getInstance().registerLoginListener(this);
        OnlineStateBusinessService.getInstance().addListener(this);
        ConfigManager.getInstance().register(2, this);
    }

    private static class InstanceHolder {
        private static final AssistantWindowSwitch INSTANCE = new AssistantWindowSwitch();
    }

    public static AssistantWindowSwitch getInstance() {
        return AssistantWindowSwitch.InstanceHolder.INSTANCE;
    }

    /**
     * Checks only that an adapter exists and the user is logged in; callers such as
     * onPageVisibilityChanged check the switch first.
     */
    public void startWindow() {
        if (hasAdapter() && BusinessEnv.getInstance().getLoginStateListeners().isLoggedIn()) {
            ui.showWindow();
        }
    }

    public void disableWindow() {
        if (hasAdapter()) {
            setSwitchEnabled(false);
            updateListenerEnabled(false);
        }
    }

    public boolean isShowing() {
        return hasAdapter() && ui.isShowing();
    }

    public void forwardState(StateEvent event) {
        stateTracker.forwardState(event);
    }

    public void registerListener() {
        BusinessEnv.getInstance().getLoginStateListeners().addListener(this);
    }

    public void addCallback(final AssistantWindow.Callback cb) {
        ui.addCallback(cb);
    }

    /**
     * True only when there is an adapter, the switch is on and the adapter can show. hasAdapter is
     * evaluated first, so canShowWindow is never reached without an adapter.
     */
    public boolean isWindowEnabled() {
        return hasAdapter() && switchEnabled && canShowWindow();
    }

    /**
     * Shows nothing now; it attaches a callback to the adapter. When the window later appears, the
     * switch is turned on and persisted and the handler is registered, all before cb.onShown runs.
     * Each call attaches another callback. Without an adapter, cb gets onShown(null) at once.
     */
    public void showIfEnabled(final AssistantWindow.Callback cb) {
        if (hasAdapter()) {
            ui.addCallback(new AssistantWindow.Callback() {
                @Override
                public void onDismiss(Activity activity) {
                    if (cb != null) {
                        cb.onDismiss(activity);
                    }
                }

                @Override
                public void onShown(Activity activity) {
                    setSwitchEnabled(true);
                    updateListenerEnabled(true);
                    if (cb != null) {
                        cb.onShown(activity);
                    }
                }
            });
        } else if (cb != null) {
            cb.onShown(null);
        }
    }

    /**
     * Asks the adapter to show with both flags true, and turns the switch on when the window
     * appears, as in showIfEnabled. Without an adapter, cb is never called.
     */
    public void requestShowForced(final AssistantWindow.Callback cb) {
        if (hasAdapter()) {
            ui.showWithCallback(true, new AssistantWindow.Callback() {
                @Override
                public void onDismiss(Activity activity) {
                    if (cb != null) {
                        cb.onDismiss(activity);
                    }
                }

                @Override
                public void onShown(Activity activity) {
                    setSwitchEnabled(true);
                    updateListenerEnabled(true);
                    if (cb != null) {
                        cb.onShown(activity);
                    }
                }
            }, true);
        }
    }

    public void launchIfNeeded() {
        if (hasAdapter() && isWindowEnabled() && !SystemUtils.appState.isBackground(appContext)) {
            AppLauncher.launch(appContext);
        }
    }

    public void onNetworkReady(boolean ready) {
        if (ready) {
            launchIfNeeded();
        }
    }

    /**
     * Delegates to the launchIfNeeded of the WindowManager singleton, not to this class's own
     * method.
     */
    @Override
    public void onEvent(Events.Event event) {
        WindowManager.getInstance().launchIfNeeded();
    }

    @Override
    public void onEventEnd(Events.Event event) {
    }

    @Override
    public void onPageVisibilityChanged(boolean visible) {
        // Visible maps to 1 and hidden to 2, and ResultHandler turns 1 into hide and 2 into show,
        // so a page becoming visible dismisses the window. This is skipped while the app is in the
        // background or before any handler exists.
        if (appLogCallback != null && !SystemUtils.appState.isBackground(appContext)) {
            appLogCallback.onResult(visible ? 1 : 2);
        }
        // Runs for both visible and hidden. So with the switch on, a change to visible first
        // dismisses the window through the handler and then calls startWindow.
        if (switchEnabled) {
            startWindow();
        }
    }

    @Override
    public void onForegroundChanged(boolean fg) {
        if (fg) {
            launchIfNeeded();
        }
    }

    @Override
    public void onLoginStateChanged(boolean loggedIn) {
        if (!loggedIn && ui != null) {
            ui.dismiss();
        }
    }

    public boolean hasAdapter() {
        return ui != null;
    }

    public boolean canShowWindow() {
        return ui.canShow(appContext);
    }

    /**
     * The handler is created once and reused, so the instance unregistered on disable is the same
     * one registered on enable.
     */
    private void updateListenerEnabled(boolean enabled) {
        if (hasAdapter()) {
            if (enabled) {
                if (appLogCallback == null) {
                    appLogCallback = new ResultHandler();
                }
                ListenerRegistry.getInstance().register(appLogCallback);
            } else if (appLogCallback != null) {
                ListenerRegistry.getInstance().unregister(appLogCallback);
            }
        }
    }

    /**
     * The field changes at once, but the write is deferred 1000 ms. One reused task does the write
     * and reads switchEnabled when it runs, so the latest value is stored.
     */
    private void setSwitchEnabled(boolean enabled) {
        switchEnabled = enabled;
        if (saveSwitchRunnable == null) {
            saveSwitchRunnable = new SaveSwitchTask();
        }
        Schedulers.postDelayed(saveSwitchRunnable, 1000L);
    }

    // Persists the switch state under a key bound to the current id.
    private class SaveSwitchTask implements Runnable {

        private static final long DELAY_MS = 1000L;

        @Override
        public void run() {
            // The id is read when the write runs, so if it changed during the delay the value is
            // stored under the new id.
            prefs.putBoolean(PREF_SWITCHER_STATE + BusinessEnv.getInstance().getId(), switchEnabled);
        }
    }

    private class ResultHandler implements AppLog.Callback {

        @Override
        public void onResult(int result) {
            // Code 2 shows the window and code 1 hides it; any other code is ignored.
            if (result == 2) {
                showWindow();
            } else if (result == 1) {
                hideWindow();
            }
        }

        private void hideWindow() {
            if (ui != null) {
                ui.dismiss();
            }
        }

        private void showWindow() {
            // Refreshes the tracker first so the adapter holds the current order, home-page and
            // online state before showing. Showing also needs login, an active environment and
            // isWindowEnabled.
            stateTracker.refreshState();
            BusinessEnv env = BusinessEnv.getInstance();
            if (env.getLoginStateListeners().isLoggedIn() && env.isActive() &&
                    isWindowEnabled()) {
                ui.show();
            }
        }
    }
}

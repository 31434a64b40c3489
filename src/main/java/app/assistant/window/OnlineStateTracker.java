/*
 * Works out which of four states applies (none, online, home page, or blocked by an order) and
 * reports every update to a StateCallback. Updates come from online-service start/end
 * notifications, from home or order activities being created or destroyed, from refreshState
 * calls, and from a StateDispatcher fed by forwardState. Each setState passes the new state plus
 * the value the dispatcher last emitted. Each dispatcher emission passes the current state plus
 * the emitted value.
 */
package app.assistant.window;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.ActivityCallbacks;
import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.PageChecker;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import orders.OrderManager;
import windowevent.StateEvent;
import windowstate.StateDispatcher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Tracks the online, home-page and order state and reports each change to a callback.
 * Registered with OnlineStateBusinessService so it hears online/offline events.
 */
public class OnlineStateTracker implements OnlineStateBusinessServiceProvider.OnlineStateListener,
        OnlineStateBusinessServiceProvider.Keep {

    public interface StateCallback {

        @Retention(RetentionPolicy.RUNTIME)
        @interface State {
            int STATE_NONE = 0;
            int STATE_ONLINE = 1;
            int STATE_ACTIVITY = 2;
            int STATE_BLOCKED = 3;
        }

        void onStateChanged(@State int state, int lastState);
    }

    @StateCallback.State
    private int state = StateCallback.State.STATE_NONE;

    /**
     * Stays -1 until the dispatcher emits its first value; setState passes it as lastState.
     */
    private int lastSentState = -1;

    private final StateCallback callback;
    private StateDispatcher dispatcher;

    /**
     * With a null callback nothing is registered and no dispatcher is created, so forwardState
     * does nothing. Otherwise the callback receives the initial state synchronously, before any
     * listener is added.
     */
    public OnlineStateTracker(StateCallback cb) {
        callback = cb;

        if (callback != null) {
            refreshState();
            OnlineStateBusinessService.getInstance().addListener(this);
            registerActivityCallbacks();
            OnlineStateTracker self = this;
            dispatcher = new StateDispatcher((newState) -> self.notifyState(newState));
        }
    }

    /**
     * These two handlers set NONE and ONLINE directly, without checking for orders or pages.
     */
    @Override
    public void onEndOff(boolean b, @Nullable Bundle bundle) {
        setState(StateCallback.State.STATE_NONE);
    }

    @Override
    public void onStartOff(boolean b, @Nullable Bundle bundle) {
        setState(StateCallback.State.STATE_ONLINE);
    }

    private void notifyState(int newState) {
        lastSentState = newState;
        if (callback != null) {
            callback.onStateChanged(state, newState);
        }
    }

    @StateCallback.State
    public int getState() {
        return state;
    }

    /**
     * Notifies the callback on every call, even when the state is unchanged.
     */
    private void setState(@StateCallback.State int newState) {
        state = newState;
        if (callback != null) {
            callback.onStateChanged(state, lastSentState);
        }
    }

    public void forwardState(StateEvent event) {
        if (dispatcher != null) {
            dispatcher.dispatch(event);
        }
    }

    /**
     * Only home and order pages count. Creating one sets its state directly, destroying one
     * recomputes the state from scratch, and other pages are ignored.
     */
    private void registerActivityCallbacks() {
        AppContextHolder.getInstance().getApplication().registerActivityLifecycleCallbacks(new ActivityCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle bundle) {
                if (PageChecker.getInstance().isHomePage(activity)) {
                    setState(StateCallback.State.STATE_ACTIVITY);
                } else if (PageChecker.getInstance().isOrderPage(activity)) {
                    setState(StateCallback.State.STATE_BLOCKED);
                }
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (PageChecker.getInstance().isHomePage(activity)
                        || PageChecker.getInstance().isOrderPage(activity)) {
                    refreshState();
                }
            }
        });
    }

    /**
     * The first match wins: a current order gives BLOCKED, then a home page on top gives ACTIVITY,
     * then being online gives ONLINE, and otherwise NONE. For example, being online with an order
     * yields BLOCKED.
     */
    public void refreshState() {
        if (OrderManager.getInstance().getCurrent().getOrder() != null) {
            setState(StateCallback.State.STATE_BLOCKED);
        } else if (PageChecker.getInstance().isHomePage(AppContextHolder.getInstance().getTopActivity())) {
            setState(StateCallback.State.STATE_ACTIVITY);
        } else if (OnlineStateBusinessService.getInstance().isOnline()) {
            setState(StateCallback.State.STATE_ONLINE);
        } else {
            setState(StateCallback.State.STATE_NONE);
        }
    }
}

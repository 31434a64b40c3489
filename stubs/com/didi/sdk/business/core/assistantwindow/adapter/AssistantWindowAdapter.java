// Stand-in for the floating assistant window UI (not served): draws nothing, keeps whether the window shows.
package com.didi.sdk.business.core.assistantwindow.adapter;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.Prefs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.assistant.window.OnlineStateTracker;
import windowapi.AssistantWindow;

/**
 * The window shows when asked unless the host state blocks it (an order in service), and only with
 * the overlay permission; a blocking state dismisses it. Callbacks hear each show and dismiss.
 */
public class AssistantWindowAdapter implements OnlineStateTracker.StateCallback {
    private final Context context;
    private final List<AssistantWindow.Callback> callbacks = new CopyOnWriteArrayList<>();
    private volatile boolean showing;
    private volatile int state = OnlineStateTracker.StateCallback.State.STATE_NONE;

    private AssistantWindowAdapter(Context context) {
        this.context = context;
    }

    public static AssistantWindowAdapter create(Context context, Prefs.Store prefs) {
        return new AssistantWindowAdapter(context);
    }

    @Override
    public void onStateChanged(int state, int lastState) {
        this.state = state;
        if (state == OnlineStateTracker.StateCallback.State.STATE_BLOCKED) {
            dismiss();
        }
    }

    public boolean canShow(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public boolean isShowing() {
        return showing;
    }

    public void addCallback(AssistantWindow.Callback cb) {
        if (cb != null) {
            callbacks.add(cb);
        }
    }

    public void show() {
        showWithCallback(false, null, false);
    }

    public void showWindow() {
        show();
    }

    /** force shows even while the state blocks; the stand-in has no animation to run. */
    public void showWithCallback(boolean force, AssistantWindow.Callback cb, boolean animate) {
        if (showing || !canShow(context)
                || (!force && state == OnlineStateTracker.StateCallback.State.STATE_BLOCKED)) {
            return;
        }
        showing = true;
        Activity top = AppContextHolder.getInstance().getTopActivity();
        for (AssistantWindow.Callback c : callbacks) {
            c.onShown(top);
        }
        if (cb != null) {
            cb.onShown(top);
        }
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        Activity top = AppContextHolder.getInstance().getTopActivity();
        for (AssistantWindow.Callback c : callbacks) {
            c.onDismiss(top);
        }
    }
}

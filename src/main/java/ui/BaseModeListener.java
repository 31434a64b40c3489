/*
 * Base ModeListener that passes calls on to an optional list of child listeners. bind stores the
 * Fragment, runs this object's own onResponse first, then binds every child with the same
 * arguments; onActivityResult only forwards to children. The child list stays null until the first
 * addListener, and both forwarding loops skip it while null.
 */
package ui;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;

import java.util.ArrayList;

public abstract class BaseModeListener<V extends Creator> implements ModeListener<V> {
    public Context context;
    public ArrayList<ModeListener> listeners;
    public Fragment fragment;
    public V creator;
    public long lastTime;

    public BaseModeListener(Context context, V creator) {
        this.context = context;
        this.creator = creator;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (listeners != null) {
            for (ModeListener listener : listeners) {
                listener.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    public void startActivityIfAlive(Intent intent, int requestCode) {
        // Does nothing unless bind has set a fragment whose activity exists and is not finishing.
        if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void bind(Fragment fragment, ListenModeResponse listenModeResponse) {
        this.fragment = fragment;
        onResponse(listenModeResponse);
        if (listeners != null) {
            for (ModeListener listener : listeners) {
                listener.bind(fragment, listenModeResponse);
            }
        }
    }

    /**
     * True when the previous call was under 1000 ms ago; lastTime updates on every call, so calls
     * at 5000 and 5600 ms give false then true, and steady calls 900 ms apart keep returning true.
     */
    public boolean shouldThrottle() {
        long currentTime = System.currentTimeMillis();
        boolean isThrottle = currentTime - lastTime < 1000L;
        lastTime = currentTime;
        return isThrottle;
    }

    @Override
    public void addListener(ModeListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }
}

/*
 * Registered on a host Lifecycle, it removes itself and cancels its request by tag once the host
 * is destroyed. CommonRequestCallback calls detach on the main thread when a result arrives, so a
 * finished request is not cancelled afterwards.
 */
package com.didi.sdk.foundation.net.biz;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.didi.sdk.foundation.net.NetRequestManager;

/**
 * Cancels a request when its host's lifecycle is destroyed; detached once the result arrives.
 */
public final class NetRequestObserver implements LifecycleEventObserver {

    /** Gives the tag that cancel(tag) is called with. */
    public interface RequestTagProvider {
        Object getRequestTag();
    }

    private final Lifecycle lifecycle;
    private final RequestTagProvider tagProvider;

    public NetRequestObserver(Lifecycle lifecycle, RequestTagProvider tagProvider) {
        this.lifecycle = lifecycle;
        this.tagProvider = tagProvider;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            detach();
            Object tag = tagProvider.getRequestTag();
            // A null tag leaves nothing to cancel, but the observer has already been removed.
            if (tag != null) {
                NetRequestManager.getInstance().cancel(tag);
            }
        }
    }

    /** Must run on the main thread, as lifecycle changes do. */
    public void detach() {
        // Removing an observer that is no longer registered does nothing, so detach may run again
        // after a destroy has already detached it.
        lifecycle.removeObserver(this);
    }
}

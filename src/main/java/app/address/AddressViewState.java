/*
 * Process-wide singleton that holds a title, two views, a listener and a city callback for one
 * owner at a time, identified by an int. A caller claims the slot with claimOwner and fills it
 * with the setters. Readers pass their owner id to the getters, which return null to anyone else.
 * release with the same id clears the slot for the next claim.
 */
package app.address;

import android.view.View;

import java.lang.ref.WeakReference;

import app.maptrack.ViewStateListener;

/**
 * 用于共享view时候的数据
 *
 */
public class AddressViewState {
    /**
     * -1 means unowned. claimOwner succeeds only from this state, so a second claimer is ignored
     * until the first calls release. Getters called with -1 while the slot is unowned still return
     * whatever fields are set.
     */
    public int owner = -1;
    public String title = null;
    public View contentView = null;
    public View actionView = null;
    public ViewStateListener listener = null;
    public CitySelectCallback callback = null;
    /**
     * This field is outside the owner scheme: getViewFromRef returns it to any caller, and release
     * leaves it in place.
     */
    public WeakReference<View> viewRef = null;

    /**
     * Setters store values without checking the owner, so any caller can overwrite the current
     * owner's data.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public void setViewRef(WeakReference<View> viewRef) {
        this.viewRef = viewRef;
    }

    public void setListener(ViewStateListener listener) {
        this.listener = listener;
    }

    public void setActionView(View actionView) {
        this.actionView = actionView;
    }

    /**
     * Each owner-scoped getter returns its field only when the id matches. For example, with owner
     * 7, getContentView(7) returns the view and getContentView(8) returns null.
     */
    public View getContentView(int owner) {
        if (this.owner == owner) {
            return contentView;
        } else {
            return null;
        }
    }

    public ViewStateListener getListener(int owner) {
        if (this.owner == owner) {
            return listener;
        } else {
            return null;
        }
    }

    public String getTitle(int owner) {
        if (this.owner == owner) {
            return title;
        } else {
            return null;
        }
    }

    public View getActionView(int owner) {
        if (this.owner == owner) {
            return actionView;
        } else {
            return null;
        }
    }

    public CitySelectCallback getCallback(int owner) {
        if (this.owner == owner) {
            return callback;
        } else {
            return null;
        }
    }

    public void setCallback(CitySelectCallback callback) {
        this.callback = callback;
    }

    public View getViewFromRef() {
        if (viewRef != null) {
            return viewRef.get();
        } else {
            return null;
        }
    }

    /**
     * A mismatched id is a no-op, so one owner cannot clear another owner's state.
     */
    public void release(int owner) {
        if (this.owner == owner) {
            title = null;
            contentView = null;
            listener = null;
            callback = null;
            actionView = null;
            this.owner = -1;
        }
    }

    /**
     * Does not report whether the claim won. If the slot is already held, the call silently leaves
     * the old owner in place.
     */
    public void claimOwner(int owner) {
        if (this.owner == -1) {
            this.owner = owner;
        }
    }

    public static AddressViewState getInstance() {
        return Holder.getInstance();
    }

    /**
     * INSTANCE is created when Holder is first initialized. JVM class initialization makes that
     * creation happen once, even across threads.
     */
    public static final class Holder {
        public static final AddressViewState INSTANCE = new AddressViewState();

        public static AddressViewState getInstance() {
            return INSTANCE;
        }
    }
}

/*
 * Declares the online-state contract, its listener types and EndOffParams, the value passed with
 * every end-off. The EndOffParams factories set the fields for each kind of end-off:
 * driver-confirmed, intervene-cancelled, pushed by an event, or a copy of a stored one.
 * InterveneState is a shared flag with plain get and set.
 */
package com.didi.sdk.business.core.carstatus.api;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 * Online state of the driver (going online is "start off", going offline "end off"), served by the
 * car-status module. The server responses are those of
 * {@link com.didi.sdk.business.api.OnlineStateServiceProvider}.
 */
public interface OnlineStateBusinessServiceProvider {

    boolean isOnline();

    /** Same as {@link #isOnline()}, for callers that read it as the driver's state. */
    boolean getDriverOnlineState();

    /**
     * Registers for both directions; addOnlineStateListener is a second name for the same call.
     */
    void addListener(OnlineStateListener listener);

    void addOnlineStateListener(OnlineStateListener listener);

    /**
     * Takes the listener object that was added, not a wrapper.
     */
    void removeListener(OnlineStateListener listener);

    /** Goes online through the start-off checks. */
    void startOff();

    /** Goes on with start-off after the driver confirmed an intercept dialog. */
    void confirmStartOff();

    void endOff(EndOffParams params);

    /** A plain end-off asked for by the driver. */
    void goOffline();

    /** The params of the last end-off, or null before the first one. */
    @Nullable
    EndOffParams getEndOffParams();

    /** Shows the end-off intervene dialog; the params are used when the driver still goes offline. */
    void showIntervene(EndOffParams params);

    InterveneState getInterveneState();

    /** Handles a travel-publish error that needs the online-state flow; true when handled. */
    boolean handleTravelPublishError(@Nullable Object data);

    /** Hears the result of going online (start off) and offline (end off). */
    interface OnlineStateListener {
        /**
         * OnlineStateBusinessServiceProviderImpl always passes null extras, so listeners must not
         * rely on them.
         */
        void onStartOff(boolean success, @Nullable Bundle extras);

        void onEndOff(boolean success, @Nullable Bundle extras);
    }

    /** Marks a listener that stays registered for the whole process. */
    interface Keep {
    }

    /** A listener with empty callbacks; subclasses override what they need. */
    abstract class OnlineStateListenerAdapter implements OnlineStateListener {
        /**
         * Both callbacks are empty, so a subclass may override only the direction it needs.
         */
        @Override
        public void onStartOff(boolean success, @Nullable Bundle extras) {
        }

        @Override
        public void onEndOff(boolean success, @Nullable Bundle extras) {
        }
    }

    /** An adapter kept for the whole process. */
    abstract class OnlineStateListenerAdapter2 extends OnlineStateListenerAdapter implements Keep {
    }

    /** Whether the end-off intervene dialog is showing. */
    class InterveneState {
        /**
         * Volatile, so a flag set on one thread is seen on another without locking.
         */
        private volatile boolean showing;

        public boolean isShowing() {
            return showing;
        }

        public void setShowing(boolean showing) {
            this.showing = showing;
        }
    }

    /** Who asked for the end-off. */
    @Retention(RetentionPolicy.RUNTIME)
    @interface EndOffCategory {
        /**
         * Plain int constants in an annotation type; the annotation marks fields but the compiler
         * does not check that they hold one of these values.
         */
        int CATEGORY_DRIVER = 1;
        int CATEGORY_PUSH = 2;
        int CATEGORY_SYSTEM = 3;
    }

    /** Where the end-off was asked for; 99 is the server's need-offline answer. */
    @Retention(RetentionPolicy.RUNTIME)
    @interface EndOffScene {
        int SCENE_DEFAULT = 0;
        int SCENE_INTERVENE_CANCEL = 98;
        /**
         * fromEventType puts an event type into scene, so scene can hold values other than these
         * three.
         */
        int SCENE_SERVER = 99;
    }

    /** The arguments of one end-off request. */
    class EndOffParams {
        public boolean autoOff;
        @EndOffCategory
        public int category = EndOffCategory.CATEGORY_DRIVER;
        @EndOffScene
        public int scene = EndOffScene.SCENE_DEFAULT;
        public boolean privilege;
        /**
         * False unless set; only create() sets it among the factories.
         */
        public boolean confirmed;
        public boolean force;
        @Nullable
        public Map<String, String> cashList;

        /** A driver's end-off that the driver confirmed. */
        public static EndOffParams create() {
            EndOffParams params = new EndOffParams();
            params.confirmed = true;
            return params;
        }

        /** Reports that the driver cancelled the intervene dialog. */
        public static EndOffParams createCancel() {
            // Only scene changes; confirmed stays false and the category stays driver.
            EndOffParams params = new EndOffParams();
            params.scene = EndOffScene.SCENE_INTERVENE_CANCEL;
            return params;
        }

        /** An automatic end-off asked for by a pushed event of the given type. */
        public static EndOffParams fromEventType(int eventType) {
            // Example: fromEventType(5) gives autoOff true, category push and scene 5.
            EndOffParams params = new EndOffParams();
            params.autoOff = true;
            params.category = EndOffCategory.CATEGORY_PUSH;
            params.scene = eventType;
            return params;
        }

        /** A copy to send again, e.g. to retry a stored end-off. */
        public static EndOffParams toBizParams(EndOffParams params) {
            // A shallow copy: cashList is the same map object, so changing its entries changes
            // both params.
            EndOffParams copy = new EndOffParams();
            copy.autoOff = params.autoOff;
            copy.category = params.category;
            copy.scene = params.scene;
            copy.privilege = params.privilege;
            copy.confirmed = params.confirmed;
            copy.force = params.force;
            copy.cashList = params.cashList;
            return copy;
        }
    }
}

/*
 * Groups three callback types that each carry only an int. StateCallback and Listener have the
 * same shape, so the name chosen shows the intended use but not the values.
 */
package com.didi.sdk.business.api;

/**
 * Callbacks that the app's modules hand to one another for state and results.
 */
public interface AppLog {

    /** Told a result code. */
    interface Callback {
        void onResult(int result);
    }

    /** Told a state code, such as the driver's foreground state (1 active, 2 not). */
    interface StateCallback {
        void onStateChanged(int state);
    }

    /** Told a state code, such as a permission state. */
    interface Listener {
        void onStateChanged(int state);
    }
}

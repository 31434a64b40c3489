/*
 * Declares the boolean settings store that PreferenceManager hands out, read with a fallback
 * default.
 */
package com.didi.sdk.business.api;

/**
 * Small named settings stores (see {@link PreferenceManager}).
 */
public interface Prefs {

    /** A settings store of booleans. */
    interface Store {
        boolean getBoolean(String key, boolean defValue);

        void putBoolean(String key, boolean value);
    }
}

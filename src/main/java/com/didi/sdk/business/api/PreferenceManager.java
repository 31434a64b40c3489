/*
 * Wraps the app context's private SharedPreferences of a name as a boolean-only Prefs.Store.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Gives the settings store of a name, kept in the app's SharedPreferences of that name.
 */
public class PreferenceManager {
    private static final PreferenceManager INSTANCE = new PreferenceManager();

    public static PreferenceManager getInstance() {
        return INSTANCE;
    }

    public Prefs.Store getPreferences(String name) {
        SharedPreferences prefs = AppContextHolder.getInstance().getAppContext()
                .getSharedPreferences(name, Context.MODE_PRIVATE);
        // A new wrapper is made on each call, but Android gives the same SharedPreferences for the
        // same name, so writes through one wrapper are read by every other.
        return new Prefs.Store() {
            @Override
            public boolean getBoolean(String key, boolean defValue) {
                return prefs.getBoolean(key, defValue);
            }

            @Override
            public void putBoolean(String key, boolean value) {
                // apply changes the in-memory values at once and writes to disk in the background;
                // no result is returned.
                prefs.edit().putBoolean(key, value).apply();
            }
        };
    }
}

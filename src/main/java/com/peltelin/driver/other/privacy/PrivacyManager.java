/*
 * Keeps one boolean in a private settings file, read and written through the application context,
 * so every caller sees the same answer across pages and restarts.
 */
package com.peltelin.driver.other.privacy;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.business.api.AppContextHolder;

/**
 * Whether the driver has accepted the privacy agreement; kept in settings so it holds across
 * restarts. The agreement page sets it.
 */
public final class PrivacyManager {

    private static final String PREFS_NAME = "privacy";
    private static final String KEY_AGREED = "agreed";
    private static final PrivacyManager INSTANCE = new PrivacyManager();

    public static PrivacyManager getInstance() {
        return INSTANCE;
    }

    public boolean isAgreed() {
        // A fresh install has no entry and reads as not agreed.
        return prefs().getBoolean(KEY_AGREED, false);
    }

    public void setAgreed(boolean agreed) {
        // apply writes to disk in the background, but isAgreed reads the new value back at once.
        prefs().edit().putBoolean(KEY_AGREED, agreed).apply();
    }

    private SharedPreferences prefs() {
        return AppContextHolder.getInstance().getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}

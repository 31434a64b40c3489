/*
 * Stores one boolean in the private "utils_holder" preferences under "screen_on_enabled" so that
 * it survives restarts.
 */
package com.didi.sdk.tools.utils;

import android.content.Context;

/**
 * Holds app-wide switches kept across restarts.
 */
public final class UtilsHolder {

    private UtilsHolder() {
    }

    /** The keep-screen-on mark, set while the driver is online. */
    public static final class Holder {

        public static final Holder INSTANCE = new Holder();

        private static final String PREFS = "utils_holder";
        private static final String KEY_ENABLED = "screen_on_enabled";

        private Holder() {
        }

        public void setEnabled(Context context, boolean enabled) {
            if (context == null) {
                return;
            }
            // A null context is ignored above; apply updates the in-memory preferences at once and
            // writes to disk later without blocking the caller.
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_ENABLED, enabled).apply();
        }
    }
}

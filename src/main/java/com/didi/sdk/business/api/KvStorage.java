/*
 * get wraps the private settings file of the given name in a new KvStore on every call. Stores
 * with the same name share one file, so they see each other's writes. Writes use apply, which
 * returns before the disk write ends.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Named key-value stores, each kept in the app's settings file of its name.
 */
public class KvStorage {

    private static final KvStorage INSTANCE = new KvStorage();

    public static KvStorage getInstance() {
        return INSTANCE;
    }

    /** The store of the name. */
    public KvStore get(String name) {
        // When getAppContext returns null, this call throws NullPointerException.
        return new KvStore(AppContextHolder.getInstance().getAppContext()
                .getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public static class KvStore {
        private final SharedPreferences prefs;

        KvStore(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public String getString(String key, String defaultValue) {
            return prefs.getString(key, defaultValue);
        }

        public void putString(String key, String value) {
            prefs.edit().putString(key, value).apply();
        }

        public void clear() {
            prefs.edit().clear().apply();
        }
    }
}

/*
 * Wraps one private SharedPreferences file, named by KEY_JVMTI_SP_CONFIG, as a lazily created
 * singleton with typed getters and setters. Every put goes through one shared Editor and is
 * committed synchronously at once, so the value is written when the call returns. The key
 * constants name the entries callers store.
 */
package hx;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Set;

public class PrefsStore {

    public static final String KEY_BUILD_VERSION = "build_version";
    public static final String KEY_ENABLE_FUNCTIONS = "enable_functions";
    public static final String KEY_COVERAGE_INTERVAL = "coverage_interval";
    public static final String KEY_DISABLE_PHONE_MODEL = "disable_phone_model";
    public static final String KEY_ENABLE_JVMTI = "enable_jvmti";
    public static final String KEY_JVMTI_SP_CONFIG = "jvmti_sp_config";

    /**
     * One editor reused by every put; changes made through it are written by the next commit.
     */
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;
    public Context context;

    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built store.
     */
    public volatile static PrefsStore instance;

    public PrefsStore(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(KEY_JVMTI_SP_CONFIG, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * The context from the first call is the one kept; later calls return the same store whatever
     * context they pass.
     */
    public static PrefsStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    instance = new PrefsStore(context);
                }
            }
        }
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        commit();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /**
     * clear all data
     */
    public void clearAll() {
        // Clears every key in this file, not only the ones named by the constants.
        editor.clear();
        commit();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public Set<String> getStringSet(String key, Set<String> defValue) {
        return prefs.getStringSet(key, defValue);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        commit();
    }

    public void putStringSet(String key, Set<String> value) {
        editor.putStringSet(key, value);
        commit();
    }

    /**
     * commit() blocks the calling thread until the write finishes; its boolean result is not used.
     */
    public final void commit() {
        editor.commit();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        commit();
    }

    /**
     * A null or empty value removes the key instead of storing it, so getString then returns the
     * caller's default.
     */
    public void putString(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            editor.putString(key, value);
        } else {
            editor.remove(key);
        }
        commit();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }
}

/*
 * Wraps the private SharedPreferences file named performance behind one lazily created,
 * process-wide instance. The constructor opens the file and keeps a single Editor for the object's
 * lifetime. Every put method stages its change on that shared editor and then calls commit, so the
 * write happens at once on the calling thread. Getters read prefs directly, so they see each value
 * as soon as its put returns.
 */
package performance;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * SharedPreferences 工具类
 */

public class PerformancePrefs {

    public Context context;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    public static volatile PerformancePrefs instance;

    public SharedPreferences prefs;

    public SharedPreferences.Editor editor;

    public PerformancePrefs(Context context) {

        this.context = context;

        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        editor = prefs.edit();
    }

    /**
     * Only the Context of the very first call is kept. Later calls return the same instance
     * whatever context they pass.
     */
    public static PerformancePrefs getInstance(Context context) {

        if (instance == null) {
            synchronized (PerformancePrefs.class) {
                if (instance == null) {
                    instance = new PerformancePrefs(context);
                }
            }
        }
        return instance;
    }

    public void putString(String key, String value) {
        // A null or empty value removes the key instead of storing it, so a later getString
        // returns the caller's default.
        if (!TextUtils.isEmpty(value)) {
            editor.putString(key, value);
        } else {
            editor.remove(key);
        }
        commit();
    }

    public String getString(String key, String defaultValue) {

        return prefs.getString(key, defaultValue);
    }

    public void putInt(String key, int value) {

        editor.putInt(key, value);
        commit();
    }

    public int getInt(String key, int defaultValue) {

        return prefs.getInt(key, defaultValue);
    }

    public void putLong(String key, long value) {

        editor.putLong(key, value);
        commit();
    }

    public long getLong(String key, long defaultValue) {

        return prefs.getLong(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {

        editor.putBoolean(key, value);
        commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {

        return prefs.getBoolean(key, defaultValue);
    }

    public void clear() {

        editor.clear();
        commit();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    /**
     * Uses the blocking commit rather than apply, so each put and clear waits for the disk write
     * to finish.
     */
    public final void commit() {
        editor.commit();
    }


    public static final String PREFS_NAME = "performance";
    public static final String LAUNCH_SPEED_ENABLE_KEY = "launch_speed_enable";
    public static final String PAGE_SPEED_ENABLE_KEY = "page_speed_enable";
    public static final String NET_CONFIG_KEY = "net_config";
}

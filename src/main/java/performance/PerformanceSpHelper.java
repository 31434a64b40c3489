/*
 * Lazily created singleton over a private SharedPreferences file named by KEY_PERFORMANCE_SCHEME,
 * with typed getters and setters. The single Editor made in the constructor is reused for every
 * write. Each put or clear ends with a synchronous commit, so the change has been written when the
 * call returns. The other KEY_ constants are key names for this file.
 */
package performance;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PerformanceSpHelper {

    public static final String KEY_JOB_ID = "job_id";

    public static final String KEY_APP_VERSION = "app_version";

    public static final String KEY_BUILD_VERSION = "build_version";

    public static final String KEY_ENABLE_UPLOAD_FLAG = "enable_upload_flag";

    public static final String KEY_PERFORMANCE_SCHEME = "performance_scheme";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed helper
     * to other threads.
     */
    public static volatile PerformanceSpHelper instance = null;

    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PerformanceSpHelper(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(KEY_PERFORMANCE_SCHEME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Only the first call's context is kept, and contexts passed later are ignored.
     */
    public static PerformanceSpHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PerformanceSpHelper.class) {
                if (instance == null) {
                    instance = new PerformanceSpHelper(context);
                }
            }
        }
        return instance;
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        commit();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /**
     * Removes every key in this preferences file, not just the KEY_ constants.
     */
    public void clear() {
        editor.clear();
        commit();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        commit();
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

    // not APPLY!
    public final void commit() {
        // commit blocks the calling thread until the write finishes, and its success flag is
        // discarded here.
        editor.commit();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }


    public void putLong(String key, long value) {
        editor.putLong(key, value);
        commit();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }
}

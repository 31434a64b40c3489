/*
 * Wraps one SharedPreferences file for reading and writing int, long and string values, and names
 * the keys stored there. getInstance keeps the first instance it builds, and every write goes
 * through applyEditor.
 */
package v40;

import android.content.Context;
import android.content.SharedPreferences;

import z40.DeviceInfo;

public class PreferenceStore {

    public static final String keyAppVersion = "key_app_version";
    public static final String keyVersionId = "key_version_id";
    public static final String keyTaskId = "key_task_id";
    public static final String keyUpdateType = "key_update_type";
    public static final String keyUpdateApkOldPath = "key_update_apk_old_path";
    public static final String keyUpdateInterval = "key_update_interval";
    public static final String keyLastVersion = "key_last_version";
    public static final String keySuuid = "key_suuid";

    public static PreferenceStore instance = null;

    public SharedPreferences prefs;

    public PreferenceStore(Context context) {
        // The file name comes from the app name, so an app named demo, for example, stores its
        // values in demo_preferences.
        String name = DeviceInfo.getAppName() + "_preferences";
        prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            // Passing the application context keeps the cached store from holding a shorter-lived
            // context such as an activity. Later calls return this instance whatever context they
            // pass.
            instance = new PreferenceStore(context.getApplicationContext());
        }
        return instance;
    }


    public void putInt(String k, int v) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(k, v);
        applyEditor(edit);
    }

    public int getInt(String k, int defVal) {
        return prefs.getInt(k, defVal);
    }

    public long getLong(String k, long defVal) {
        return prefs.getLong(k, defVal);
    }

    public final void applyEditor(SharedPreferences.Editor edit) {
        // apply updates the in-memory values at once and writes to disk in the background. A read
        // right after a put sees the new value, but a failure to persist is not reported.
        edit.apply();
    }

    public String getString(String k, String v) {
        return prefs.getString(k, v);
    }

    public void putLong(String k, long v) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(k, v);
        applyEditor(edit);
    }

    public void putString(String k, String v) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(k, v);
        applyEditor(edit);
    }

}

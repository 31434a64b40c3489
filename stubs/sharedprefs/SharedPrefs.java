// Stand-in for the shared-preferences library (not served): a named key-value store.
package sharedprefs;

import android.os.Parcelable;

public interface SharedPrefs {

    /** Told the key of each value written or removed. */
    interface Listener {
        void onChanged(SharedPrefs prefs, String key);
    }

    void putBoolean(String key, boolean value);

    void putFloat(String key, float value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putString(String key, String value);

    <T extends Parcelable> void putParcelable(String key, T value);

    void putObject(String key, Object value);

    boolean getBoolean(String key, boolean defaultValue);

    float getFloat(String key, float defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    String getString(String key, String defaultValue);

    void remove(String key);

    boolean contains(String key);

    void clear();

    SharedPrefs putStringChained(String key, String value);

    SharedPrefs putIntChained(String key, int value);

    SharedPrefs putLongChained(String key, long value);

    SharedPrefs putFloatChained(String key, float value);

    SharedPrefs putBooleanChained(String key, boolean value);

    <T extends Parcelable> SharedPrefs putParcelableChained(String key, T value);

    SharedPrefs putObjectChained(String key, Object value);

    Object getObject(String key, Object defaultObj);

    <T extends Parcelable> T getParcelable(String key, T defaultValue);

    void registerListener(Listener callback);
}

// Stand-in for the shared-preferences library (not served): stores kept in Android SharedPreferences by name; parcelables and objects are held in memory for the process.
package sharedprefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;

import com.didi.sdk.business.api.AppContextHolder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PrefsFactory {

    private static final Map<String, SharedPrefs> STORES = new ConcurrentHashMap<>();

    private PrefsFactory() {
    }

    public static synchronized SharedPrefs create(String name) {
        SharedPrefs store = STORES.get(name);
        if (store == null) {
            store = new Store(name);
            STORES.put(name, store);
        }
        return store;
    }

    private static final class Store implements SharedPrefs {
        private final String name;
        private final Map<String, Object> objects = new ConcurrentHashMap<>();
        private final List<Listener> listeners = new CopyOnWriteArrayList<>();

        Store(String name) {
            this.name = name;
        }

        private SharedPreferences prefs() {
            return AppContextHolder.getInstance().getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        private void changed(String key) {
            for (Listener listener : listeners) {
                listener.onChanged(this, key);
            }
        }

        @Override
        public void putBoolean(String key, boolean value) {
            prefs().edit().putBoolean(key, value).apply();
            changed(key);
        }

        @Override
        public void putFloat(String key, float value) {
            prefs().edit().putFloat(key, value).apply();
            changed(key);
        }

        @Override
        public void putInt(String key, int value) {
            prefs().edit().putInt(key, value).apply();
            changed(key);
        }

        @Override
        public void putLong(String key, long value) {
            prefs().edit().putLong(key, value).apply();
            changed(key);
        }

        @Override
        public void putString(String key, String value) {
            prefs().edit().putString(key, value).apply();
            changed(key);
        }

        @Override
        public <T extends Parcelable> void putParcelable(String key, T value) {
            putObject(key, value);
        }

        @Override
        public void putObject(String key, Object value) {
            if (value == null) {
                objects.remove(key);
            } else {
                objects.put(key, value);
            }
            changed(key);
        }

        @Override
        public boolean getBoolean(String key, boolean defaultValue) {
            return prefs().getBoolean(key, defaultValue);
        }

        @Override
        public float getFloat(String key, float defaultValue) {
            return prefs().getFloat(key, defaultValue);
        }

        @Override
        public int getInt(String key, int defaultValue) {
            return prefs().getInt(key, defaultValue);
        }

        @Override
        public long getLong(String key, long defaultValue) {
            return prefs().getLong(key, defaultValue);
        }

        @Override
        public String getString(String key, String defaultValue) {
            return prefs().getString(key, defaultValue);
        }

        @Override
        public void remove(String key) {
            objects.remove(key);
            prefs().edit().remove(key).apply();
            changed(key);
        }

        @Override
        public boolean contains(String key) {
            return objects.containsKey(key) || prefs().contains(key);
        }

        @Override
        public void clear() {
            objects.clear();
            prefs().edit().clear().apply();
        }

        @Override
        public SharedPrefs putStringChained(String key, String value) {
            putString(key, value);
            return this;
        }

        @Override
        public SharedPrefs putIntChained(String key, int value) {
            putInt(key, value);
            return this;
        }

        @Override
        public SharedPrefs putLongChained(String key, long value) {
            putLong(key, value);
            return this;
        }

        @Override
        public SharedPrefs putFloatChained(String key, float value) {
            putFloat(key, value);
            return this;
        }

        @Override
        public SharedPrefs putBooleanChained(String key, boolean value) {
            putBoolean(key, value);
            return this;
        }

        @Override
        public <T extends Parcelable> SharedPrefs putParcelableChained(String key, T value) {
            putParcelable(key, value);
            return this;
        }

        @Override
        public SharedPrefs putObjectChained(String key, Object value) {
            putObject(key, value);
            return this;
        }

        @Override
        public Object getObject(String key, Object defaultObj) {
            Object value = objects.get(key);
            return value != null ? value : defaultObj;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends Parcelable> T getParcelable(String key, T defaultValue) {
            Object value = objects.get(key);
            return value instanceof Parcelable ? (T) value : defaultValue;
        }

        @Override
        public void registerListener(Listener callback) {
            if (callback != null) {
                listeners.add(callback);
            }
        }
    }
}

package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.peltelin.driver.app.HHDriverApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Named key-value storages of the app. Each storage is a SharedPreferences file of the same name;
 * objects are kept as Base64 text (Java serialization, or the parcel of a Parcelable).
 */
public class StorageApi {
    private static final String TAG = "StorageApi";
    private static final StorageApi INSTANCE = new StorageApi();

    /** A key-value storage. */
    public interface Storage {
        /** Told whether the writes took effect. */
        interface Callback {
            void onResult(boolean success);
        }

        void clear();

        boolean getBoolean(String key, boolean defValue);

        float getFloat(String key, float defValue);

        int getInt(String key, int defValue);

        long getLong(String key, long defValue);

        String getString(String key, String defValue);

        void putBoolean(String key, boolean value);

        void putFloat(String key, float value);

        void putInt(String key, int value);

        void putLong(String key, long value);

        void putString(String key, String value);

        void remove(String key);

        boolean containsKey(String key);

        void putObject2(String key, Object value);

        Object getObject2(String key, Object defValue);

        void putParcelable(String key, Parcelable value);

        Parcelable getParcelable(String key, Parcelable defValue);

        Storage putBooleanChain(String key, boolean value);

        Storage putStringChain(String key, String value);

        Storage putIntChain(String key, int value);

        Storage putLongChain(String key, long value);

        Storage putFloatChain(String key, float value);

        Storage putObjectChain(String key, Object value);

        Storage putParcelableChain(String key, Parcelable value);

        void setCallback(Callback callback);

        default boolean contains(String key) {
            return containsKey(key);
        }

        default boolean getBoolean(String key) {
            return getBoolean(key, false);
        }

        default void setLong(String key, long value) {
            putLong(key, value);
        }
    }

    private final Map<String, Storage> storages = new HashMap<>();

    public static StorageApi getInstance() {
        return INSTANCE;
    }

    /** The storage of the name; the same instance for the same name. */
    public synchronized Storage getStorage(String name) {
        Storage storage = storages.get(name);
        if (storage == null) {
            storage = new PreferencesStorage(
                    HHDriverApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE));
            storages.put(name, storage);
        }
        return storage;
    }

    private static class PreferencesStorage implements Storage {
        private final SharedPreferences prefs;

        PreferencesStorage(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        @Override
        public void clear() {
            prefs.edit().clear().apply();
        }

        @Override
        public boolean getBoolean(String key, boolean defValue) {
            return prefs.getBoolean(key, defValue);
        }

        @Override
        public float getFloat(String key, float defValue) {
            return prefs.getFloat(key, defValue);
        }

        @Override
        public int getInt(String key, int defValue) {
            return prefs.getInt(key, defValue);
        }

        @Override
        public long getLong(String key, long defValue) {
            return prefs.getLong(key, defValue);
        }

        @Override
        public String getString(String key, String defValue) {
            return prefs.getString(key, defValue);
        }

        @Override
        public void putBoolean(String key, boolean value) {
            prefs.edit().putBoolean(key, value).apply();
        }

        @Override
        public void putFloat(String key, float value) {
            prefs.edit().putFloat(key, value).apply();
        }

        @Override
        public void putInt(String key, int value) {
            prefs.edit().putInt(key, value).apply();
        }

        @Override
        public void putLong(String key, long value) {
            prefs.edit().putLong(key, value).apply();
        }

        @Override
        public void putString(String key, String value) {
            prefs.edit().putString(key, value).apply();
        }

        @Override
        public void remove(String key) {
            prefs.edit().remove(key).apply();
        }

        @Override
        public boolean containsKey(String key) {
            return prefs.contains(key);
        }

        @Override
        public void putObject2(String key, Object value) {
            if (value == null) {
                remove(key);
                return;
            }
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(value);
                out.close();
                putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
            } catch (Exception e) {
                Log.e(TAG, "putObject2 failed: " + key, e);
            }
        }

        @Override
        public Object getObject2(String key, Object defValue) {
            String text = getString(key, null);
            if (TextUtils.isEmpty(text)) {
                return defValue;
            }
            try (ObjectInputStream in = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
                return in.readObject();
            } catch (Exception e) {
                Log.e(TAG, "getObject2 failed: " + key, e);
                return defValue;
            }
        }

        @Override
        public void putParcelable(String key, Parcelable value) {
            if (value == null) {
                remove(key);
                return;
            }
            Parcel parcel = Parcel.obtain();
            try {
                parcel.writeParcelable(value, 0);
                putString(key, Base64.encodeToString(parcel.marshall(), Base64.DEFAULT));
            } finally {
                parcel.recycle();
            }
        }

        @Override
        public Parcelable getParcelable(String key, Parcelable defValue) {
            String text = getString(key, null);
            if (TextUtils.isEmpty(text)) {
                return defValue;
            }
            Parcel parcel = Parcel.obtain();
            try {
                byte[] bytes = Base64.decode(text, Base64.DEFAULT);
                parcel.unmarshall(bytes, 0, bytes.length);
                parcel.setDataPosition(0);
                Parcelable value = parcel.readParcelable(StorageApi.class.getClassLoader());
                return value != null ? value : defValue;
            } catch (RuntimeException e) {
                Log.e(TAG, "getParcelable failed: " + key, e);
                return defValue;
            } finally {
                parcel.recycle();
            }
        }

        @Override
        public Storage putBooleanChain(String key, boolean value) {
            putBoolean(key, value);
            return this;
        }

        @Override
        public Storage putStringChain(String key, String value) {
            putString(key, value);
            return this;
        }

        @Override
        public Storage putIntChain(String key, int value) {
            putInt(key, value);
            return this;
        }

        @Override
        public Storage putLongChain(String key, long value) {
            putLong(key, value);
            return this;
        }

        @Override
        public Storage putFloatChain(String key, float value) {
            putFloat(key, value);
            return this;
        }

        @Override
        public Storage putObjectChain(String key, Object value) {
            putObject2(key, value);
            return this;
        }

        @Override
        public Storage putParcelableChain(String key, Parcelable value) {
            putParcelable(key, value);
            return this;
        }

        /** Writes are applied at once, so the callback is told of success straight away. */
        @Override
        public void setCallback(Callback callback) {
            if (callback != null) {
                callback.onResult(true);
            }
        }
    }
}

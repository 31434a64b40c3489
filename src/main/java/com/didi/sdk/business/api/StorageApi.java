/*
 * Caches one key-value Storage per name, made by gp.KVStorageFactory on first request and reused
 * afterwards, and declares the Storage contract callers use. StorageFacade, StorageManager and
 * StorageFactory all come through getStorage, so every route to a name shares one instance.
 */
package com.didi.sdk.business.api;

import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import gp.KVStorageFactory;

/**
 * Named key-value storages of the app: each is gp.KVStorageFactory's storage of the same name, the
 * one the storage service opens too.
 */
public class StorageApi {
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

        /**
         * The chain variants return a Storage so several writes can be joined in one expression.
         */
        Storage putBooleanChain(String key, boolean value);

        Storage putStringChain(String key, String value);

        Storage putIntChain(String key, int value);

        Storage putLongChain(String key, long value);

        Storage putFloatChain(String key, float value);

        Storage putObjectChain(String key, Object value);

        Storage putParcelableChain(String key, Parcelable value);

        void setCallback(Callback callback);

        /**
         * The defaults below are short forms: contains calls containsKey, getBoolean(key) falls
         * back to false, and setLong is putLong.
         */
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

    /**
     * Keyed by storage name; only read and written inside the synchronized getStorage.
     */
    private final Map<String, Storage> storages = new HashMap<>();

    public static StorageApi getInstance() {
        return INSTANCE;
    }

    /** The storage of the name; the same instance for the same name. */
    public synchronized Storage getStorage(String name) {
        Storage storage = storages.get(name);
        if (storage == null) {
            // A fresh factory is made for each first-time name; only the storage it returns is
            // kept.
            storage = new KVStorageFactory().getStorage(name);
            storages.put(name, storage);
        }
        return storage;
    }
}

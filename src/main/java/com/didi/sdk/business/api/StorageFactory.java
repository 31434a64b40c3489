/*
 * Narrows a cached StorageApi storage to the string-only StorageProvider.Storage view.
 */
package com.didi.sdk.business.api;

/**
 * Gives named storages; each is the {@link StorageApi} storage of the same name.
 */
public class StorageFactory {
    private static final StorageFactory INSTANCE = new StorageFactory();

    public static StorageFactory getInstance() {
        return INSTANCE;
    }

    public StorageProvider.Storage getStorage(String name) {
        StorageApi.Storage storage = StorageApi.getInstance().getStorage(name);
        // Each call makes a new wrapper, but all wrappers of a name write to the one cached
        // storage, so values are shared with StorageApi readers of that name.
        return new StorageProvider.Storage() {
            @Override
            public String getString(String key, String defValue) {
                return storage.getString(key, defValue);
            }

            @Override
            public void putString(String key, String value) {
                storage.putString(key, value);
            }
        };
    }
}

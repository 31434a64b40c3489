/*
 * Gives the named storage under getStorage; it is the very instance StorageApi caches for that
 * name.
 */
package com.didi.sdk.business.api;

/**
 * Hands out the named storages of {@link StorageApi}.
 */
public class StorageManager {
    private static final StorageManager INSTANCE = new StorageManager();

    public static StorageManager getInstance() {
        return INSTANCE;
    }

    public StorageApi.Storage getStorage(String name) {
        return StorageApi.getInstance().getStorage(name);
    }
}

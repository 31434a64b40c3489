/*
 * Gives a named storage under the name getPreferences; it is the same cached instance
 * StorageApi.getStorage returns.
 */
package com.didi.sdk.business.api;

/**
 * Hands out the named preference storages of {@link StorageApi}.
 */
public class StorageFacade {
    private static final StorageFacade INSTANCE = new StorageFacade();

    public static StorageFacade getInstance() {
        return INSTANCE;
    }

    public StorageApi.Storage getPreferences(String name) {
        return StorageApi.getInstance().getStorage(name);
    }
}

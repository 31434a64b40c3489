/*
 * openStore just hands over to KvStorage.get, so every call makes a new KvStore over the settings
 * file of that name.
 */
package com.didi.sdk.business.api;

/**
 * Opens the named stores of {@link KvStorage}.
 */
public class KvStoreManager {

    private static final KvStoreManager INSTANCE = new KvStoreManager();

    public static KvStoreManager get() {
        return INSTANCE;
    }

    public KvStorage.KvStore openStore(String name) {
        return KvStorage.getInstance().get(name);
    }
}

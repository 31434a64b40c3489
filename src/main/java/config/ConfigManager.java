package config;

import com.didi.sdk.business.api.StorageApi;
import com.didi.sdk.business.api.StorageConfig;
import com.didi.sdk.business.api.StorageService;
import com.didi.sdk.foundation.storage.core.impl.SharedPreferencesStorage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import gp.KVStorageFactory;

/**
 * Creates the storage service's stores over gp.KVStorageFactory: its settings are the factory's,
 * and a store forwards every call to the factory's storage of the same name.
 */
public class ConfigManager {

    public static void init(StorageConfig config) {
        KVStorageFactory.init(config);
    }

    /** The factory's settings, or null before any storage was created or set up. */
    public static StorageConfig getConfig() {
        return KVStorageFactory.config;
    }

    public StorageService.Store createDefaultStore(String name) {
        return asStore(new KVStorageFactory().getStorage(name));
    }

    /** A SharedPreferences store shared between processes; MMKV stores are multi-process already. */
    public StorageService.Store createStore(String name, boolean multiProcess) {
        StorageApi.Storage storage = new KVStorageFactory().getStorage(name);
        if (multiProcess && storage instanceof SharedPreferencesStorage && !getConfig().getMultiProcess()) {
            storage = new SharedPreferencesStorage(name, getConfig().getApplication(), true, false);
        }
        return asStore(storage);
    }

    private static StorageService.Store asStore(final StorageApi.Storage storage) {
        return (StorageService.Store) Proxy.newProxyInstance(StorageService.Store.class.getClassLoader(),
                new Class<?>[]{StorageService.Store.class}, (proxy, method, args) -> {
                    try {
                        Object result = method.invoke(storage, args);
                        // Chained puts answer the store, not the storage behind it.
                        return result == storage ? proxy : result;
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }
}

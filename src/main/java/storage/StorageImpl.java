/*
 * Provides StorageService by delegating to ConfigManager: setConfig and getConfig go through its
 * static methods, and each store request builds a new ConfigManager to create the store. The
 * one-argument getStore uses createDefaultStore, the two-argument one uses createStore with the
 * flag, and the readable variants return those same stores.
 */
package storage;

import com.didi.sdk.business.api.StorageConfig;
import com.didi.sdk.business.api.StorageService;

import config.ConfigManager;
import spi.SpiProvider;

@SpiProvider(StorageService.class)
public class StorageImpl implements StorageService {
    @Override
    public void setConfig(StorageConfig config) {
        ConfigManager.init(config);
    }

    @Override
    public StorageConfig getConfig() {
        return ConfigManager.getConfig();
    }

    @Override
    public StorageService.ReadableStore getReadableStore(String str) {
        return getStore(str);
    }

    @Override
    public StorageService.Store getStore(String str, boolean z) {
        // A fresh ConfigManager per call; no store is cached in this class.
        return new ConfigManager().createStore(str, z);
    }

    @Override
    public StorageService.ReadableStore getReadableStore(String str, boolean z) {
        return getStore(str, z);
    }

    @Override
    public StorageService.Store getStore(String str) {
        return new ConfigManager().createDefaultStore(str);
    }
}

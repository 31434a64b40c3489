/*
 * An immutable set of storage settings, passed to StorageService.setConfig and read back through
 * the getters.
 */
package com.didi.sdk.business.api;

import android.app.Application;

/**
 * How key-value storages are created: the application, whether it is a debug build, the backend
 * (1 SharedPreferences, 2 MMKV) and whether SharedPreferences are opened for several processes.
 */
public class StorageConfig {
    private final Application application;
    private final boolean debug;
    /**
     * Stored as given with no range check, so a value other than 1 or 2 is kept as is.
     */
    private final int storageType;
    private final boolean multiProcess;

    /**
     * All fields are final and set only here, so a config never changes once built.
     */
    public StorageConfig(Application application, boolean debug, int storageType, boolean multiProcess) {
        this.application = application;
        this.debug = debug;
        this.storageType = storageType;
        this.multiProcess = multiProcess;
    }

    public Application getApplication() {
        return application;
    }

    public boolean getDebug() {
        return debug;
    }

    public int getStorageType() {
        return storageType;
    }

    public boolean getMultiProcess() {
        return multiProcess;
    }
}

/*
 * Declares the storage service: its StorageConfig, and stores by name, writable or readable, each
 * with or without sharing across processes. getInstance asks the registry on each call and may
 * return null.
 */
package com.didi.sdk.business.api;

/**
 * The storage service: named stores under the storage settings. The implementation is found
 * through the service registry.
 */
public interface StorageService {

    /** The registered implementation, or null without one. */
    static StorageService getInstance() {
        return serviceloader.ServiceLoader.load(StorageService.class).get();
    }

    void setConfig(StorageConfig config);

    StorageConfig getConfig();

    Store getStore(String name);

    /** The store of the name; multiProcess makes it shared between the app's processes. */
    Store getStore(String name, boolean multiProcess);

    /**
     * The readable forms mirror getStore, taking the same name and multiProcess arguments.
     */
    ReadableStore getReadableStore(String name);

    ReadableStore getReadableStore(String name, boolean multiProcess);

    /** A store read through the {@link StorageApi.Storage} members. */
    interface ReadableStore extends StorageApi.Storage {
    }

    /** A store that may also be written. */
    interface Store extends ReadableStore {
    }
}

/*
 * Keeps shared values for the whole process in one concurrent map, in memory only, so they are
 * gone when the process ends.
 */
package com.didi.sdk.tools.utils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide in-memory key/value cache.
 */
public final class DataCache {

    private static final DataCache INSTANCE = new DataCache();

    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    private DataCache() {
    }

    public static DataCache getInstance() {
        return INSTANCE;
    }

    public Object get(String key) {
        return key == null ? null : values.get(key);
    }

    /** A null value removes the key. */
    public void put(String key, Object value) {
        // ConcurrentHashMap rejects null keys and values, so a null key is dropped here and a null
        // value becomes a removal, which means get can't tell a removed key from one never set.
        if (key == null) {
            return;
        }
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}

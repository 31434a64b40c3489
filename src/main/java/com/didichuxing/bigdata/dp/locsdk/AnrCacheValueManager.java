/*
 * Caches integer lookups by key in one shared ConcurrentHashMap that any thread may read or write;
 * getInstance returns the same object as the public instance field.
 */
package com.didichuxing.bigdata.dp.locsdk;

import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory cache of values whose system lookups can block (permission checks), so callers on
 * the main thread read them without a binder call.
 */
public class AnrCacheValueManager {
    public static final AnrCacheValueManager instance = new AnrCacheValueManager();

    /**
     * ConcurrentHashMap takes no null keys or values, so a null key makes contains, getInt and
     * putInt throw.
     */
    public final ConcurrentHashMap<String, Integer> ints = new ConcurrentHashMap<>();

    public static AnrCacheValueManager getInstance() {
        return instance;
    }

    public boolean contains(String key) {
        return ints.containsKey(key);
    }

    public int getInt(String key, int defaultValue) {
        Integer value = ints.get(key);
        return value != null ? value : defaultValue;
    }

    public void putInt(String key, int value) {
        ints.put(key, value);
    }

    public void clear() {
        ints.clear();
    }
}

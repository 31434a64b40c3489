// Stand-in for the location SDK's bounded map cache (not served): a map in insertion order that
// drops its eldest entry once it holds more than maxSize entries.
package com.didichuxing.bigdata.dp.locsdk.impl.v3.cache;

import java.util.LinkedHashMap;
import java.util.Map;

public class BoundedSizeMapCache<K, V> extends LinkedHashMap<K, V> {
    private final int maxSize;

    public BoundedSizeMapCache(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}

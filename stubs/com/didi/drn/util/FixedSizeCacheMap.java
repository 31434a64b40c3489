// Stand-in for the DRN fixed-size cache (not served): an access-ordered map that drops its eldest entry past maxSize.
package com.didi.drn.util;

import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps at most maxSize entries, least recently used out first. */
public class FixedSizeCacheMap<K, V> extends LinkedHashMap<K, V> {
    private final int maxSize;

    public FixedSizeCacheMap(int maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}

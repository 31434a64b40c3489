// Stand-in for the map SDK's bubble bitmap loader (map renderer, not rebuilt): caches bitmaps by file name for the loaders built on it.
package com.didi.map.base.bubble;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseBubbleBitmapLoader {

    protected final Context context;
    private final Map<String, Bitmap> cache = new HashMap<>();

    public BaseBubbleBitmapLoader(Context context) {
        this.context = context;
    }

    public Bitmap getCacheBitmap(String key) {
        return cache.get(key);
    }

    public void putCacheBitmap(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }

    public abstract Bitmap loadBitmap(Bubble bubble, int overlayIndex);
}

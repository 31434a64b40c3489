// Stand-in for the map SDK's collision marker (map renderer, not rebuilt): keeps its options and listener; size comes from its bitmaps; nothing is drawn, so its screen rect is empty.
package com.didi.map.outer.model;

import android.content.Context;
import android.graphics.Rect;

import com.didi.map.outer.map.DidiMap;

import java.util.List;

public class CollisionMarker {

    private final String id;
    private CollisionMarkerOption options;
    private DidiMap.sevengcrszp_2 listener;
    private boolean removed;

    public CollisionMarker(String id, CollisionMarkerOption options) {
        this.id = id;
        this.options = options;
    }

    public String getId() { return id; }
    public CollisionMarkerOption getOptions() { return options; }
    public void setCollisionOption(CollisionMarkerOption options) { this.options = options; }
    public boolean isClickable() { return options.isClickable(); }
    public boolean isVisible() { return !removed && options.isVisible(); }
    public void setVisible(boolean visible) { options.visible(visible); }
    public void setZIndex(float zIndex) { options.zIndex(zIndex); }
    public float getAlpha() { return options.getAlpha(); }
    public void setAlpha(float alpha) { options.alpha(alpha); }
    public void setCollisionType(int type) { options.type(type); }
    public void setPriority(int priority) { options.priority(priority); }
    public void setPosition(LatLng position) { options.position(position); }
    public void setAnchorBitmap(List<AnchorBitmap> bitmaps) { options.anchorBitmaps(bitmaps); }
    public void setOnClickListener(DidiMap.sevengcrszp_2 listener) { this.listener = listener; }
    public DidiMap.sevengcrszp_2 getOnClickListener() { return listener; }
    public Rect getScreenRect() { return new Rect(); }
    public void remove() { removed = true; }

    /** Widest bitmap, in pixels. */
    public int getWidth(Context context) {
        int width = 0;
        for (AnchorBitmap anchor : options.getAnchorBitmaps()) {
            width = Math.max(width, anchor.bitmap == null ? 0 : anchor.bitmap.getWidth());
        }
        return width;
    }

    /** Tallest bitmap, in pixels. */
    public int getHeight(Context context) {
        int height = 0;
        for (AnchorBitmap anchor : options.getAnchorBitmaps()) {
            height = Math.max(height, anchor.bitmap == null ? 0 : anchor.bitmap.getHeight());
        }
        return height;
    }
}

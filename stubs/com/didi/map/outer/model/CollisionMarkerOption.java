// Stand-in for the map SDK's collision marker options (map renderer, not rebuilt): keeps what is set and reports it back.
package com.didi.map.outer.model;

import java.util.ArrayList;
import java.util.List;

public class CollisionMarkerOption {

    private LatLng position;
    private int priority;
    private int type = 256;
    private float zIndex;
    private boolean clickable = true;
    private boolean visible = true;
    private float alpha = 1f;
    private final List<AnchorBitmap> anchorBitmaps = new ArrayList<>();

    public CollisionMarkerOption position(LatLng position) {
        this.position = position;
        return this;
    }

    public CollisionMarkerOption priority(int priority) {
        this.priority = priority;
        return this;
    }

    public CollisionMarkerOption type(int type) {
        this.type = type;
        return this;
    }

    public CollisionMarkerOption zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public CollisionMarkerOption clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public CollisionMarkerOption visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public CollisionMarkerOption alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public CollisionMarkerOption anchorBitmaps(List<AnchorBitmap> bitmaps) {
        anchorBitmaps.clear();
        anchorBitmaps.addAll(bitmaps);
        return this;
    }

    public LatLng getPosition() { return position; }
    public int getPriority() { return priority; }
    public int getType() { return type; }
    public float getZIndex() { return zIndex; }
    public boolean isClickable() { return clickable; }
    public boolean isVisible() { return visible; }
    public float getAlpha() { return alpha; }
    public List<AnchorBitmap> getAnchorBitmaps() { return anchorBitmaps; }
}

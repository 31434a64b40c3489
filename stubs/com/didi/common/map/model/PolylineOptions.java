// Stand-in for the map adapter's polyline options (map renderer, not rebuilt): keeps what is set and reports it back.
package com.didi.common.map.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {

    private final List<LatLng> points = new ArrayList<>();
    private int zIndex;
    private int color;
    private float width;

    public PolylineOptions setZIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolylineOptions setColor(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions addPoints(List<LatLng> list) {
        points.addAll(list);
        return this;
    }

    public PolylineOptions setWidth(float width) {
        this.width = width;
        return this;
    }

    public List<LatLng> getPoints() { return points; }
    public int getZIndex() { return zIndex; }
    public int getColor() { return color; }
    public float getWidth() { return width; }
}

// Stand-in for the map adapter's polyline (map renderer, not rebuilt): keeps its width and points as set.
package com.didi.common.map.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {

    private final List<LatLng> points = new ArrayList<>();
    private float width;

    public Polyline(PolylineOptions options) {
        points.addAll(options.getPoints());
        width = options.getWidth();
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setPoints(List<LatLng> list) {
        points.clear();
        points.addAll(list);
    }

    public float getWidth() { return width; }
    public List<LatLng> getPoints() { return points; }
}

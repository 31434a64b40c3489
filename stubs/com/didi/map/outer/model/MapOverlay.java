// Stand-in for the map renderer's line overlay (map renderer, not rebuilt): keeps the points drawn on it, in order.
package com.didi.map.outer.model;

import java.util.ArrayList;
import java.util.List;

public class MapOverlay {
    public final List<LatLng> points = new ArrayList<>();

    public void addPoints(List<LatLng> added) {
        points.addAll(added);
    }

    public void clear() {
        points.clear();
    }
}

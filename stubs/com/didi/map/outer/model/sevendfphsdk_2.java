// Stand-in for the map SDK's polygon options (not served): the outline points of a polygon to draw.
package com.didi.map.outer.model;

import java.util.ArrayList;
import java.util.List;

public class sevendfphsdk_2 {
    private final List<LatLng> points = new ArrayList<>();

    public sevendfphsdk_2 add(LatLng point) {
        points.add(point);
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}

// Stand-in for the map SDK's polyline options (map renderer, not rebuilt): keeps what is set; flags whose use the callers do not show are kept under their setter's name.
package com.didi.map.outer.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    public final List<LatLng> points = new ArrayList<>();
    public int zIndex;
    public int color;
    public float width;
    public boolean d;
    public boolean e;
    public boolean f;
    public boolean sevenbjlrh;

    /** Adds the points of the line. */
    public PolylineOptions o(List<LatLng> points) {
        this.points.addAll(points);
        return this;
    }

    public PolylineOptions d(boolean d) {
        this.d = d;
        return this;
    }

    public PolylineOptions e(boolean e) {
        this.e = e;
        return this;
    }

    public PolylineOptions f(boolean f) {
        this.f = f;
        return this;
    }

    /** Sets the z-index. */
    public PolylineOptions q(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /** Sets the colour. */
    public PolylineOptions sevenytdvtrmbc(int color) {
        this.color = color;
        return this;
    }

    /** Sets the width. */
    public PolylineOptions y(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions sevenbjlrh(boolean sevenbjlrh) {
        this.sevenbjlrh = sevenbjlrh;
        return this;
    }
}

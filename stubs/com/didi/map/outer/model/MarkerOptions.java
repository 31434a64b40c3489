// Stand-in for the map SDK's marker options (map renderer, not rebuilt): what a marker is drawn with.
package com.didi.map.outer.model;

public class MarkerOptions {
    public LatLng position;
    public BitmapDescriptor icon;
    public float rotation;
    public float anchorX = 0.5f;
    public float anchorY = 1f;
    public boolean is3D;
    public int zIndex;
    public boolean flat;
    public boolean avoidAnnocation;
    public boolean visible = true;
    public boolean noDistanceScale;
    /** A renderer flag the stand-in only keeps. */
    public boolean otvugpcd;

    public MarkerOptions() {
    }

    public MarkerOptions(LatLng position) {
        this.position = position;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /** The icon keeps its size at every zoom level. */
    public MarkerOptions setNoDistanceScale(boolean noDistanceScale) {
        this.noDistanceScale = noDistanceScale;
        return this;
    }

    public MarkerOptions sevenotvugpcd(boolean flag) {
        otvugpcd = flag;
        return this;
    }

    public MarkerOptions anchor(float x, float y) {
        anchorX = x;
        anchorY = y;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions rotation(float rotation) {
        this.rotation = rotation;
        return this;
    }

    public MarkerOptions is3D(boolean is3D) {
        this.is3D = is3D;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public MarkerOptions avoidAnnocation(boolean avoid) {
        avoidAnnocation = avoid;
        return this;
    }
}

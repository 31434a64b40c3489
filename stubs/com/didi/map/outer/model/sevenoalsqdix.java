// Stand-in for the map SDK's marker options (not served): position, icon, anchor, layer and visibility of a marker.
package com.didi.map.outer.model;

public class sevenoalsqdix {
    public LatLng position;
    public boolean visible = true;
    public BitmapDescriptor icon;
    public int zIndex;
    public boolean is3D;
    public float anchorX = 0.5f;
    public float anchorY = 1f;
    public boolean noDistanceScale;
    /** A renderer flag the stand-in only keeps. */
    public boolean otvugpcd;

    public sevenoalsqdix() {
    }

    public sevenoalsqdix(LatLng position) {
        this.position = position;
    }

    public sevenoalsqdix position(LatLng position) {
        this.position = position;
        return this;
    }

    public sevenoalsqdix visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /** Sets the icon. */
    public sevenoalsqdix sevenbonxzzl(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public sevenoalsqdix zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public sevenoalsqdix is3D(boolean is3D) {
        this.is3D = is3D;
        return this;
    }

    /** Sets the anchor, as fractions of the icon's width and height. */
    public sevenoalsqdix sevenvcclib(float x, float y) {
        anchorX = x;
        anchorY = y;
        return this;
    }

    /** The icon keeps its size at every zoom level. */
    public sevenoalsqdix setNoDistanceScale(boolean noDistanceScale) {
        this.noDistanceScale = noDistanceScale;
        return this;
    }

    public sevenoalsqdix sevenotvugpcd(boolean flag) {
        otvugpcd = flag;
        return this;
    }
}

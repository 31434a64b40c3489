// Stand-in for the map SDK's marker options (map renderer, not rebuilt): the readable name of sevenoalsqdix, with the rotation, flat and avoidance settings.
package com.didi.map.outer.model;

public class MarkerOptions extends sevenoalsqdix {
    public float rotation;
    public boolean flat;
    public boolean avoidAnnocation;

    public MarkerOptions() {
    }

    public MarkerOptions(LatLng position) {
        super(position);
    }

    @Override
    public MarkerOptions position(LatLng position) {
        super.position(position);
        return this;
    }

    @Override
    public MarkerOptions visible(boolean visible) {
        super.visible(visible);
        return this;
    }

    @Override
    public MarkerOptions setNoDistanceScale(boolean noDistanceScale) {
        super.setNoDistanceScale(noDistanceScale);
        return this;
    }

    @Override
    public MarkerOptions sevenotvugpcd(boolean flag) {
        super.sevenotvugpcd(flag);
        return this;
    }

    public MarkerOptions anchor(float x, float y) {
        sevenvcclib(x, y);
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        sevenbonxzzl(icon);
        return this;
    }

    public MarkerOptions rotation(float rotation) {
        this.rotation = rotation;
        return this;
    }

    @Override
    public MarkerOptions is3D(boolean is3D) {
        super.is3D(is3D);
        return this;
    }

    @Override
    public MarkerOptions zIndex(int zIndex) {
        super.zIndex(zIndex);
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

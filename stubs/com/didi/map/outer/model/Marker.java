// Stand-in for the map SDK's marker (map renderer, not rebuilt): keeps what is set on it and reports it back; remove takes it off its map.
package com.didi.map.outer.model;

import android.graphics.PointF;

import java.util.List;

public class Marker {
    private static int nextId;

    private final String id;
    private final List<Marker> drawn;
    private LatLng position;
    private BitmapDescriptor icon;
    private float rotation;
    private int zIndex;
    private boolean visible = true;
    private float alpha = 1f;
    private PointF scale = new PointF(1f, 1f);
    private boolean infoWindowEnable = true;
    private boolean avoidAnnocation;

    public Marker(MarkerOptions options, List<Marker> drawn) {
        this.id = "marker_" + (++nextId);
        this.drawn = drawn;
        this.position = options.position;
        this.icon = options.icon;
        this.rotation = options.rotation;
        this.zIndex = options.zIndex;
        this.avoidAnnocation = options.avoidAnnocation;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getRotation() {
        return rotation;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public int getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /** The same as setAlpha. */
    public void j(float alpha) {
        setAlpha(alpha);
    }

    public float getAlpha() {
        return alpha;
    }

    /** Sets the scale of the icon on x and y. */
    public void l(PointF scale) {
        this.scale = scale;
    }

    public PointF getScale() {
        return scale;
    }

    public void setInfoWindowEnable(boolean enable) {
        infoWindowEnable = enable;
    }

    public void setAvoidAnnocation(boolean avoid) {
        avoidAnnocation = avoid;
    }

    public void remove() {
        drawn.remove(this);
    }
}

// Stand-in for the map SDK's car locator (map renderer, not rebuilt): keeps what is set on it and reports it back.
package com.didi.map.outer.model;

public class Locator {
    private LatLng position;
    private float rotation;
    private boolean visible = true;
    private boolean showing;
    private int zIndex;
    private int mode;
    private BitmapDescriptor icon;

    public void setPosition(LatLng position, float rotation) {
        this.position = position;
        this.rotation = rotation;
    }

    /** Moves the locator; this stand-in puts it at the target at once. */
    public void moveTo(boolean animate, LatLng position, float rotation) {
        setPosition(position, rotation);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }
}

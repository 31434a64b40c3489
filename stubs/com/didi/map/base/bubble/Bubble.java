// Stand-in for the map SDK's bubble (map renderer, not rebuilt): an icon on the map with the overlay rects it is drawn from; keeps what is set on it.
package com.didi.map.base.bubble;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.sevenoalsqdix;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class Bubble {

    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    public final List<OverlayRect> overlayRects = new ArrayList<>();
    private final long id = NEXT_ID.getAndIncrement();
    private LatLng position;
    private String tag;
    private String showInfo;
    private int zIndex;
    private int type;
    private int collisionType;
    private int priority;
    private boolean visible = true;
    private long angle;
    private boolean geoAngle;

    /** A bubble at the position of the marker options. */
    public Bubble(sevenoalsqdix options) {
        this.position = options.position;
        this.visible = options.visible;
    }

    public long getId() {
        return id;
    }

    /** Null when there is no rect at the index. */
    public OverlayRect getOverlayRect(int index) {
        return index >= 0 && index < overlayRects.size() ? overlayRects.get(index) : null;
    }

    /** Replaces the rect of the same id, or adds it. */
    public void updateOverlayRect(OverlayRect rect) {
        for (int i = 0; i < overlayRects.size(); i++) {
            if (overlayRects.get(i).id == rect.id) {
                overlayRects.set(i, rect);
                return;
            }
        }
        overlayRects.add(rect);
    }

    public void position(LatLng position) {
        this.position = position;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setShowInfo(String showInfo) {
        this.showInfo = showInfo;
    }

    public void setzIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCollisionType(int collisionType) {
        this.collisionType = collisionType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setAngle(long angle) {
        this.angle = angle;
    }

    public void setGeoAngle(boolean geoAngle) {
        this.geoAngle = geoAngle;
    }

    /** One drawn part of a bubble and the resources it uses. */
    public static class OverlayRect {
        public final long id;
        public float anchorX;
        public float anchorY;
        public int width;
        public int height;
        public BaseBubbleBitmapOpt resourcePaths;

        public OverlayRect(long id) {
            this.id = id;
        }
    }
}

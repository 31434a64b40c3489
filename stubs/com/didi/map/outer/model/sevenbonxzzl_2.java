// Stand-in for the map SDK's marker (map renderer, not rebuilt): keeps what is set on it and reports it back, reports clicks; remove takes it off its map.
package com.didi.map.outer.model;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.animation.AlphaAnimation;
import com.didi.map.outer.model.animation.Animation;

import java.util.List;

public class sevenbonxzzl_2 {
    private static int nextId;

    private final String id;
    private final sevenoalsqdix options;
    private final List<? extends sevenbonxzzl_2> drawn;
    private final DidiMap map;
    private DidiMap.sevenytdvtrmbc_2 clickListener;
    private float anchorX;
    private float anchorY;
    private String tag;
    private Animation animation;
    private LatLng position;
    private BitmapDescriptor icon;
    private float rotation;
    private int zIndex;
    private boolean visible;
    private float alpha = 1f;
    private PointF scale = new PointF(1f, 1f);
    private boolean infoWindowEnable = true;
    private boolean avoidAnnocation;

    public sevenbonxzzl_2(sevenoalsqdix options, List<? extends sevenbonxzzl_2> drawn) {
        this(options, drawn, null);
    }

    public sevenbonxzzl_2(sevenoalsqdix options, List<? extends sevenbonxzzl_2> drawn, DidiMap map) {
        this.id = "marker_" + (++nextId);
        this.options = options;
        this.drawn = drawn;
        this.map = map;
        this.anchorX = options.anchorX;
        this.anchorY = options.anchorY;
        this.visible = options.visible;
        this.position = options.position;
        this.icon = options.icon;
        this.zIndex = options.zIndex;
    }

    public String getId() {
        return id;
    }

    public sevenoalsqdix getOptions() {
        return options;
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

    /** Heading of the marker in degrees: its rotation. */
    public float sevenztaujmqix() {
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

    public void setAnchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    /** Names the marker (the name of its icon). */
    public void o(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    /** The icon's box on screen, placed by the anchor; null off a map or without a bitmap icon. */
    public Rect getScreenRect() {
        Bitmap bitmap = icon != null ? icon.getBitmap() : null;
        if (map == null || position == null || bitmap == null) {
            return null;
        }
        DoublePoint point = map.toScreentLocation(MapUtil.getGeoPointFromLatLng(position));
        int left = (int) (point.x - bitmap.getWidth() * anchorX);
        int top = (int) (point.y - bitmap.getHeight() * anchorY);
        return new Rect(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** The same as setAnimation. */
    public void sevenmihyhp(Animation animation) {
        setAnimation(animation);
    }

    /** Starts the animation set; the stand-in draws no frames and goes straight to the end state. */
    public void s() {
        if (animation instanceof AlphaAnimation) {
            setAlpha(((AlphaAnimation) animation).getToAlpha());
        }
    }

    public void remove() {
        drawn.remove(this);
    }

    public void setOnClickListener(DidiMap.sevenytdvtrmbc_2 listener) {
        clickListener = listener;
    }

    /** A tap on the marker: the listener decides; true when it took the click. */
    public boolean click() {
        return clickListener != null && clickListener.onMarkerClick(this);
    }

    /** No info window is ever shown by this stand-in, so there is nothing to hide. */
    public void hideInfoWindow() {
    }
}

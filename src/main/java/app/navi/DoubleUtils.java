/*
 * Plain data holder of public mutable fields: a point list, center and anchor, a label, a byte
 * payload, priority and motion values.
 */
package app.navi;

import navigation.AttachResult;

import com.didi.map.outer.model.LatLng;

import java.util.List;

public class DoubleUtils {

    public List<LatLng> points;

    public LatLng center;

    public int pointCount;

    public String label;

    /**
     * Stays null until a caller assigns a payload.
     */
    public byte[] data = null;

    public int priority;

    public float speed;

    public float bearing;

    public AttachResult options;

    public LatLng anchor;
}

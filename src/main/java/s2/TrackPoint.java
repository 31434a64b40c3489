/*
 * Mutable pairing of a map coordinate with a heading, filled field by field.
 */
package s2;

import com.didi.map.outer.model.LatLng;

/**
 * 坐标点模型
 */
public class TrackPoint {
    public LatLng position;
    public float bearing;
}

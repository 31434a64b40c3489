// Stand-in for the navigation engine's traffic segment (navigation engine, not rebuilt): a route line item with its end points.
package x9;

import com.didi.map.outer.model.LatLng;

import line.LineItem;

public class TrafficSegment extends LineItem {
    public LatLng startPos;
    public LatLng endPos;
}

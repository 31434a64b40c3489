/*
 * Mutable record of one route segment: its index, position, distance and duration.
 */
package navigation.data;

import com.didi.map.outer.model.LatLng;

public class RouteSegment {

    public int index;

    public LatLng latLng;

    public int distance;

    public int duration;
}

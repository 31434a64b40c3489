/*
 * Data holder for one point along a route: a type byte, segment and point indexes, start and end
 * coordinates, the owning section, a zoom level starting at 1 and a name starting empty.
 */
package app.navigation.core;

import app.navigation.route.RouteSection;

import com.didi.map.core.point.GeoPoint;

public class NavPoint {
    public static final byte TYPE_ZERO = 0;
    public static final byte TYPE_ONE = 1;

    public static final int DEFAULT_SIZE = 5;

    public byte type;
    public int segmentIndex;
    public int pointIndex;

    public GeoPoint fromPoint;
    public GeoPoint toPoint;
    public RouteSection section;
    public int zoomLevel = 1;
    public String name = "";

    public NavPoint() {

    }

    public NavPoint(RouteSection section2) {
        // Keeps the section returned by getSection() rather than the argument itself, and marks
        // the point TYPE_ZERO.
        this.section = section2.getSection();
        type = TYPE_ZERO;
    }

}

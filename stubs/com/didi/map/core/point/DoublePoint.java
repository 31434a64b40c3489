// Stand-in for the map engine's point types (not served): a point on the map plane or screen.
package com.didi.map.core.point;

public class DoublePoint {
    public double x;
    public double y;
}

// Stand-in for the security track SDK (not served): the coordinate system of the fixes, by name.
package com.didichuxing.tracklib;

public class GPSCoordinate {
    private final String coordinate;

    public GPSCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getCoordinate() {
        return coordinate;
    }
}

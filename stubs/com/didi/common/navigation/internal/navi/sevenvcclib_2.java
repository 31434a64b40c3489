// Stand-in for the navigation adapter's navigator (navigation engine, not rebuilt), under the name the route code uses: keeps the last location, car position and route handed to it.
package com.didi.common.navigation.internal.navi;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import app.navi.route.LocationSnapshot;

public class sevenvcclib_2 {
    private final Map map;
    private final List<LatLng> route = new ArrayList<>();
    private LocationSnapshot location;
    private LatLng position;

    public sevenvcclib_2(Map map) {
        this.map = map;
    }

    /** Takes a location fix. */
    public void sevenzuthmfa(LocationSnapshot location) {
        this.location = location;
    }

    /** Takes the car position. */
    public void sevengrvhr(LatLng position) {
        this.position = position;
    }

    /** Takes the route points. */
    public void sevenvcclib(List<LatLng> points) {
        route.clear();
        route.addAll(points);
    }

    public Map getMap() { return map; }
    public LocationSnapshot getLocation() { return location; }
    public LatLng getPosition() { return position; }
    public List<LatLng> getRoute() { return route; }
}

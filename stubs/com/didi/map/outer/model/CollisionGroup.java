// Stand-in for the map SDK's collision group (map renderer, not rebuilt): holds its markers and the route they avoid.
package com.didi.map.outer.model;

import java.util.ArrayList;
import java.util.List;

public class CollisionGroup {

    private final List<CollisionMarker> markers = new ArrayList<>();
    private final List<LatLng> route = new ArrayList<>();
    private int nextId;

    public CollisionMarker addCollisionOverlay(CollisionMarkerOption option) {
        CollisionMarker marker = new CollisionMarker("collision_" + nextId++, option);
        markers.add(marker);
        return marker;
    }

    public List<CollisionMarker> getMarkers() {
        return markers;
    }

    public void addRoute4Collision(List<LatLng> points) {
        route.addAll(points);
    }

    public void clearRoute4Collision() {
        route.clear();
    }

    public List<LatLng> getRoute() {
        return route;
    }

    public void remove() {
        for (CollisionMarker marker : markers) {
            marker.remove();
        }
        markers.clear();
        route.clear();
    }
}

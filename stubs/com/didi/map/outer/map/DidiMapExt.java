// Stand-in for the map renderer's extended map (not rebuilt): keeps the traffic events and hint icons set on it.
package com.didi.map.outer.map;

import com.didi.map.base.TrafficEventRoutePoint;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DidiMapExt implements DidiMap {
    private final List<TrafficEventRoutePoint> trafficEventRoutePoints = new ArrayList<>();
    private final Set<Long> hintIconIds = new HashSet<>();

    public void setTrafficEventRoutePointInfo(List<TrafficEventRoutePoint> points) {
        trafficEventRoutePoints.clear();
        trafficEventRoutePoints.addAll(points);
    }

    public List<TrafficEventRoutePoint> getTrafficEventRoutePointInfo() {
        return new ArrayList<>(trafficEventRoutePoints);
    }

    public void addHintIcon(long eventId) {
        hintIconIds.add(eventId);
    }

    public boolean hasHintIcon(long eventId) {
        return hintIconIds.contains(eventId);
    }
}

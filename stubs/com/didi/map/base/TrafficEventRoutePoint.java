// Stand-in for the map renderer's traffic event on a route (not rebuilt): an event point tied to one route id.
package com.didi.map.base;

import java.util.ArrayList;
import java.util.List;

import trafficevent.TrafficEventPoint;

public class TrafficEventRoutePoint {
    public final long routeId;
    public final TrafficEventPoint point;

    public TrafficEventRoutePoint(long routeId, TrafficEventPoint point) {
        this.routeId = routeId;
        this.point = point;
    }

    /** The events of the given route that lie at or ahead of (index, shapeOffset), in list order. */
    public static List<TrafficEventPoint> filterTrafficEventPoints(List<TrafficEventRoutePoint> points, long routeId,
                                                                   int index, double shapeOffset) {
        List<TrafficEventPoint> ahead = new ArrayList<>();
        for (TrafficEventRoutePoint p : points) {
            if (p.routeId != routeId) {
                continue;
            }
            TrafficEventPoint e = p.point;
            if (e.getIndex() > index || (e.getIndex() == index && e.getOffset() >= shapeOffset)) {
                ahead.add(e);
            }
        }
        return ahead;
    }
}

// Stand-in for the navigation adapter's route (navigation engine, not rebuilt): straight segments through the searched points; length and time are computed from them.
package com.didi.common.navigation.internal.navi;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.sevenmgzea_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.navi.route.RouteInfo;
import app.navi.route.WayPoint;

public class StraightRoute implements RouteInfo {

    /** Metres per second assumed for the time estimate (30 km/h). */
    public static final double SPEED = 30 / 3.6;
    private static final double EARTH_RADIUS = 6371000;

    private final String routeId;
    private final List<LatLng> points;

    public StraightRoute(String routeId, List<LatLng> points) {
        this.routeId = routeId;
        this.points = new ArrayList<>(points);
    }

    public static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
    }

    @Override public List<Integer> getLegIndexes() { return Collections.singletonList(0); }

    /** The points between origin and destination, as pass points of leg 0. */
    @Override public List<WayPoint> getWayPoints() {
        List<WayPoint> result = new ArrayList<>();
        for (int i = 1; i < points.size() - 1; i++) {
            WayPoint wayPoint = new WayPoint();
            wayPoint.point = points.get(i);
            wayPoint.legIndex = 0;
            result.add(wayPoint);
        }
        return result;
    }

    @Override public String getRouteId() { return routeId; }
    @Override public List<String> getRoadNames() { return Collections.emptyList(); }
    @Override public LatLng getOrigin() { return points.get(0); }
    @Override public boolean isTollRoute() { return false; }
    @Override public List<LatLng> getRoutePoints() { return points; }
    @Override public boolean isFinished() { return true; }
    @Override public LatLng getDestination() { return points.get(points.size() - 1); }

    @Override public int getDistance() {
        double sum = 0;
        for (int i = 1; i < points.size(); i++) {
            sum += distance(points.get(i - 1), points.get(i));
        }
        return (int) Math.round(sum);
    }

    @Override public List<LatLng> getSmoothedPoints() { return points; }
    @Override public String getDescription() { return ""; }
    @Override public String getRouteName() { return ""; }
    @Override public int getLegTime(int legIndex) { return legIndex == 0 ? getTime() : 0; }
    @Override public int getTime() { return (int) Math.round(getDistance() / SPEED); }
    @Override public sevenmgzea_2.sevenghhjmhuqj_2[] getTrafficEvents() { return new sevenmgzea_2.sevenghhjmhuqj_2[0]; }
}

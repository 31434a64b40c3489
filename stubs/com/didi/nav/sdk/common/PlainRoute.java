// Stand-in for the navigation engine's route (not rebuilt): straight segments through the searched points; length and time are computed from them.
package com.didi.nav.sdk.common;

import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.navi.outer.navigation.FutureTrafficDescriptor;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.RouteIntersectionInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import navigation.NaviEvents;
import navigation.RouteInfo2;
import navigation.RoutePointsSource;
import line.LineItem;
import traffic.TagEvent;
import traffic.TrafficTagInfo;

public class PlainRoute implements RouteInfo2 {

    /** Metres per second assumed for the time estimate (30 km/h). */
    private static final double SPEED = 30 / 3.6;
    private static final double EARTH_RADIUS = 6371000;

    private final ArrayList<LatLng> points;
    private final String startName;
    private RoutePointsSource source;

    public PlainRoute(List<LatLng> points, String startName) {
        this.points = new ArrayList<>(points);
        this.startName = startName;
    }

    static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
    }

    @Override public String getRouteId() { return "plain-" + points.hashCode(); }
    @Override public String getRouteName() { return ""; }
    @Override public String getRouteTag() { return ""; }
    @Override public String getRouteTagValue() { return ""; }
    @Override public boolean hasTraffic() { return false; }
    @Override public List<String> getTags() { return Collections.emptyList(); }
    @Override public String getNote() { return ""; }
    @Override public String getStartName() { return startName; }
    @Override public int getRouteCount() { return 1; }
    @Override public int getRouteType() { return 0; }

    /** The pass points, between start and end. */
    @Override
    public List<NavigationNodeDescriptor> getWayPoints() {
        if (source != null) {
            return source.getWayPoints();
        }
        List<NavigationNodeDescriptor> list = new ArrayList<>();
        for (int i = 1; i < points.size() - 1; i++) {
            NavigationNodeDescriptor node = new NavigationNodeDescriptor();
            node.point = points.get(i);
            node.coordIndex = i;
            node.index = i - 1;
            list.add(node);
        }
        return list;
    }

    @Override public List<LineItem> getTrafficStatus() { return Collections.emptyList(); }
    @Override public boolean isTollRoad() { return false; }
    @Override public int getSegmentIndex() { return 0; }
    @Override public String getAvoidEventId() { return ""; }
    @Override public byte[] getTrafficEvent() { return null; }
    @Override public ArrayList<LatLng> getRoutePointsArray() { return new ArrayList<>(getRoutePoints()); }

    @Override
    public List<LatLng> getRoutePoints() {
        return source != null ? source.getRoutePoints() : points;
    }

    @Override public List<RouteIntersectionInfo> getIntersections() { return Collections.emptyList(); }
    @Override public String getPathKey() { return ""; }
    @Override public boolean isPaused() { return false; }

    /** Metres along the straight segments. */
    @Override
    public int getLength() {
        double sum = 0;
        for (int i = 1; i < points.size(); i++) {
            sum += distance(points.get(i - 1), points.get(i));
        }
        return (int) Math.round(sum);
    }

    /** Seconds at the assumed speed. */
    @Override
    public int getTime() {
        return (int) Math.round(getLength() / SPEED);
    }

    @Override public LatLng getStartPoint() { return points.get(0); }
    @Override public LatLng getNextPoint() { return points.get(1); }
    @Override public LatLng getEndName() { return null; }
    @Override public LatLng getEndPoint() { return points.get(points.size() - 1); }
    @Override public String getNextAction() { return ""; }
    @Override public long getTotalTime() { return getTime(); }
    @Override public long getElapsedTime() { return 0; }
    @Override public int getPassCount() { return points.size() - 2; }
    @Override public int getProgress() { return -1; }
    @Override public int getTrafficLevel(int index) { return 0; }
    @Override public String getDirection() { return ""; }
    @Override public int getRouteIndex() { return 0; }
    @Override public long getDistance() { return getLength(); }
    @Override public boolean isHighway() { return false; }
    @Override public LineStatus getLineStatus() { return null; }

    /** No link times on a plain route. */
    @Override public NaviEvents.Item getTimeSpan(int index) { return null; }

    /** No traffic on a plain route. */
    @Override public ArrayList<Integer> getIndices() { return new ArrayList<>(); }

    @Override public NaviEvents.Item getSpanInfo() { return null; }

    @Override public ArrayList<TagEvent> getTrafficLightInfos() { return new ArrayList<>(); }
    @Override public FutureTrafficDescriptor getFutureTraffic() { return null; }
    @Override public ArrayList<TagEvent> getTrafficLights() { return new ArrayList<>(); }
    @Override public TrafficTagInfo getSignInfo() { return null; }
    @Override public List<ClickBlockBubbleParam> getClickBubbles() { return null; }
    @Override public void setRouteProxy(RoutePointsSource source) { this.source = source; }
    @Override public byte[] getExtendData() { return null; }
    @Override public List<RouteSectionWithName> getRouteSections() { return Collections.emptyList(); }
}

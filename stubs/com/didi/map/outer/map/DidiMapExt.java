// Stand-in for the map renderer's extended map (not rebuilt): keeps the traffic events, hint icons, polygons, markers and view set on it.
package com.didi.map.outer.map;

import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.map.outer.model.sevenbonxzzl_2;
import com.didi.map.outer.model.sevendfphsdk_2;
import com.didi.map.outer.model.sevenoalsqdix;
import com.didi.map.outer.model.sevenvpzbvqkxr_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DidiMapExt implements DidiMap {
    private final List<TrafficEventRoutePoint> trafficEventRoutePoints = new ArrayList<>();
    private final Set<Long> hintIconIds = new HashSet<>();
    private final List<sevenvpzbvqkxr_2> polygons = new ArrayList<>();
    private final List<sevenbonxzzl_2> markers = new ArrayList<>();
    private final List<Marker> addedMarkers = new ArrayList<>();
    private LatLngBounds viewBounds;

    @Override
    public sevenbonxzzl_2 g(sevenoalsqdix options) {
        sevenbonxzzl_2 marker = new sevenbonxzzl_2(options, markers);
        markers.add(marker);
        return marker;
    }

    public List<sevenbonxzzl_2> getMarkers() {
        return new ArrayList<>(markers);
    }

    @Override
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, addedMarkers);
        addedMarkers.add(marker);
        return marker;
    }

    public List<Marker> getAddedMarkers() {
        return new ArrayList<>(addedMarkers);
    }

    @Override
    public sevenvpzbvqkxr_2 X(sevendfphsdk_2 options) {
        sevenvpzbvqkxr_2 polygon = new sevenvpzbvqkxr_2(options, polygons);
        polygons.add(polygon);
        return polygon;
    }

    public List<sevenvpzbvqkxr_2> getPolygons() {
        return new ArrayList<>(polygons);
    }

    @Override
    public void fitBounds(LatLngBounds bounds) {
        viewBounds = bounds;
    }

    public LatLngBounds getViewBounds() {
        return viewBounds;
    }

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

    /** A link of a junction the map draws. */
    public static class MJOLinkInfo {
    }
}

// Stand-in for the map renderer's extended map (not rebuilt): keeps the traffic events, hint icons, polygons, markers and view set on it.
package com.didi.map.outer.map;

import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.core.point.DoublePoint;
import com.didi.map.core.point.GeoPoint;
import com.didi.map.core.base.OnMapScaleChangedListener;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.MapGestureListener;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.map.outer.model.sevenbonxzzl_2;
import com.didi.map.outer.model.sevendfphsdk_2;
import com.didi.map.outer.model.sevenmihyhp_2;
import com.didi.map.outer.model.sevenoalsqdix;
import com.didi.map.outer.model.sevenvpzbvqkxr_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import trafficicon.TrafficIconClickListener;

public class DidiMapExt implements DidiMap {
    private final List<TrafficEventRoutePoint> trafficEventRoutePoints = new ArrayList<>();
    private final Set<Long> hintIconIds = new HashSet<>();
    private final List<sevenvpzbvqkxr_2> polygons = new ArrayList<>();
    private final List<sevenbonxzzl_2> markers = new ArrayList<>();
    private final List<Marker> addedMarkers = new ArrayList<>();
    private final List<MapGestureListener> gestureListeners = new ArrayList<>();
    private final List<sevenmihyhp_2> polylines = new ArrayList<>();
    private final BubbleManager bubbleManager = new BubbleManager();
    private final MapView mapView;
    private LatLngBounds viewBounds;
    private final List<OnMapScaleChangedListener> scaleListeners = new ArrayList<>();
    private final CameraPosition cameraPosition = new CameraPosition();
    private sevenghhjmhuqj_2 cameraChangeListener;

    public DidiMapExt() {
        this(null);
    }

    /** A map drawn in the view; the view shows the rectangle last fitted, stretched to its size. */
    public DidiMapExt(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public sevenbonxzzl_2 g(sevenoalsqdix options) {
        sevenbonxzzl_2 marker = new sevenbonxzzl_2(options, markers, this);
        markers.add(marker);
        return marker;
    }

    public List<sevenbonxzzl_2> getMarkers() {
        return new ArrayList<>(markers);
    }

    @Override
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, addedMarkers, this);
        addedMarkers.add(marker);
        return marker;
    }

    public List<Marker> getAddedMarkers() {
        return new ArrayList<>(addedMarkers);
    }

    @Override
    public sevenmihyhp_2 j0(PolylineOptions options) {
        sevenmihyhp_2 polyline = new sevenmihyhp_2(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    public List<sevenmihyhp_2> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /**
     * The zoom level at which the rectangle last fitted fills the view's width (256-pixel tiles);
     * 0, the whole world, when nothing was fitted.
     */
    @Override
    public int E() {
        if (viewBounds == null || getWidth() <= 0) {
            return 0;
        }
        double span = viewBounds.northeast.longitude - viewBounds.southwest.longitude;
        if (span <= 0) {
            return 0;
        }
        return (int) Math.floor(Math.log(getWidth() * 360.0 / (256.0 * span)) / Math.log(2));
    }

    /** The bubbles of this map. */
    public BubbleManager A1() {
        return bubbleManager;
    }

    /** The listener of clicks on traffic icons; nothing in this build sets one. */
    public TrafficIconClickListener w() {
        return null;
    }

    /** Asks for a redraw; this stand-in draws nothing, so there is nothing to redo. */
    public void sevenwxumq() {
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

    /** The point placed in the fitted rectangle as it fills the view; the view's corner when nothing was fitted. */
    @Override
    public DoublePoint toScreentLocation(GeoPoint point) {
        DoublePoint screen = new DoublePoint();
        if (viewBounds == null || point == null) {
            return screen;
        }
        double west = viewBounds.southwest.longitude;
        double east = viewBounds.northeast.longitude;
        double south = viewBounds.southwest.latitude;
        double north = viewBounds.northeast.latitude;
        screen.x = (point.getLongitudeE6() / 1E6 - west) / (east - west) * getWidth();
        screen.y = (north - point.getLatitudeE6() / 1E6) / (north - south) * getHeight();
        return screen;
    }

    @Override
    public int getWidth() {
        return mapView != null ? mapView.getWidth() : 0;
    }

    @Override
    public int getHeight() {
        return mapView != null ? mapView.getHeight() : 0;
    }

    @Override
    public MapView getMapView() {
        return mapView;
    }

    @Override
    public void addMapGestureListener(MapGestureListener listener) {
        gestureListeners.add(listener);
    }

    @Override
    public void removeMapGestureListener(MapGestureListener listener) {
        gestureListeners.remove(listener);
    }

    @Override
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    @Override
    public void setOnCameraChangeListener(sevenghhjmhuqj_2 listener) {
        cameraChangeListener = listener;
    }

    /** Adds a scale listener. */
    public void c1(OnMapScaleChangedListener listener) {
        scaleListeners.add(listener);
    }

    /** Removes a scale listener. */
    public void k1(OnMapScaleChangedListener listener) {
        scaleListeners.remove(listener);
    }

    /** The map comes to rest after a gesture: every gesture listener is told. */
    public void onMapStable() {
        for (MapGestureListener listener : new ArrayList<>(gestureListeners)) {
            listener.onMapStable();
        }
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

// Stand-in for the trip-sync navigation engine (navigation engine, not rebuilt): navigates a straight route from the start to the destination it is given, follows the fixes handed to it and counts as arrived within 50 m of the destination; display settings are kept in options.
package engine;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.navigation.data.DriverNavType;
import com.didi.common.navigation.internal.navi.StraightRoute;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.navi.route.LocationSnapshot;
import app.navi.route.NaviController;
import app.navi.route.RouteDelegate;
import app.navi.route.RouteNotice;
import callback.LatestLocationListener;
import callback.NaviCallback;
import callback.RouteResultCallback;
import callback.SearchOffRouteCallback;
import common.AppLog;
import logger.NavLogger;

public class NaviEngine {
    /** Metres from the destination within which the car has arrived. */
    public static final double ARRIVE_DISTANCE = 50;

    public final Context context;
    public final Map map;
    /** Settings and listeners handed in, by the name of the call that set them. */
    public final HashMap<String, Object> options = new HashMap<>();
    public final Marker carMarker = new Marker();
    public RouteResultCallback searchRouteCallback;
    public LatLng start;
    public LatLng destination;
    public RouteDelegate route;
    public boolean started;
    public boolean sctxStarted;
    public boolean paused;
    public boolean arrived;
    public boolean destroyed;
    private int routeCount;

    public NaviEngine(Context context, Map map) {
        this.context = context;
        this.map = map;
    }

    private static LatLng position(LocationSnapshot snapshot) {
        return snapshot == null ? null : new LatLng(snapshot.latitude, snapshot.longitude);
    }

    private RouteDelegate search(LatLng from) {
        return new RouteDelegate(new StraightRoute("sctx-" + (++routeCount), Arrays.asList(from, destination)));
    }

    public void setSearchRouteCallbck(RouteResultCallback callback) {
        searchRouteCallback = callback;
    }

    public void setStartDestinationPosition(LocationSnapshot snapshot, LatLng position) {
        start = position(snapshot);
        carMarker.position = start;
        destination = position;
    }

    /** A new destination; while trip sync runs, the route is searched again from the car. */
    public void modifyDestination(LocationSnapshot snapshot, LatLng position) {
        destination = position;
        arrived = false;
        if (sctxStarted) {
            LatLng from = snapshot != null ? position(snapshot) : carMarker.position;
            route = search(from);
            if (searchRouteCallback != null) {
                searchRouteCallback.onBeginToSearch();
                ArrayList<RouteDelegate> routes = new ArrayList<>();
                routes.add(route);
                searchRouteCallback.onFinishToSearch(routes, null);
            }
        }
    }

    /** Start and destination are both needed. */
    public boolean checkNaviRequriedOptions() {
        return start != null && destination != null;
    }

    public void start(String sctxEndInfo, int pageStartType, int pageStartSourceId) {
        started = true;
        options.put("sctxEndInfo", sctxEndInfo);
    }

    /** Starts trip sync on a route from the car to the destination; null without start or destination. */
    public ArrayList<RouteDelegate> startSctxNavi(NaviController controller) {
        if (!checkNaviRequriedOptions() || destroyed) {
            return null;
        }
        route = search(carMarker.position);
        sctxStarted = true;
        ArrayList<RouteDelegate> routes = new ArrayList<>();
        routes.add(route);
        return routes;
    }

    public boolean isSctxStarted() {
        return sctxStarted;
    }

    public void onLocationChanged(LocationSnapshot snapshot, int pageEnd, String pageEndParam) {
        if (paused || snapshot == null) {
            return;
        }
        carMarker.position = position(snapshot);
        arrived = destination != null && StraightRoute.distance(carMarker.position, destination) <= ARRIVE_DISTANCE;
    }

    public void onStatusUpdate(String sctxEndInfo, int pageStartType, String s) {
        options.put("sctxEndInfo", sctxEndInfo);
    }

    public boolean isArriveDest() {
        return arrived;
    }

    public LatLng getCarPosition() {
        return carMarker.position;
    }

    public LatLng getReportCarPosition() {
        return carMarker.position;
    }

    public Marker getCarMarker() {
        return carMarker;
    }

    /** Seconds from the car to the destination. */
    public int getRemainTime() {
        if (carMarker.position == null || destination == null) {
            return 0;
        }
        return (int) Math.round(StraightRoute.distance(carMarker.position, destination) / StraightRoute.SPEED);
    }

    public void pause4Navigation(NaviController controller) {
        paused = true;
    }

    public void resumeAfterNavigation(NaviController controller) {
        paused = false;
    }

    public void stop() {
        started = false;
        sctxStarted = false;
    }

    public void destroy() {
        stop();
        destroyed = true;
    }

    /** The stand-in has no route server to fall back from, so local navigation is never forced. */
    public boolean IsMandatoryLocalNav() {
        return false;
    }

    public void setCarMarkerBitmap(BitmapDescriptor bitmap) {
        carMarker.icon = bitmap;
    }

    public void setSearchOffRouteCallback(SearchOffRouteCallback value) { options.put("searchOffRouteCallback", value); }
    public void setGetLatestLocationListener(LatestLocationListener value) { options.put("latestLocationListener", value); }
    public void setZoomPoints(List<LatLng> points) { options.put("zoomPoints", points); }
    public void setZoomPointsElements(List<LatLng> points, List<AppLog> elements) { options.put("zoomPoints", points); options.put("zoomElements", elements); }
    public void zoomToNaviRoute(List<LatLng> points) { options.put("zoomedTo", points); }
    public void zoomToNaviRoute(List<LatLng> points, List<AppLog> elements) { options.put("zoomedTo", points); options.put("zoomElements", elements); }
    public void setLocationMarkerBitmap(BitmapDescriptor value) { options.put("locationMarkerBitmap", value); }
    public void setNaviCallback(NaviCallback value) { options.put("naviCallback", value); }
    public void setNavigationLineMargin(int left, int top, int right, int bottom) { options.put("navigationLineMargin", new int[]{left, top, right, bottom}); }
    public void setClientVersion(String value) { options.put("clientVersion", value); }
    public void setMarkerOvelayVisible(boolean value) { options.put("markerOverlayVisible", value); }
    public void setTrafficIconPosition(int iconId, String text, LatLng position) { options.put("trafficIcon:" + iconId, position); }
    public void setDriverConfig(boolean showCompassOverlay, DriverNavType type) { options.put("showCompassOverlay", showCompassOverlay); options.put("driverNavType", type); }
    public void setNavLogger(NavLogger value) { options.put("navLogger", value); }
    public void setRetryCount(int value) { options.put("retryCount", value); }
    public void setDriverProperty(RouteNotice value) { options.put("driverProperty", value); }
}

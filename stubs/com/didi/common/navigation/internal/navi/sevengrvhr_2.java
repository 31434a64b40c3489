// Stand-in for the navigation adapter's navigator (navigation engine, not rebuilt), under the name b0.NaviSdkWrapper holds it by: a route search answers with a straight route through the points it was given; navigation follows the fixes handed to it; display settings are kept in options.
package com.didi.common.navigation.internal.navi;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.data.NaviDayNightTypeEnum;
import com.didi.common.navigation.data.NaviMapTypeEnum;
import com.didi.common.navigation.data.NaviTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.navi.route.LocationSnapshot;
import app.navi.route.NaviConfig;
import app.navi.route.NaviController;
import app.navi.route.OrderInfo;
import app.navi.route.RouteDelegate;
import app.navi.route.RouteNotice;
import app.navi.route.RouteSearchError;
import app.navi.route.SearchMode;
import b0.NaviSdkWrapper;
import d0.NavLogger;
import e0.DayNightModeChangeCallback;
import e0.DynamicRouteListener;
import e0.LatestLocationListener;
import e0.NaviCallback;
import e0.OverSpeedListener;
import e0.RawMessageCallback;
import e0.RouteResultCallback;
import e0.SearchOffRouteCallback;
import e0.TtsListener;

public class sevengrvhr_2 {
    /** Pass-point modes the navigator accepts (NaviSdkWrapper.Mode). */
    private static final int MODE_ONE = 1;
    private static final int MODE_TWO = 2;

    public final Map map;
    /** Settings and listeners handed in, by the name of the call that set them. */
    public final HashMap<String, Object> options = new HashMap<>();
    /** Routes added with addRoute, by id. */
    public final List<RouteDelegate> routes = new ArrayList<>();
    public RouteDelegate currentRoute;
    public RouteDelegate oldRoute;
    public LatLng carPosition;
    public LatLng destination;
    public boolean navigating;
    public boolean simulating;
    public boolean destroyed;
    public boolean nightMode;
    public int passPointNavMode;
    public int naviBarTop;
    public int passPointIndex;
    private int routeCount;

    public sevengrvhr_2(Map map) {
        this.map = map;
    }

    private RouteDelegate search(List<LatLng> points) {
        return new RouteDelegate(new StraightRoute("route-" + (++routeCount), points));
    }

    private static ArrayList<LatLng> points(LatLng start, List<LatLng> via, LatLng end) {
        ArrayList<LatLng> result = new ArrayList<>();
        result.add(start);
        if (via != null) {
            result.addAll(via);
        }
        result.add(end);
        return result;
    }

    /** Searches at once and hands the route to the callback; true when the search ran. */
    public boolean calculateRoute(NaviSdkWrapper.RouteRequest request, RouteResultCallback callback) {
        if (destroyed) {
            return false;
        }
        LatLng start = request.startLocation != null
                ? new LatLng(request.startLocation.latitude, request.startLocation.longitude) : request.startPoint;
        RouteDelegate route = search(points(start, null, request.endPoint));
        if (callback != null) {
            callback.onBeginToSearch();
            ArrayList<RouteDelegate> result = new ArrayList<>();
            result.add(route);
            callback.onFinishToSearch(result, null);
        }
        return true;
    }

    public boolean startExtraRouteSearch(NaviSdkWrapper.ExtraRouteOptions options, RouteResultCallback callback) {
        RouteDelegate route = search(points(options.startPoint, options.viaPoints, options.endPoint));
        callback.onBeginToSearch();
        ArrayList<RouteDelegate> result = new ArrayList<>();
        result.add(route);
        callback.onFinishToSearch(result, null);
        return true;
    }

    /** The id of the added route, its index in routes. */
    public int addRoute(NaviSdkWrapper.RouteRequest request) {
        routes.add(search(points(request.startPoint, null, request.endPoint)));
        return routes.size() - 1;
    }

    public void removeRoute(int routeId) {
        if (routeId >= 0 && routeId < routes.size()) {
            routes.set(routeId, null);
        }
    }

    public boolean startNavi(RouteDelegate route) {
        if (route == null || destroyed) {
            return false;
        }
        currentRoute = route;
        navigating = true;
        return true;
    }

    public void setNaviRoute(RouteDelegate route) {
        oldRoute = currentRoute;
        currentRoute = route;
    }

    /** Swaps back to the route used before the last setNaviRoute. */
    public void chooseOldRoute() {
        if (oldRoute != null) {
            RouteDelegate newer = currentRoute;
            currentRoute = oldRoute;
            oldRoute = newer;
        }
    }

    /** Keeps the route set last. */
    public void chooseNewRoute() {
        oldRoute = null;
    }

    public void choseDaynamicRoute() {
        chooseNewRoute();
    }

    public boolean simulateNavi() {
        simulating = currentRoute != null;
        return simulating;
    }

    public void stopSimulateNavi() {
        simulating = false;
    }

    public void stopNavi() {
        navigating = false;
        simulating = false;
    }

    public void stopCalcuteRouteTask() {
        options.remove("calculating");
    }

    public void onDestroy() {
        stopNavi();
        destroyed = true;
    }

    /** The car follows each fix handed in. */
    public void onLocationChanged(LocationSnapshot location, int priority, String provider) {
        carPosition = new LatLng(location.latitude, location.longitude);
    }

    public void onStatusUpdate(String key, int status, String description) {
        options.put("status:" + key, status);
    }

    public LatLng getCarPosition() {
        return carPosition;
    }

    public LatLng getReportCarPosition() {
        return carPosition;
    }

    public RouteDelegate getCurrentRoute() {
        return currentRoute;
    }

    /** The stand-in's destinations carry no POI id. */
    public long getNaviDestinationId() {
        return 0;
    }

    /** Seconds the current route takes in all. */
    public int getNaviTime() {
        return currentRoute == null ? 0 : currentRoute.getRouteInfo().getTime();
    }

    public int getNaviBarHight() {
        return naviBarTop;
    }

    private static int remainDistance(RouteDelegate route, LatLng from) {
        if (route == null) {
            return 0;
        }
        if (from == null) {
            return route.getRouteInfo().getDistance();
        }
        return (int) Math.round(StraightRoute.distance(from, route.getRouteInfo().getDestination()));
    }

    /** Metres from the car to the end of the added route. */
    public int getRemainDistance(int routeId) {
        return routeId >= 0 && routeId < routes.size() ? remainDistance(routes.get(routeId), carPosition) : 0;
    }

    public int getRemainTime(int routeId) {
        return (int) Math.round(getRemainDistance(routeId) / StraightRoute.SPEED);
    }

    /** Seconds from the car to the end of the current route. */
    public int getRemainTime() {
        return (int) Math.round(remainDistance(currentRoute, carPosition) / StraightRoute.SPEED);
    }

    public boolean isNowNightMode() {
        return nightMode;
    }

    public void setDayNightMode(NaviDayNightTypeEnum mode) {
        nightMode = mode == NaviDayNightTypeEnum.NIGHT;
    }

    /** Repeats the current instruction: possible only while navigating. */
    public boolean playMannalVoice() {
        return navigating;
    }

    public boolean setPassPointNavMode(int mode) {
        if (mode != MODE_ONE && mode != MODE_TWO) {
            return false;
        }
        passPointNavMode = mode;
        return true;
    }

    public void setNaviBarHighAndBom(int top, int bottom) {
        naviBarTop = top;
        options.put("naviBarBottom", bottom);
    }

    public void setCurrentPasspointIndex(int index) {
        passPointIndex = index;
    }

    public void forcePassNext() {
        passPointIndex++;
    }

    public void setDestinationPosition(LatLng latLng) {
        destination = latLng;
    }

    public void animateToCarPosition() {
        options.put("cameraTarget", carPosition);
    }

    public void hideCarMarkerInfoWindow() {
        options.remove("carInfoWindow");
    }

    public void showCarMarkerInfoWindow(Map.sevenvjwycqvp_2 adapter) {
        options.put("carInfoWindow", adapter);
    }

    public void removeNavigationOverlay() {
        options.put("navOverlayVisible", false);
    }

    public void setAutoChooseNaviRoute(boolean value) { options.put("autoChooseNaviRoute", value); }
    public void setVehicle(String value) { options.put("vehicle", value); }
    public void setConfig(NaviConfig value) { options.put("config", value); }
    public void setBusUserPoints(List<LatLng> value) { options.put("busUserPoints", value); }
    public void setCarMarkerBitmap(BitmapDescriptor value) { options.put("carMarkerBitmap", value); }
    public void setDayNightModeChangeCallback(DayNightModeChangeCallback value) { options.put("dayNightModeChangeCallback", value); }
    public void setDidiDriverPhoneNumber(String value) { options.put("driverPhoneNumber", value); }
    public void setDidiOrder(OrderInfo value) { options.put("order", value); }
    public void setDynamicRouteListener(DynamicRouteListener value) { options.put("dynamicRouteListener", value); }
    public void setDynamicRouteState(boolean value) { options.put("dynamicRouteState", value); }
    public void setCrossingEnlargePictureEnable(boolean value) { options.put("crossingEnlargePicture", value); }
    public void setElectriEyesPictureEnable(boolean value) { options.put("electronicEyesPicture", value); }
    public void setExtraStatisticalInfo(SearchMode value) { options.put("extraStatisticalInfo", value); }
    public void setGetLatestLocationListener(LatestLocationListener value) { options.put("latestLocationListener", value); }
    public void setGuideLineOpen(boolean value) { options.put("guideLineOpen", value); }
    public void setGuidelineDest(LatLng value) { options.put("guidelineDest", value); }
    public void setIsPassNavi(boolean value) { options.put("passNavi", value); }
    public void setIsShowCamera(boolean value) { options.put("showCamera", value); }
    public void setIsShowNaviLane(boolean value) { options.put("showNaviLane", value); }
    public void setMarkerOvelayVisible(boolean value) { options.put("markerOverlayVisible", value); }
    public void setNavLogger(NavLogger value) { options.put("navLogger", value); }
    public void setNavOverlayVisible(boolean value) { options.put("navOverlayVisible", value); }
    public void setNaviCallback(NaviCallback value) { options.put("naviCallback", value); }
    public void setNaviFixingProportion(float x, float y) { options.put("naviFixingProportion", new float[]{x, y}); }
    public void setNaviFixingProportion2D(float x, float y) { options.put("naviFixingProportion2D", new float[]{x, y}); }
    public void setNaviMapType(NaviMapTypeEnum value) { options.put("naviMapType", value); }
    public void setNaviRouteType(int value) { options.put("naviRouteType", value); }
    public void setNaviType(NaviTypeEnum value) { options.put("naviType", value); }
    public void setNavigationLineMargin(int left, int top, int right, int bottom) { options.put("navigationLineMargin", new int[]{left, top, right, bottom}); }
    public void setNavigationLineMargin3DOffset(int left, int top, int right, int bottom) { options.put("navigationLineMargin3D", new int[]{left, top, right, bottom}); }
    public void setNavigationLineWidth(int value) { options.put("navigationLineWidth", value); }
    public void setNavigationOverlayEnable(boolean value) { options.put("navigationOverlayEnable", value); }
    public void setOffRouteEnable(boolean value) { options.put("offRouteEnable", value); }
    public void setOverSpeedListener(OverSpeedListener value) { options.put("overSpeedListener", value); }
    public void setSearchOffRouteCallback(SearchOffRouteCallback value) { options.put("searchOffRouteCallback", value); }
    public void setStartPosition(LatLng value) { options.put("startPosition", value); }
    public void set3D(boolean value) { options.put("3d", value); }
    public void setTrafficDataForPush(byte[] value) { options.put("trafficDataForPush", value); }
    public void setTrafficForPushListener(RawMessageCallback value) { options.put("trafficForPushListener", value); }
    public void setTrafficIconPosition(int iconId, String text, LatLng position) { options.put("trafficIcon:" + iconId, position); }
    public void setTraverId(boolean useBigEyes, RouteNotice notice, NaviController controller) { options.put("traverNotice", notice); }
    public void setTtsListener(TtsListener value) { options.put("ttsListener", value); }
    public void setUseDefaultRes(boolean value) { options.put("useDefaultRes", value); }
    public void setUserAttachPoints(List<LocationSnapshot> value) { options.put("userAttachPoints", value); }
    public void setWayPoints(List<LatLng> value) { options.put("wayPoints", value); }
    public void setKeDaXunFei(boolean value) { options.put("keDaXunFei", value); }
    public void setZoomToRouteAnimEnable(boolean value) { options.put("zoomToRouteAnim", value); }
    public void showNaviOverlay(boolean value) { options.put("naviOverlayVisible", value); }
    public void switchToRoadType(boolean value) { options.put("roadTypeBigEyes", value); }
}

/*
 * Declares the map-side navigation contract on top of NaviComponent. It takes listeners for
 * navigation and view events and holds the start location, the route list and the current route.
 * It draws the car marker and route lines on a DidiMap or MapView and moves or zooms the camera.
 * Its guidance lifecycle methods match those of NaviController. It adds map-only operations such
 * as route pixels, route names, compass and road visibility, and camera moves to a position.
 */
package app.navi;

import navicore.NaviComponent;
import navicore.NaviViewListener;
import navigation.LocationInfo2;
import navigation.NaviListener;
import navigation.RouteInfo2;
import navigation.TaggedValue;

import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.BitmapDescriptor;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.sevenmgzea_2;

import java.util.List;

/**
 * 地图 客户端 行为准则
 *
 */
public interface NaviMapController extends NaviComponent {

    /**
     * Takes a NaviListener and a NaviViewListener separately, whereas NaviController takes
     * callback, status and route change listeners.
     */
    void setNaviListener(NaviListener listener);

    void setNaviViewListener(NaviViewListener listener);

    void startNavi();
    void simulateNavi();

    /**
     * 路线重算
     */
    void refreshRoute();
    void stopNavi();
    void stopSimulateNavi();

    void pauseNavi();
    void resumeNavi();


    void setUseDefaultRes(boolean useDefault);
    /**车标样式*/
    void setCarMarkerStyle(BitmapDescriptor bitmap);

    /**
     * Deprecated here, while NaviController keeps the same method undeprecated.
     */
    @Deprecated
    void updateDefaultPosition(LatLng position, float angle);

    void setStartLocation(LocationInfo2 startInfo);

    void setZoom(int zoom);

    int getNaviBarHight();

    void setRouteNames(List<String> names);

    List<DoublePoint> getRoutePixels();

    /**
     * Takes this package's RouteInfo and returns the RouteInfo2 type that setRoutes and
     * setCurrentRoute work with.
     */
    RouteInfo2 findRoute(RouteInfo route);

    void onResume();

    /**
     * The current route is passed alongside the full list of routes.
     */
    void setRoutes(RouteInfo2 current, List<RouteInfo2> routes);

    Marker getCarMarker();

    LatLng getCarPosition();

    boolean isNavigating();

    void set3D(boolean enable);

    void setTrafficData(com.didi.navi.outer.json.sevenvcclib_2 trafficData);

    boolean isPointOnRoute(LatLng point);

    void setTrafficEventData(byte[] data);

    void showCarMarker(DidiMap map, LatLng position, float angle);

    /**
     * Adds an int type to the position and angle, which showCarMarker and updateDefaultPosition do
     * not take.
     */
    void updateCarPosition(LatLng position, float angle, int type);

    void moveToPosition(LatLng position, int first, int second, float value);

    void removeFromMap();

    void setNavigationLineWidth(int width);

    void setCarMarkerBitmap(BitmapDescriptor bitmap);

    void setNavigationLineMargin(int left, int right, int top, int bottom);

    void setRoutePoints(List<LatLng> points);

    void setCurrentRoute(RouteInfo2 route, boolean flag);

    void setAutoScale(boolean enable);

    void setVoiceConfig(String text, int type);

    void setShowRoad(boolean show);

    void setCompassVisible(boolean visible);

    void setMapListener(DidiMap.sevenmvzbwfspa_2 listener);

    void setRouteVisible(boolean visible);

    void setCameraLocked(boolean locked);
    void setVoiceText(String text);

    /**
     * Takes a route id as a String, the same type as RouteInfo.routeId.
     */
    boolean checkRoute(String routeId);

    void reset();
    void clearRoutes();

    void arriveDestination();

    long getNaviTime();

    boolean isNaviStarted();

    /**
     * addToMap and addToMapLayer share one signature, a DidiMap and a boolean.
     */
    void addToMap(DidiMap map, boolean flag);

    void addToMapLayer(DidiMap map, boolean flag);

    void bindMapView(MapView mapView);

    boolean isRouteCalculated();

    /**
     * Only the two-argument form is declared here, without the int type overload that
     * NaviController has.
     */
    float calculateDistance(List<LatLng> points, List<sevenmgzea_2> elements);

    float getPathLength(List<LatLng> points);

    void setShowTraffic(boolean show);

    boolean isOffRoute();

    void setZoomLevel(int level);

    boolean isSimulating();

    void setTrafficListener(TaggedValue listener);

    void setNightMode(boolean night);

    void setLanguage(String language);

    void setMapView(MapView mapView);

    void setMarkerOvelayVisible(boolean visible);

    void setMapPadding(int horizontal, int vertical);

    void addAllRoutePassedPoints(List<LatLng> points);

    void zoomToLeftRoute(List<LatLng> points, List<sevenmgzea_2> elements);

    void zoomToNaviRoute();
}

/*
 * Declares the full navigation control contract on top of NaviComponent. Callers supply start,
 * destination, waypoints and vehicle, then calculate or request a route. They drive guidance
 * through start, simulate, pause, resume and stop, querying remaining time, distance, car position
 * and state flags along the way. Map binding, car marker styling, traffic data, voice and many
 * listener setters complete it, and two nested interfaces carry route progress and route results.
 */
package app.navi;

import listener.NaviCallback;
import listener.NaviEventListener;
import listener.NaviStatusListener;
import listener.RouteRequestCallback;
import navicore.NaviComponent;
import navigation.LocationInfo2;
import navigation.RouteChangeListener;
import navigation.RouteInfo2;
import navigation.TaggedValue;
import navigation.TrafficPushListener;
import navigation.TtsListener;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.BitmapDescriptor;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.sevenmgzea_2;

import java.util.List;

public interface NaviController extends NaviComponent {
    /**
     * The start takes a full LocationInfo2, while the destination and waypoints are bare LatLng
     * values.
     */
    void setStartPosition(LocationInfo2 startInfo);

    void setDestinationPosition(LatLng destination);

    void setWayPoints(List<LatLng> wayPoints);

    void setRouteIndex(int index);

    String getVersion();

    /**
     * Deprecated, so callers get a compiler warning, yet every implementer must still provide it.
     */
    @Deprecated
    void setMultipleRoutes(boolean multiple);

    long getNaviDestinationId();

    void setMapView(MapView mapView);

    void setOffRouteEnable(boolean enable);

    void setAutoChooseNaviRoute(boolean autoChoose);

    void setVehicle(String vehicle);

    /**
     * Push traffic arrives as raw bytes, while setTrafficData takes a typed object instead.
     */
    void setTrafficDataForPush(byte[] data);

    void setTrafficForPushListener(TrafficPushListener listener);

    void setKeDaXunFei(boolean enable);

    void setTrafficData(com.didi.navi.outer.json.sevenvcclib_2 trafficData);

    void setTestData(byte[] data);

    /**
     * Takes the map, position and angle directly, unlike setCarMarkerBitmap and setCarMarkerStyle,
     * which only supply the image.
     */
    void showCarMarker(DidiMap map, LatLng position, float angle);

    void removeFromMap();

    void setNavigationLineWidth(int width);

    void setCarMarkerZIndex(float zIndex);

    void setNavigationLineMargin(int left, int right, int top, int bottom);

    void setRoutePoints(List<LatLng> points);

    void setAutoScale(boolean enable);

    /**
     * Real and simulated guidance have separate start and stop methods, and isSimulating tells the
     * two modes apart.
     */
    void startNavi();

    void simulateNavi();

    void pauseNavi();

    void resumeNavi();

    void stopNavi();

    void stopSimulateNavi();

    void stopCalcuteRouteTask();

    void setShowOptions(boolean first, boolean second);

    long getNaviTime();

    void setLanguage(String language);

    void setZoomLevel(int level);

    void setSpeedLevel(int level);

    void setCameraLocked(boolean locked);

    /**
     * Remaining time and distance are looked up by an int index and returned as int, whereas
     * getRemainTime takes no index and returns long.
     */
    int getRemainingTime(int index);

    int getRemainingDistance(int index);

    void set3D(boolean enable);

    Marker getCarMarker();

    boolean isOffRoute();

    RouteInfo2 getCurrentRoute();

    void setCurrentRoute(RouteInfo2 route, boolean flag);

    /**
     * Both overloads return a boolean, and the second adds an int type code.
     */
    boolean calculateRoute();

    boolean calculateRoute(int type);

    void setRouteDownloader(com.didi.navi.outer.json.sevenzuthmfa_2 downloader);

    /**
     * Takes points, an element list, a type code and the nested RouteCallback, which only reports
     * float progress.
     */
    void requestRoute(List<LatLng> points, List<sevenmgzea_2> elements, int type, RouteCallback callback);

    void setResultListener(RouteResultListener listener);

    void setMapPadding(int horizontal, int vertical);

    void refreshRoute();

    void resetRoute();

    void setRouteCallback(RouteRequestCallback callback);

    void setNaviCallback(NaviCallback callback);

    void setNaviStatusListener(NaviStatusListener listener);

    void setRouteChangeListener(RouteChangeListener listener);

    /**
     * The second overload adds an int padding that the first lacks.
     */
    void zoomToLeftRoute(List<LatLng> points, List<sevenmgzea_2> elements);

    void zoomToLeftRoute(List<LatLng> points, List<sevenmgzea_2> elements, int padding);

    void zoomToNaviRoute();

    boolean forcePassNext();

    void arriveDestination();

    void setTtsListener(TtsListener listener);

    boolean setPassPointNavMode(int mode);

    boolean isPointOnRoute(LatLng point);

    void setElectriEyesPictureEnable(boolean enable);

    void setCrossingEnlargePictureEnable(boolean enable);

    void setCarMarkerBitmap(BitmapDescriptor bitmap);

    boolean IsMandatoryLocalNav();

    void setBusUserPoints(List<LatLng> points);

    int getNaviBarHight();

    void setUseDefaultRes(boolean useDefault);

    void setCarMarkerStyle(BitmapDescriptor bitmap);

    void destroy();

    /**
     * Distance comes back as a float, and the second overload adds an int type, while
     * getPathLength takes only points.
     */
    float calculateDistance(List<LatLng> points, List<sevenmgzea_2> elements);

    float calculateDistance(List<LatLng> points, List<sevenmgzea_2> elements, int type);

    float getPathLength(List<LatLng> points);

    void setMarkerOvelayVisible(boolean visible);

    void addToMap(DidiMap map, boolean flag);

    int getRecentlyPassedIndex();

    boolean isSimulating();

    long getRemainTime();

    LatLng getCarPosition();

    /**
     * Not deprecated here, although the same method is deprecated in NaviMapController.
     */
    void updateDefaultPosition(LatLng position, float angle);

    void setTrafficListener(TaggedValue listener);

    void setVoiceEnabled(boolean enable);

    void setAutoCalculateRouteEnable(boolean enable);

    void addListener(NaviEventListener listener);

    void setNightMode(boolean night);

    void bindMapView(MapView mapView);

    void addAllRoutePassedPoints(List<LatLng> points);

    /**
     * isNaviStarted, isRunning and isPaused each return their own boolean, and nothing in this
     * contract ties them together.
     */
    boolean isNaviStarted();

    void clearRoutes();

    boolean isRouteCalculated();

    boolean isRunning();

    boolean isPaused();

    void setShowTraffic(boolean show);

    /**
     * Declares only a float progress method; success and the resulting route are in
     * RouteResultListener below.
     */
    public interface RouteCallback {
        void onProgress(float progress);
    }

    /**
     * Reports a success flag together with a RouteInfo2 route, and is registered through
     * setResultListener.
     */
    public interface RouteResultListener {
        void onResult(boolean success, RouteInfo2 route);
    }
}

/*
 * Adapts one navigation object, held in navi and built by NavigationFactory for the given map, to
 * a flat API for route calculation, navigation and simulation control, display settings, listeners
 * and location feeding. Most instance methods null-check navi and forward to it, returning -1, 0,
 * null or false, or doing nothing, when it is absent. RouteRequest and ExtraRouteOptions are plain
 * field holders. The constructor registers a map vendor listener that destroys navi and builds a
 * replacement, so the object behind navi can change during the wrapper's life. The static
 * searchExtraRoute runs on its own instance from createSearchNavigation and never touches navi.
 */
package b0;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.sevenzdswbyxta_2;
import com.didi.common.navigation.data.NaviDayNightTypeEnum;
import com.didi.common.navigation.data.NaviMapTypeEnum;
import com.didi.common.navigation.data.NaviTypeEnum;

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

import app.navi.route.LocationSnapshot;
import app.navi.route.NaviConfig;
import app.navi.route.NaviController;
import app.navi.route.OrderInfo;
import app.navi.route.PlanType;
import app.navi.route.PriorityLevel;
import app.navi.route.RouteDelegate;
import app.navi.route.RouteNotice;
import app.navi.route.SearchMode;

import java.util.List;

public class NaviSdkWrapper {
 public static final String ROUTE_PLAN_TAG = "tag_route_plan";
 public static final String TAG = "sevengrvhr";
 /**
  * Always the application context, never the one passed in, so the wrapper does not keep an
  * Activity-level context alive.
  */
 public Context context;
 /**
  * Replaced by the vendor-change listener set up in the constructor, so a reference taken earlier
  * through getNaviInstance can point at a destroyed instance.
  */
 public com.didi.common.navigation.internal.navi.sevengrvhr_2 navi;
 public sevenzdswbyxta_2 overlay;
 public Map map;

 /**
  * Input for the static searchExtraRoute, which checks only startPoint and endPoint for null;
  * every other field is passed through as set. Fields without an initializer start at false, 0 or
  * null.
  */
 public static class ExtraRouteOptions {
  public boolean allowReroute;
  public boolean avoidFerry;
  public boolean avoidHighway;
  public boolean avoidTolls;
  public PlanType planType;
  public LatLng startPoint;
  public LatLng endPoint;
  public List<LatLng> viaPoints;
  public int maxRoutes;
  public boolean useTraffic;
  public String vehicle;
  public String region;

  /**
   * These four defaults apply to every new options object: steps, caching and forced refresh on,
   * pass count zero.
   */
  public boolean includeSteps = true;
  public boolean enableCache = true;
  public int passCount = 0;
  public boolean forceRefresh = true;
  public PriorityLevel priorityLevel;
  public float weight;

  public ExtraRouteOptions(LatLng startPoint, LatLng endPoint) {
   this.startPoint = startPoint;
   this.endPoint = endPoint;
  }
 }

 public static class Mode {
  public static final int MODE_ONE = 1;
  public static final int MODE_TWO = 2;
 }

 /**
  * Input for calculateRoute and addRoute. calculateRoute requires startPoint and endPoint and,
  * when startLocation is null, builds one from startPoint, distance, ratio and startTime; addRoute
  * forwards the request with no checks.
  */
 public static class RouteRequest {
  public static final int TYPE_DEFAULT = 0;
  public static final int TYPE_FAST = 1;
  public static final int TYPE_SHORT = 2;
  public boolean autoChoose = true;
  public String cityCode;
  public String channel;
  public double distance;
  public String userId;
  public String orderId;
  public int orderType;
  public String driverId;

  public String driverPhone;
  public LatLng endPoint;
  public long endTime;
  public int priority;

  public float ratio;
  /**
   * calculateRoute takes its callback as a separate argument and does not read this field.
   */
  public RouteResultCallback callback;
  public LocationSnapshot startLocation;
  public LatLng startPoint;
  public String startAddress;
  public long startTime;
  /**
   * Starts at TYPE_DEFAULT (0); TYPE_FAST is 1 and TYPE_SHORT is 2.
   */
  public int routeType = 0;
  public int sourceType;

  public RouteRequest(LatLng startPoint, LatLng endPoint) {
   this.startPoint = startPoint;
   this.endPoint = endPoint;
  }

  /**
   * With startLocation already set, calculateRoute skips deriving a snapshot and forwards this one
   * as given; calculateRouteBetween relies on this.
   */
  public RouteRequest(LocationSnapshot location, LatLng startPoint, LatLng endPoint) {
   this.startLocation = location;
   this.startPoint = startPoint;
   this.endPoint = endPoint;
  }

  public boolean isRecalc;
  public PlanType planType;
  public int orderStatus;
  public PriorityLevel priorityLevel;

  public String trafficMode;
  public String vehicleType;

  public boolean showPassedRoute;
 }

 /**
  * navi is created and given a line width of 10 before map and context are stored, so the factory
  * receives the application context directly rather than through the field.
  */
 public NaviSdkWrapper(Context context, Map map) {
  this.navi = NavigationFactory.createNavigation(context.getApplicationContext(), map);
  navi.setNavigationLineWidth(10);

  this.map = map;
  this.context = context.getApplicationContext();
  // The listener stays registered on the map for as long as the map holds it; nothing here
  // unregisters it.
  map.sevenujlxrkf(new Map.sevenbonxzzl_2() {

   // The map vendor changed: rebuild the navigation instance for the new vendor.
   @Override
   public void sevengrvhr(MapVendor mapVendor) {
    // A null navi is not rebuilt, so a wrapper whose factory call produced nothing stays inert.
    // The old instance is destroyed before the new one is assigned. The new one gets its context
    // from the map via ralsatro rather than from the context field, and no earlier setter call,
    // including the line width of 10, is replayed on it.
    if (navi != null) {
     navi.onDestroy();
     navi = NavigationFactory.createNavigation(getMap(NaviSdkWrapper.this).ralsatro().getApplicationContext(),
      getMap(NaviSdkWrapper.this));
    }
   }
  });
 }

 /**
  * Returns -1 when there is no navi; otherwise whatever navi.addRoute returns. Unlike
  * calculateRoute, the request is not checked for null or missing points.
  */
 public int addRoute(RouteRequest request) {

  if (navi == null) {
   return -1;
  }

  return navi.addRoute(request);
 }

 public void animateToCarPosition() {
  if (navi != null) {
   navi.animateToCarPosition();
  }
 }

 /**
  * Returns false without side effects when the request, either endpoint or navi is null; otherwise
  * the result of navi.calculateRoute. A null callback is not rejected here.
  */
 public boolean calculateRoute(RouteRequest request, RouteResultCallback callback) {
  if (request == null || request.startPoint == null || request.endPoint == null || navi == null) {
   return false;
  }
  // Without an explicit start location, derive one from the request's start point.
  if (request.startLocation == null) {
   // The request is changed in place, so a request reused later keeps this derived start location
   // instead of deriving a fresh one. Each snapshot field is copied from the request field shown,
   // unchanged; the request has no heading, so the bearing stays -1 (missing).
   LocationSnapshot startSnapshot = new LocationSnapshot();
   startSnapshot.latitude = request.startPoint.latitude;
   startSnapshot.longitude = request.startPoint.longitude;
   startSnapshot.distance = request.distance;
   startSnapshot.bearing = -1;
   startSnapshot.speed = request.ratio;
   startSnapshot.timestamp = request.startTime;
   request.startLocation = startSnapshot;
  }
  return navi.calculateRoute(request, callback);
 }

 /**
  * Static, so it needs no wrapper and does not use navi. A new instance is requested from the
  * factory on each call. Returns false when the options, either endpoint or the callback is null,
  * or when the factory returns null; otherwise the result of startExtraRouteSearch.
  */
 public static boolean searchExtraRoute(Context context, ExtraRouteOptions extraRouteOptions, Map map,
  RouteResultCallback resultCallback) {

  if (extraRouteOptions == null || extraRouteOptions.startPoint == null || extraRouteOptions.endPoint == null
   || resultCallback == null) {
   return false;
  }

  com.didi.common.navigation.internal.navi.sevengrvhr_2 tempNavi = NavigationFactory.createSearchNavigation(context, map);
  if (tempNavi != null) {
   return tempNavi.startExtraRouteSearch(extraRouteOptions, resultCallback);
  }
  return false;
 }

 public void chooseNewRoute() {
  if (navi != null) {
   navi.chooseNewRoute();
  }
 }

 public void chooseOldRoute() {
  if (navi != null) {
   navi.chooseOldRoute();
  }
 }

 /**
  * navi is not cleared afterwards, so other methods still forward to the destroyed instance and a
  * later vendor change still rebuilds it.
  */
 public void destroy() {
  if (navi != null) {
   navi.onDestroy();
  }
 }

 /**
  * Returns a float; the added 0.5 rounds only once the caller truncates to int. At density 1.5, 3
  * dp gives 4.5 + 0.5 = 5.0, which truncates to 5 rather than 4. Uses the context argument, not
  * the field.
  */
 public final float dpToPx(Context context, float f) {
  return f * context.getResources().getDisplayMetrics().density + 0.5F;
 }

 public void forcePassNext() {
  if (navi != null) {
   navi.forcePassNext();
  }
 }

 public LatLng getCarPosition() {
  return this.navi != null ? this.navi.getCarPosition() : null;
 }

 public RouteDelegate getCurrentRoute() {
  return this.navi != null ? this.navi.getCurrentRoute() : null;
 }

 public long getNaviDestinationId() {
  return this.navi != null ? this.navi.getNaviDestinationId() : 0;
 }

 /**
  * Returns the field itself, which may be null, and which a later vendor change replaces.
  */
 public com.didi.common.navigation.internal.navi.sevengrvhr_2 getNaviInstance() {
  return this.navi;
 }

 public int getNaviTime() {
  return this.navi != null ? this.navi.getNaviTime() : 0;
 }

 /**
  * 0 when there is no navi; otherwise forwards to getNaviBarHight.
  */
 public int getNaviBarHeight() {
  if (navi != null) {
   return navi.getNaviBarHight();
  }
  return 0;
 }

 /**
  * Static accessor used by the anonymous vendor listener, which reaches the wrapper through
  * NaviSdkWrapper.this.
  */
 public static Map getMap(NaviSdkWrapper naviSdkWrapper) {

  return naviSdkWrapper.map;
 }

 public LatLng getReportCarPosition() {
  return this.navi != null ? this.navi.getReportCarPosition() : null;
 }

 /**
  * Per-route value for the given route id; 0 when there is no navi.
  */
 public int getRemainDistance(int routeId) {
  return this.navi != null ? this.navi.getRemainDistance(routeId) : 0;
 }

 public int getRemainTime(int routeId) {
  return navi != null ? navi.getRemainTime(routeId) : 0;
 }

 /**
  * Calls the no-argument getRemainTime, in contrast to getRemainTime(int), which asks about one
  * route id.
  */
 public int getTotalRemainTime() {

  if (navi != null) {
   return navi.getRemainTime();
  }

  return 0;
 }

 public void hideCarMarkerInfoWindow() {
  if (navi != null) {
   navi.hideCarMarkerInfoWindow();
  }
 }

 public boolean isNowNightMode() {
  return this.navi != null ? this.navi.isNowNightMode() : false;
 }

 /**
  * false when there is no navi; otherwise forwards to playMannalVoice.
  */
 public boolean playManualVoice() {
  return this.navi != null ? this.navi.playMannalVoice() : false;
 }

 public void removeNavigationOverlay() {
  if (this.navi != null) {
   this.navi.removeNavigationOverlay();
  }
 }

 public void removeRoute(int routeId) {
  if (this.navi != null) {
   this.navi.removeRoute(routeId);
  }
 }

 public void setAutoChooseNaviRoute(boolean autoChooseNew) {
  if (navi != null) {
   this.navi.setAutoChooseNaviRoute(autoChooseNew);
  }
 }

 public void setVehicle(String vehicleType) {
  if (navi != null) {
   this.navi.setVehicle(vehicleType);
  }
 }

 public void setConfig(NaviConfig config) {
  if (navi != null) {
   navi.setConfig(config);
  }
 }

 public void setBusUserPoints(List<LatLng> busPoints) {
  if (navi != null) {
   navi.setBusUserPoints(busPoints);
  }
 }

 public void setCarMarkerBitmap(BitmapDescriptor carMarkerBitmap) {
  if (navi != null) {
   navi.setCarMarkerBitmap(carMarkerBitmap);
  }
 }

 public void setCurrentPasspointIndex(int currentPasspointIndex) {
  if (navi != null) {
   navi.setCurrentPasspointIndex(currentPasspointIndex);
  }
 }

 public void setDayNightMode(NaviDayNightTypeEnum day_night_mode) {
  if (navi != null) {
   navi.setDayNightMode(day_night_mode);
  }
 }

 public void setDayNightModeChangeCallback(DayNightModeChangeCallback callback) {
  if (navi != null) {
   navi.setDayNightModeChangeCallback(callback);
  }
 }

 public void setDestinationPosition(LatLng latlng) {
  if (navi != null) {
   navi.setDestinationPosition(latlng);
  }
 }

 public void setDriverPhoneNumber(String phone) {
  if (navi != null) {
   navi.setDidiDriverPhoneNumber(phone);
  }
 }

 public void setOrderInfo(OrderInfo orderInfo) {
  if (navi != null) {
   navi.setDidiOrder(orderInfo);
  }
 }

 public void setDynamicRouteListener(DynamicRouteListener routeListener) {
  if (navi != null) {
   navi.setDynamicRouteListener(routeListener);
  }
 }

 public void setDynamicRouteState(boolean display) {
  if (navi != null) {
   navi.setDynamicRouteState(display);
  }
 }

 public void setCrossingEnlargePictureEnable(boolean enlargePictureEnable) {
  if (navi != null) {
   navi.setCrossingEnlargePictureEnable(enlargePictureEnable);
  }
 }

 public void setElectronicEyesPictureEnable(boolean electronicEyesPictureEnable) {
  if (navi != null) {
   navi.setElectriEyesPictureEnable(electronicEyesPictureEnable);
  }
 }

 public void setExtraStatisticalInfo(SearchMode searchMode) {
  if (navi != null) {
   navi.setExtraStatisticalInfo(searchMode);
  }
 }

 public void setGetLatestLocationListener(LatestLocationListener latestLocationListener) {
  if (navi != null) {
   navi.setGetLatestLocationListener(latestLocationListener);
  }
 }

 public void setGuideLineOpen(boolean open) {
  if (navi != null) {
   navi.setGuideLineOpen(open);
  }
 }

 /**
  * Builds a RouteRequest from the snapshot's latitude and longitude plus end and passes the
  * snapshot as its start location, so calculateRoute's derivation is bypassed; distance, ratio and
  * startTime keep their defaults of 0, and routeType stays 0.
  */
 @Deprecated
 public boolean calculateRouteBetween(LocationSnapshot locationSnapshot, LatLng end, RouteResultCallback callback) {
  if (locationSnapshot == null || end == null || navi == null) {
   return false;
  }
  LatLng startLatLng = new LatLng(locationSnapshot.latitude, locationSnapshot.longitude);
  RouteRequest request = new RouteRequest(locationSnapshot, startLatLng, end);
  return navi.calculateRoute(request, callback);
 }

 public void setGuidelineDest(LatLng sLatLng) {
  if (navi != null) {
   navi.setGuidelineDest(sLatLng);
  }
 }

 public void setIsPassNavi(boolean isPassNavi) {
  if (navi != null) {
   navi.setIsPassNavi(isPassNavi);
  }
 }

 public void setIsShowCamera(boolean isShowCamera) {
  if (navi != null) {
   navi.setIsShowCamera(isShowCamera);
  }
 }

 public void setIsShowNaviLane(boolean isShowNaviLane) {
  if (navi != null) {
   navi.setIsShowNaviLane(isShowNaviLane);
  }
 }

 public void setMarkerOverlayVisible(boolean visible) {
  if (navi != null) {
   navi.setMarkerOvelayVisible(visible);
  }
 }

 public void setNavLogger(NavLogger logger) {
  if (navi != null) {
   navi.setNavLogger(logger);
  }
 }

 public void setNavOverlayVisible(boolean visible) {
  if (navi != null) {
   navi.setNavOverlayVisible(visible);
  }
 }

 /**
  * Forwards both values unchanged to setNaviBarHighAndBom.
  */
 public void setNaviBarHeightAndBottom(int topHeight, int bottomHeight) {
  if (navi != null) {
   navi.setNaviBarHighAndBom(topHeight, bottomHeight);
  }
 }

 public void setNaviCallback(NaviCallback naviCallback) {
  if (navi != null) {
   navi.setNaviCallback(naviCallback);
  }
 }

 public void setNaviFixingProportion(float partnerLongitude, float partnerLatitude) {
  if (navi != null) {
   navi.setNaviFixingProportion(partnerLongitude, partnerLatitude);
  }
 }

 public void setNaviFixingProportion2D(float x, float y) {
  if (navi != null) {
   navi.setNaviFixingProportion2D(x, y);
  }
 }

 public void setNaviMapType(NaviMapTypeEnum type) {
  if (navi != null) {
   navi.setNaviMapType(type);
  }
 }

 public void setNaviRoute(RouteDelegate routeDelegate) {
  if (navi != null) {
   navi.setNaviRoute(routeDelegate);
  }
 }

 public void setNaviRouteType(int routeType) {
  if (navi != null) {
   navi.setNaviRouteType(routeType);
  }
 }

 public void setNaviType(NaviTypeEnum type) {
  if (navi != null) {
   navi.setNaviType(type);
  }
 }

 public void setNavigationLineMargin(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
  if (navi != null) {
   navi.setNavigationLineMargin(leftMargin, topMargin, rightMargin, bottomMargin);
  }
 }

 public void setNavigationLineMargin3DOffset(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
  if (navi != null) {
   navi.setNavigationLineMargin3DOffset(leftMargin, topMargin, rightMargin, bottomMargin);
  }
 }

 public void setNavigationLineWidth(int width) {
  if (navi != null) {
   navi.setNavigationLineWidth(width);
  }
 }

 public void setNavigationOverlayEnable(boolean enable) {
  if (navi != null) {
   navi.setNavigationOverlayEnable(enable);
  }
 }

 public void setOffRouteEnable(boolean offRouteEnable) {
  if (navi != null) {
   navi.setOffRouteEnable(offRouteEnable);
  }
 }

 public void setOverSpeedListener(OverSpeedListener overSpeedListener) {
  if (navi != null) {
   navi.setOverSpeedListener(overSpeedListener);
  }
 }

 /**
  * false when there is no navi; otherwise the result reported by navi.
  */
 public boolean setPassPointNavMode(int mode) {
  if (navi != null) {
   return navi.setPassPointNavMode(mode);
  }
  return false;
 }

 public void setSearchOffRouteCallback(SearchOffRouteCallback searchOffRouteCallback) {
  if (navi != null) {
   navi.setSearchOffRouteCallback(searchOffRouteCallback);
  }
 }

 public void setStartPosition(LatLng latLng) {
  if (navi != null) {
   navi.setStartPosition(latLng);
  }
 }

 /**
  * Forwards to set3D.
  */
 public void setThreeDEnabled(boolean is3d) {
  if (navi != null) {
   navi.set3D(is3d);
  }
 }

 /**
  * The array is passed through as given; the wrapper does not read or copy it.
  */
 public void setTrafficDataForPush(byte[] data) {
  if (navi != null) {
   navi.setTrafficDataForPush(data);
  }
 }

 public void setTrafficForPushListener(RawMessageCallback listener) {
  if (navi != null) {
   navi.setTrafficForPushListener(listener);
  }
 }

 public void setTrafficIconPosition(int i, String info, LatLng location) {
  if (navi != null) {
   navi.setTrafficIconPosition(i, info, location);
  }
 }

 public void setTraverId(boolean isUseBigEyes, RouteNotice routeNotice, NaviController naviController) {
  if (navi != null) {
   navi.setTraverId(isUseBigEyes, routeNotice, naviController);
  }
 }

 public void setTtsListener(TtsListener t) {
  if (navi != null) {
   navi.setTtsListener(t);
  }
 }

 public void setUseDefaultResources(boolean useDefaultRes) {
  if (navi != null) {
   navi.setUseDefaultRes(useDefaultRes);
  }
 }

 public void setUserAttachPoints(List<LocationSnapshot> userAttachPoints) {
  if (navi != null) {
   navi.setUserAttachPoints(userAttachPoints);
  }
 }

 public void setWayPoints(List<LatLng> wayPoints) {
  if (navi != null) {
   navi.setWayPoints(wayPoints);
  }
 }

 public void setXunFeiEnabled(boolean xunfeiEnabled) {
  if (navi != null) {
   navi.setKeDaXunFei(xunfeiEnabled);
  }
 }

 public void setZoomToRouteAnimEnable(boolean enable) {
  if (navi != null) {
   navi.setZoomToRouteAnimEnable(enable);
  }
 }

 public void showCarMarkerInfoWindow(Map.sevenvjwycqvp_2 markerInfoWindowAdapter) {
  if (navi != null) {
   navi.showCarMarkerInfoWindow(markerInfoWindowAdapter);
  }
 }

 public void showNaviOverlay(boolean visible) {
  if (navi != null) {
   navi.showNaviOverlay(visible);
  }
 }

 /**
  * false when there is no navi; otherwise the result of navi.startNavi.
  */
 public boolean startNavi(RouteDelegate routeDelegate) {
  if (navi != null) {
   return navi.startNavi(routeDelegate);
  }
  return false;
 }

 /**
  * Forwards to simulateNavi; false when there is no navi.
  */
 public boolean startSimulation() {
  if (navi != null) {
   return navi.simulateNavi();
  }
  return false;
 }

 public void stopNavi() {
  if (navi != null) {
   navi.stopNavi();
  }
 }

 /**
  * Forwards to stopCalcuteRouteTask.
  */
 public void stopRouteCalculation() {
  if (navi != null) {
   navi.stopCalcuteRouteTask();
  }
 }

 public void stopSimulateNavi() {
  if (navi != null) {
   navi.stopSimulateNavi();
  }
 }

 public void switchToRoadType(boolean isUseBigEyes) {
  if (navi != null) {
   navi.switchToRoadType(isUseBigEyes);
  }
 }

 /**
  * Forwards to choseDaynamicRoute.
  */
 public void chooseDynamicRoute() {
  if (navi != null) {
   navi.choseDaynamicRoute();
  }
 }

 /**
  * Forwards to onLocationChanged with priority and provider unchanged; when navi is null the
  * update is dropped without any signal to the caller.
  */
 public void updateLocation(LocationSnapshot location, int priority, String provider) {
  if (navi != null) {
   navi.onLocationChanged(location, priority, provider);
  }
 }

 public void onStatusUpdate(String key, int status, String description) {
  if (navi != null) {
   navi.onStatusUpdate(key, status, description);
  }
 }
}

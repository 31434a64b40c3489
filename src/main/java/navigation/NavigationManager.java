/*
 * Declares the contract for an Android navigation engine. A caller attaches a map, configures
 * options, route strategy, downloader and listeners, and requests routes. It then starts and stops
 * guidance and queries progress, traffic and map layout, while the engine reports back through the
 * nested callback interfaces. Most methods carry @MainThread, so lint expects calls from the UI
 * thread; methods without that annotation are not marked for any thread. Nested classes add plain
 * data holders and empty adapters, so a listener can override only the events it cares about.
 */
package navigation;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.StreetViewOfDest;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.BitmapDescriptor;
import com.didi.map.outer.model.CarMarker;
import com.didi.map.outer.model.DestinationAOI;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapElement;
import com.didi.navi.core.model.DriverYawReason;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavLostVoicesInfo;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.navi.outer.json.PassengerRouteRequest;
import com.didi.navi.outer.json.RouteDownloader;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.NavigationStateWrapper;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;
import com.didi.navi.outer.navigation.TrafficCauseInfo;

import app.navigation.core.PushPacket;
import guidance.BlockInfo;
import routematch.MatchedRouteInfo;
import traffic.RemainTrafficInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry point of the navigation engine: route calculation, guidance and map presentation.
 */
public interface NavigationManager {
    /**
     * The value -1 can never be a zero-based list position, such as an index into Route.routes, so
     * it cannot be confused with any real route index.
     */
    int ROUTE_INDEX_NONE = -1;

    /**
     * Zero is also Java's default for an int field, so a freshly constructed Route reports type ==
     * ROUTE_TYPE_MAIN until some code assigns another value.
     */
    int ROUTE_TYPE_MAIN = 0;

    int NAV_MODE_DEFAULT = 1;

    /**
     * NAV_STATE_ACTIVE and NAV_MODE_DEFAULT share the value 1, so a bare int cannot tell which of
     * the two families it came from; keep them apart by the method or field that carries them.
     */
    int NAV_STATE_ACTIVE = 1;

    /**
     * The scene values run from 0 to 3, with NONE at 0, so an int field that was never assigned
     * already reads as NAV_SCENE_NONE.
     */
    int NAV_SCENE_NONE = 0;
    int NAV_SCENE_CRUISE = 1;
    int NAV_SCENE_CITY = 2;
    int NAV_SCENE_HIGHWAY = 3;

    /**
     * The boolean reports only the outcome of this call; no route data returns here. The only
     * route-result holder this interface defines is Route, which is passed to
     * CalculateRouteCallback.onRouteCalculated after registration through
     * setCalculateRouteCallback.
     */
    @MainThread
    boolean calculateRoute(int type);

    /**
     * All six flags are plain booleans in a fixed order, so swapping two arguments still compiles
     * and silently changes the strategy; match the parameter order exactly.
     */
    void setRouteStrategy(boolean jamFirst, boolean costFirst, boolean highwayFirst,
            boolean electricFirst, boolean avoidCongestion, boolean routeSort);

    @MainThread
    void setSynoNix(DidiMap synoNix);

    /**
     * Takes the same RouteInfo2 type that getCurrentRoute returns and that Route.routes holds, so
     * a route picked from a calculation result can be passed here directly.
     */
    @MainThread
    void startNavi(navigation.RouteInfo2 routeInfo2);

    @MainThread
    void stopNavi();

    @MainThread
    void arriveDestination();

    @MainThread
    long getNaviDestinationId();

    /**
     * Takes an int selector named type, while getRemainingTime further down takes one named index;
     * the two parameters are not interchangeable by name alone.
     */
    @MainThread
    int getRemainingDistance(int type);

    @MainThread
    int getRemainingTrafficLightCnt(int type);

    @MainThread
    boolean isArrivedDestination();

    void setFullScreenViewBounds(List<DidiMap.ViewBounds> bounds, int bottomMargin,
            int leftMargin, int rightMargin, int topMargin);

    @MainThread
    void setGuideInfo(NaviPoi endPoi, String str);

    @MainThread
    void setGuidelineDest(LatLng dest);

    @MainThread
    void setDestinationPosition(LatLng position);

    @MainThread
    void setStartPosition(navigation.LocationInfo2 startPosition);

    @MainThread
    float getDrivedDistance();

    float getTurnDistancePercent();

    @MainThread
    navigation.RouteInfo2 getCurrentRoute();

    @MainThread
    void set3D(boolean enable);

    @MainThread
    void setTrafficDataForPush(byte[] data);

    @MainThread
    void setTrafficForPushListener(TrafficPushListener listener);

    @MainThread
    boolean calculatePassengerRoute(PassengerRouteRequest request);

    @MainThread
    void updateDefaultPosition(LatLng position, float f);

    @MainThread
    void setCarMarkerBitmap(BitmapDescriptor bitmap, BitmapDescriptor newNavigationLineBitmap);

    @MainThread
    CarMarker getCarMarker();

    @MainThread
    void removeFromMap();

    @MainThread
    @Nullable
    RemainTrafficInfo getRemainTrafficInfo(int index);

    /**
     * Returns the nested TrafficInfo holder, whose fields are public and mutable. This method
     * carries no nullability annotation.
     */
    TrafficInfo getTrafficInfo();

    @MainThread
    void onDestroy();

    @MainThread
    void setDynamicRouteListener(DynamicRouteListener dynamicRouteListener);

    @MainThread
    void setNaviMissionListener(NaviMissionListener listener);

    @MainThread
    void hideAvoidJamSelectRouteScene();

    @MainThread
    void highLightAvoidJamMapLine(long routeId);

    @MainThread
    void selectMapLine(long routeId);

    @MainThread
    void naviMissionDialogShow(long routeId);

    @MainThread
    void naviMissionDialogDisMiss();

    @MainThread
    void setWayPoints(List<LatLng> list);

    @MainThread
    List<LatLng> getWayPoints();

    @MainThread
    int getRemainingTime(int index);

    @MainThread
    void setSearchOffRouteCallback(SearchOffRouteCallback callback);

    /**
     * Each map element is paired with an Integer value, and the updateRequired flag travels with
     * the whole map rather than with each entry.
     */
    @MainThread
    void setElementsInDestBestView(Map<MapElement, Integer> elements, boolean updateRequired);

    @MainThread
    void setLandScapeView(boolean leftMid);

    @MainThread
    boolean isNight();

    @MainThread
    void zoomToLeftRoute(List<LatLng> latLngList, List<MapElement> elements, int leftMargin);

    void zoomToLeftRoute(List<LatLng> latLngList, List<MapElement> elements, int leftMargin,
            List<DidiMap.ViewBounds> bounds, int top, int left, int bottom, int right);

    @MainThread
    void setRealDayNight(boolean dayNight);

    @MainThread
    void setSpecialLightMode(boolean enable);

    /**
     * Edge order here is top, bottom, left, right, which differs from the other margin-taking
     * methods in this interface.
     */
    @MainThread
    void setNavigationLineMargin(int top, int bottom, int left, int right);

    /**
     * The first two ints are offsets and the last two are top and bottom edges; there are no left
     * or right arguments in this variant.
     */
    @MainThread
    void setNavigationLineMargin3DOffset(int offsetHeight, int offsetBottom, int top, int bottom);

    @MainThread
    void switchToRoadType(int type);

    @MainThread
    void setOption(NaviOption naviOption);

    /**
     * Pairs with getRouteDownloader below, which returns the downloader in use.
     * startExtraRouteSearch instead takes its own downloader for a single call.
     */
    @MainThread
    void setRouteDownloader(RouteDownloader downloader);

    /**
     * An implementation can extend NaviCallbackAdapter so that only the needed events have to be
     * overridden.
     */
    @MainThread
    void setNaviCallback(NaviCallback callback);

    @MainThread
    void setSearchRouteCallbck(SearchRouteCallback callback);

    @MainThread
    boolean setPassPointNavMode(int i);

    @MainThread
    boolean forcePassNext();

    @MainThread
    RouteDownloader getRouteDownloader();

    @MainThread
    LatLng getCarPosition();

    @MainThread
    MatchedRouteInfo getMatchedRouteInfo();

    /**
     * Neither chooseOldRoute nor chooseNewRoute takes a route id, so the choice is made between
     * routes the engine already holds.
     */
    @MainThread
    void chooseOldRoute();

    @MainThread
    void chooseNewRoute();

    @MainThread
    boolean playMannalVoice();

    @MainThread
    String getNGVoiceContent(int type);

    @MainThread
    void clickRouteInPanel(long routeId);

    @MainThread
    void syncPassengerRoute(long currentTime, long startTime, String passengerId);

    @MainThread
    int getRecentlyPassedIndex();

    @MainThread
    NaviOption getOption();

    /**
     * Unlike calculateRoute, this call receives its own callback and downloader as arguments
     * rather than using the ones set through the setters. It has seventeen positional parameters,
     * several of them adjacent booleans and ints, so argument order must be kept exactly.
     */
    @MainThread
    void startExtraRouteSearch(String str, SearchRouteCallback routeCallback,
            RouteDownloader downloader, LatLng fromPoint, LatLng toPoint,
            float fromPointAngle, boolean allowHighway,
            boolean preferElectric, boolean preferHighway, boolean getAvoidCongestionRoute,
            List<LatLng> viaList, int routeCount, int routeSort, float f,
            String codriver, int requestType, int searchType);

    void refreshRoute(int reason);

    void refreshRoute(int reason, @Nullable RouteRefreshParam param);

    @MainThread
    void setNavigationRequestStateCallback(
            NavigationRequestStateCallback navigationRequestStateCallback);

    @MainThread
    void sendActionToNG(int action);

    @MainThread
    void navPushData(int type, String data);

    void setNaviScene(int sceneType);

    /**
     * Returns one long property for a single route id, while getOptionalNavRouteProperty below
     * returns a map of longs for a given ptype. getOptionalNavRouteIds returns ids as a list.
     */
    @MainThread
    long getNavRouteProperty(long routeId, int ptype);

    HashMap<Long, Long> getOptionalNavRouteProperty(int ptype);

    List<Long> getOptionalNavRouteIds();

    @MainThread
    boolean IsMandatoryLocalNav();

    void setAutoSetNaviMode(boolean autoSetNaviMode);

    void setTrafficGuideIconState(boolean isTrafficGuideEnabled);

    void setTrafficDialogState(long routeId, boolean isShow);

    void setAccidentDialogState(long routeId, boolean isShow);

    void notifyTrafficDialogShow(long routeId, boolean isShow);

    @MainThread
    void notifyBigShow(boolean show, float ratio);

    void updatePriteTiaIconState(long routeId, int iconType, boolean isShow);

    @MainThread
    void setTestData(byte[] data);

    @MainThread
    void setKeepTrafficEvent(boolean isKeepTrafficEvent);

    @MainThread
    void setDayNight(boolean dayNight);

    @MainThread
    void setOnOrderTravel(boolean onOrderTravel);

    /**
     * Registers the listener whose onRouteCalculated receives a Route holder.
     * CalculateRouteCallbackAdapter or a lambda can serve as the argument.
     */
    void setCalculateRouteCallback(CalculateRouteCallback calculateRouteCallback);

    /**
     * The result codes are distinguished by sign: 1 for success, -1 for failure and 0 for anything
     * else. A simple sign test therefore separates the three.
     */
    int STATE_SUCCESS = 1;
    int STATE_FAIL = -1;
    int STATE_OTHER = 0;

    interface NavigationRequestStateCallback {
        void onRequestStart(@NonNull NavigationStateWrapper wrapper);

        void onRequestSuccess(@NonNull NavigationStateWrapper wrapper);

        void onRequestFail(@NonNull NavigationStateWrapper wrapper);

        void onRequestCancel(@NonNull NavigationStateWrapper wrapper);
    }

    /**
     * Has a single abstract method, so a lambda can implement it as well as
     * CalculateRouteCallbackAdapter can.
     */
    interface CalculateRouteCallback {

        void onRouteCalculated(Route result);
    }

    /**
     * A plain holder with public fields and no constructor. For example, new Route() has routes ==
     * null, index == 0 and name == null. An index of 0 is a valid position, not ROUTE_INDEX_NONE,
     * so a producer must set -1 explicitly to mean no route.
     */
    class Route {
        public ArrayList<navigation.RouteInfo2> routes;

        public int index;

        public int type;
        public String name;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface NaviSourceTag {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface NaviModeTag {
    }

    /**
     * Every getter and setter reads or writes one of the public fields below, so code that touches
     * the fields directly and code that uses the accessors change the same state. The setters
     * store values without checking them.
     */
    class NaviOption {

        public NaviEvents.Listener getListener() {
            return this.listener;
        }

        public void setListener(NaviEvents.Listener listener) {
            this.listener = listener;
        }

        public boolean isMainRouteOnly() {
            return this.mainRouteOnly;
        }

        public void setMainRouteOnly(boolean mainRouteOnly) {
            this.mainRouteOnly = mainRouteOnly;
        }

        public int getMaxCount() {
            return this.maxCount;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        public boolean isVoiceEnabled() {
            return this.voiceEnabled;
        }

        public void setVoiceEnabled(boolean voiceEnabled) {
            this.voiceEnabled = voiceEnabled;
        }

        public boolean isDebugEnabled() {
            return this.debugEnabled;
        }
        /**
         * 固定为false
         */
        public boolean isUnusedFlag() {
            return this.fixedFlag;
        }

        /**
         * 未使用
         */
        @Deprecated
        public void setLegacyFlag(boolean flag) {
            //do nothing
        }

        public void setDebugEnabled(boolean debugEnabled) {
            this.debugEnabled = debugEnabled;
        }

        public boolean isShowDetail() {
            return this.showDetail;
        }

        public void setShowDetail(boolean showDetail) {
            this.showDetail = showDetail;
        }

        public boolean isRerouteOnOff() {
            return this.rerouteOnOff;
        }

        public void setRerouteOnOff(boolean rerouteOnOff) {
            this.rerouteOnOff = rerouteOnOff;
        }

        public String getRouteName() {
            return this.routeName;
        }

        public void setRouteName(String routeName) {
            this.routeName = routeName;
        }

        public int getMinDistance() {
            return this.minDistance;
        }

        public void setMinDistance(int minDistance) {
            this.minDistance = minDistance;
        }

        public int getMaxDistance() {
            return this.maxDistance;
        }

        public void setMaxDistance(int maxDistance) {
            this.maxDistance = maxDistance;
        }

        public int getTimeout() {
            return this.timeout;
        }

        public void setTimeout(int i) {
            this.timeout = i;
        }

        public boolean isSpeakEnabled() {
            return this.speakEnabled;
        }

        public void setSpeakEnabled(boolean speakEnabled) {
            this.speakEnabled = speakEnabled;
        }

        public boolean isRerouteEnabled() {
            return this.rerouteEnabled;
        }

        public void setRerouteEnabled(boolean rerouteEnabled) {
            this.rerouteEnabled = rerouteEnabled;
        }

        public boolean isTollPreferred() {
            return this.tollPreferred;
        }

        public void setTollPreferred(boolean tollPreferred) {
            this.tollPreferred = tollPreferred;
        }

        public boolean isMapLocked() {
            return this.highwayPreferred;
        }

        public void setHighwayPreferred(boolean highwayPreferred) {
            this.highwayPreferred = highwayPreferred;
        }

        public int getRouteStrategy() {
            return this.routeStrategy;
        }

        public void setRouteStrategy(int strategy) {
            this.routeStrategy = strategy;
        }

        public boolean isNightMode() {
            return this.nightMode;
        }

        public void setNightMode(boolean nightMode) {
            this.nightMode = nightMode;
        }

        public boolean isBroadcastEnabled() {
            return this.broadcastEnabled;
        }

        public void setBroadcastEnabled(boolean broadcastEnabled) {
            this.broadcastEnabled = broadcastEnabled;
        }

        /**
         * These are the defaults a new NaviOption starts with. Debug, detail, voice, reroute
         * toggle, night mode and highway preference start off, while main-route-only, reroute,
         * speech, toll preference and broadcast start on.
         */
        public boolean debugEnabled = false;
        public boolean showDetail = false;
        public NaviEvents.Listener listener;
        public boolean mainRouteOnly = true;
        /**
         * maxCount starts at 10 and setMaxCount accepts any int, including zero or negatives,
         * without checking.
         */
        public int maxCount = 10;
        public boolean voiceEnabled = false;
        /**
         * The default range runs from minDistance 10 to maxDistance 8000. Because both setters
         * store values unchecked, a configuration with min above max, such as 9000 and 8000, is
         * accepted as is.
         */
        public int minDistance = 10;
        public int maxDistance = 8000;
        /**
         * Starts at 5000 and is changed only through setTimeout or direct assignment; the unit is
         * not stated in this class.
         */
        public int timeout = 5000;
        public boolean rerouteEnabled = true;
        /**
         * Starts as a non-null String, so getRouteName needs no null check unless
         * setRouteName(null) or a direct assignment of null has happened.
         */
        public String routeName = "";
        public boolean speakEnabled = true;
        public boolean rerouteOnOff = false;

        public boolean tollPreferred = true;
        public boolean broadcastEnabled = true;
        /**
         * setRouteStrategy(int) on this class only stores this field. The manager's six-boolean
         * setRouteStrategy is a separate method, and nothing in NaviOption connects the two.
         */
        public int routeStrategy = 1;
        /**
         * Declared final, so it keeps its initial value for the life of the object and no setter
         * can change it.
         */
        public final boolean fixedFlag = false;

        public boolean nightMode = false;

        public boolean highwayPreferred = false;

    }

    /**
     * Both fields have defaults: routeId starts null and refreshType starts at -1. A caller that
     * sets only one of them leaves the other at that default.
     */
    class RouteRefreshParam {

        public String routeId;

        public int refreshType = -1;
    }

    /**
     * As a concrete class it must implement every abstract NaviCallback method, and each one here
     * has an empty body. It also overrides several interface defaults with empty bodies. Defaults
     * it does not override, such as onParallelRoadChange, onBlockChange and onDriverYaw, fall back
     * to the empty bodies in NaviCallback, so a subclass overrides only what it needs.
     */
    class NaviCallbackAdapter implements NaviCallback {

        @Override
        public void onLaneInfo(BlockInfo blockInfo) {
        }

        @Override
        public void onAutoZoomChange(boolean autoZoom) {
        }

        @Override
        public void onRouteSelected(navigation.RouteInfo2 info) {
        }

        @Override
        public void onDestinationReached(String s, NavArrivedEventBackInfo info) {
        }

        @Override
        public void onBlockList(List<BlockInfo> list) {
        }

        @Override
        public void onMuteChange(boolean muted) {
        }

        @Override
        public void onSpeedChange(int i) {
        }

        @Override
        public void onArrivalPrepare() {
        }

        @Override
        public void onArrived(NavArrivedEventBackInfo backArrivedEventBackInfo) {
        }

        @Override
        public void onParallelRoad(ParallelRoadInfo info) {
        }

        @Override
        public void onExploreCameraEvent(ArrayList<navigation.CameraDescriptor> arrayList) {
        }

        @Override
        public void onFollowStop() {
        }

        @Override
        public void onSetTrafficEvent(List<Long> list) {
        }

        @Override
        public void onTrafficTip(long arg, String str) {
        }

        @Override
        public void onMapReady() {
        }

        @Override
        public void onMapTilt(boolean tilted) {
        }

        @Override
        public void onOptionChange(String s, navigation.LaneInfo info) {
        }

        @Override
        public void onRefreshStart() {
        }

        @Override
        public void onSetDistanceToNextEvent(int i) {
        }

        @Override
        public void onGuideText(String s) {
        }

        @Override
        public void onPanelShow() {
        }

        @Override
        public void onNightMode(boolean isNight) {
        }

        @Override
        public void onNaviPause() {
        }

        @Override
        public void onRoadInfo(String s) {
        }

        /**
         * Returns 0, the same value as the interface default, so extending the adapter leaves
         * priority unchanged unless a subclass overrides this.
         */
        @Override
        public int getPriority() {
            return 0;
        }

        /**
         * Always answers false; a subclass that needs to report true must override this method.
         */
        @Override
        public boolean isHandled() {
            return false;
        }

        @Override
        public void onViewModeChange(int i) {
        }

        @Override
        public void onRouteReady() {
        }

        @Override
        public void onSatelliteChange() {
        }

        @Override
        public void onSpeedInfo(NavSpeedInfo navSpeedInfo) {
        }

        @Override
        public void onBackground() {
        }

        @Override
        public void onAlertText(String text) {
        }

        @Override
        public void onBubbleIcon(String iconUrl, Drawable icon, int index) {
        }

        @Override
        public void onDrawableChange(@Nullable String iconUrl, @Nullable Drawable icon) {
        }

        @Override
        public void onHighwayFacility(ArrayList<NavHighwayFacility> arrayList) {
        }

        @Override
        public void onViaPoints(ArrayList<Integer> arrayList, ArrayList<LatLng> arrayList1) {
        }

        @Override
        public void onMuteState(boolean state) {
        }

        @Override
        public void onCameraVisible(boolean isVisible) {
        }

        @Override
        public void onLostVoice(NavLostVoicesInfo info) {
        }

        @Override
        public void onTollChange() {
        }

        @Override
        public void onAvoidJamChange(boolean avoidJam) {
        }

        @Override
        public void onNaviInit() {
        }

        @Override
        public void onCurrentRoad() {
        }

        @Override
        public void onBubbleVisible(boolean isVisible) {
        }

        @Override
        public void onStateChange(int state) {
        }

        @Override
        public void onBlockStateChange(BlockInfo blockInfo, boolean isPass) {
        }

        @Override
        public void onNaviStart() {
        }

        @Override
        public void onWarning(int warningType, String s) {
        }

        @Override
        public void onHighwayList(ArrayList<NavHighwayFacility> arrayList) {
        }

        @Override
        public void onHighwayChange(boolean highway) {
        }

        @Override
        public void onNaviError() {
        }

        @Override
        public void onRerouteStart() {
        }

        @Override
        public void onIdsUpdate(int i, long[] value) {
        }

        @Override
        public void onEventTrigger(int type, int id, long oid) {
        }

        @Override
        public void onNodeReached(long msec, int curMSec, int totalMSec) {
        }

        @Override
        public void onTrafficEnable() {
        }

        @Override
        public void onPositionUpdate(LatLng latLng) {
        }

        @Override
        public void onTrafficResult(NavigationTrafficResult navigationTrafficResult) {
        }

        @Override
        public void onPassPoint() {
        }

        @Override
        public void onRefreshEnd() {
        }

        @Override
        public void onAutoRefresh() {
        }

        @Override
        public void onFollowStart() {
        }

        @Override
        public void onRouteRequest(String s, PushPacket packet, NaviRouteType naviType) {
        }

        @Override
        public void onSatelliteMode(boolean satellite) {
        }

        @Override
        public void onDrawerOpen() {
        }

        @Override
        public void onPathUpdate(String s, List<LatLng> list) {
        }

        @Override
        public void onIconChange(String s, Drawable d) {
        }

        @Override
        public void onStatusText(String s) {
        }

        @Override
        public void onSpeechText(String s) {
        }

        @Override
        public void onCityChange(String s) {
        }

        @Override
        public void onRoadNameChange(String s, String s1) {
        }

        @Override
        public void onNaviReady() {
        }

        @Override
        public void onNaviResume() {
        }

        @Override
        public void onCameraAlert(int warningType, int distance) {
        }

        @Override
        public void onRouteNameChange(String s) {
        }

        @Override
        public void onNaviStop() {
        }

        @Override
        public void onVoiceText(String text) {
        }

        @Override
        public void onCameraList(String str, ArrayList<navigation.CameraDescriptor> arrayList) {
        }

        @Override
        public void onProgressUpdate(int i) {
        }

        @Override
        public void onTrafficInfo(navigation.TrafficStatus info) {
        }

        @Override
        public void onDistanceUpdate(int type, double distanceRemain, float timeRemain) {
        }

        @Override
        public void onProgressChange(int i) {
        }
    }

    /**
     * A mutable holder with public fields and no constructor, so numeric fields start at 0 and
     * roadName starts null until assigned.
     */
    class TrafficInfo {

        public boolean inJamSection;

        public int type;

        public String roadName;

        public int distance;

        public int time;

        /**
         * Builds a one-line dump with roadName in single quotes. For example, inJamSection true,
         * type 2, roadName "Main", distance 300 and time 60 give TrafficInfo{inJamSection=true,
         * type=2, roadName='Main', distance=300, time=60}. A null roadName prints as 'null'.
         */
        @Override
        public String toString() {
            return "TrafficInfo{" +
                    "inJamSection=" + inJamSection +
                    ", type=" + type +
                    ", roadName='" + roadName + '\'' +
                    ", distance=" + distance +
                    ", time=" + time +
                    '}';
        }
    }

    /**
     * Gives empty bodies for all eight SearchOffRouteCallback methods. Its String parameter is
     * named caseId while the interface names it reason; parameter names do not affect overriding,
     * so both refer to the same argument.
     */
    class SearchOffRouteCallbackAdapter implements SearchOffRouteCallback {

        @Override
        public void onOffRouteStart() {

        }

        @Override
        public void onOffRouteRoutes(ArrayList<navigation.RouteInfo2> routes, String caseId) {

        }

        @Override
        public void onOffRouteFail() {

        }

        @Override
        public void onOffRouteSuccess(ArrayList<navigation.RouteInfo2> routes, String caseId) {

        }

        @Override
        public void onOffRouteDone(ArrayList<navigation.RouteInfo2> routes, String caseId,
                boolean isStraightLine) {

        }

        @Override
        public void onOffRouteIdle() {

        }

        @Override
        public void onOffRouteProgress(int percent) {

        }

        @Override
        public void onOffRouteEnd() {

        }
    }

    class CalculateRouteCallbackAdapter implements CalculateRouteCallback {

        @Override
        public void onRouteCalculated(Route result) {

        }
    }

    /**
     * All eight methods are abstract with no defaults, so a direct implementer has to write every
     * one. Extending SearchOffRouteCallbackAdapter avoids that.
     */
    interface SearchOffRouteCallback {

        void onOffRouteStart();

        void onOffRouteRoutes(ArrayList<navigation.RouteInfo2> routes, String reason);

        void onOffRouteFail();

        void onOffRouteSuccess(ArrayList<navigation.RouteInfo2> routes, String reason);

        /**
         * The trailing boolean is named b here and isStraightLine in the adapter; only its
         * position identifies it.
         */
        void onOffRouteDone(ArrayList<navigation.RouteInfo2> routes, String reason, boolean b);

        void onOffRouteIdle();

        void onOffRouteProgress(int percent);

        void onOffRouteEnd();
    }

    /**
     * The NewApi lint suppression covers the whole interface, including its many default methods.
     * An implementer must write every abstract method, while default methods such as
     * onBlockChange, onTrafficCause and onRouteList may be left alone.
     */
    @SuppressLint("NewApi")
    interface NaviCallback {

        void onParallelRoad(ParallelRoadInfo parallelRoadInfo);

        /**
         * onParallelRoad above is abstract and must be implemented, while this related change
         * event has an empty default and may be skipped.
         */
        default void onParallelRoadChange(ParallelRoadInfo parallelRoadInfo) {}

        void onRouteSelected(navigation.RouteInfo2 route);

        void onGuideText(String str);

        void onNodeReached(long msec, int curMSec, int totalMSec);

        default void onBlockChange(List<BlockInfo> blockInfos) {}

        default void onLaneInfo(BlockInfo bi) {}

        void onStateChange(int states);

        void onDistanceUpdate(int type, double z, float f);

        default void onProgressChange(int i) {}

        default void onBlockList(List<BlockInfo> bi) {}

        void onRerouteStart();

        void onRoadNameChange(String s, String s1);

        default void onTrafficTip(long arg, String str) {}

        void onMuteChange(boolean state);

        /**
         * Deprecated methods such as this one are still abstract, so every implementer must still
         * supply a body for them.
         */
        @Deprecated
        void onCameraAlert(int i, int i2);

        void onPathUpdate(String s, List<LatLng> list);

        @Deprecated
        void onArrivalPrepare();

        void onEventTrigger(int type, int id, long oid);

        void onArrived(NavArrivedEventBackInfo backArrivedEventBackInfo);

        @Deprecated
        void onNaviPause();

        @Deprecated
        void onNaviResume();

        void onRouteRequest(String requestType, PushPacket packet, NaviRouteType naviRouteType);

        void onIdsUpdate(int i, long[] value);

        @Deprecated
        void onPositionUpdate(LatLng point);

        void onOptionChange(String s, navigation.LaneInfo laneInfo);

        void onTrafficResult(NavigationTrafficResult navigationTrafficResult);

        void onSpeedChange(int i);

        void onExploreCameraEvent(ArrayList<navigation.CameraDescriptor> arrayList);

        void onSetDistanceToNextEvent(int i);

        void onSetTrafficEvent(List<Long> list);

        void onViaPoints(ArrayList<Integer> arrayList, ArrayList<LatLng> viaPoints);

        @Deprecated
        void onTrafficInfo(navigation.TrafficStatus trafficInfo);

        void onNaviStart();

        @Deprecated
        void onAutoZoomChange(boolean autoZoom);

        void onSpeechText(String s);

        void onViewModeChange(int i);

        @Deprecated
        void onMapReady();

        void onCityChange(String s);

        void onWarning(int code, String message);

        void onTollChange();

        void onDestinationReached(String s, NavArrivedEventBackInfo backArrivedEventBackInfo);

        void onIconChange(String urlIcon, Drawable icon);

        void onHighwayChange(boolean pass);

        @Deprecated
        void onTrafficEnable();

        void onNaviError();

        void onSatelliteChange();

        void onStatusText(String s);

        void onPassPoint();

        void onRouteNameChange(String s);

        void onBubbleIcon(String iconTegUrl, Drawable drawable, int type);

        @Deprecated
        void onCameraVisible(boolean show);

        void onHighwayFacility(ArrayList<NavHighwayFacility> arrayList);

        void onNightMode(boolean night);

        @Deprecated
        void onAutoRefresh();

        void onPanelShow();

        void onCameraList(String iconTegUrl, ArrayList<navigation.CameraDescriptor> arrayList);

        void onProgressUpdate(int i);

        void onRouteReady();

        void onBubbleVisible(boolean show);

        void onMapTilt(boolean mapTilt);

        void onFollowStart();

        void onFollowStop();

        void onDrawerOpen();

        void onSatelliteMode(boolean show);

        void onNaviInit();

        void onCurrentRoad();

        void onDrawableChange(@Nullable String tegUrl, @Nullable Drawable drawable);

        void onBackground();

        void onAlertText(String alert);

        void onHighwayList(ArrayList<NavHighwayFacility> arrayList);

        @Deprecated
        void onMuteState(boolean on);

        void onLostVoice(NavLostVoicesInfo lostVoicesInfo);

        /**
         * Abstract with no default, unlike getPriority further down, which defaults to 0. A direct
         * implementer must always decide what to return here.
         */
        boolean isHandled();

        void onSpeedInfo(NavSpeedInfo naviSpeedInfo);

        void onAvoidJamChange(boolean avoidJam);

        void onNaviReady();

        void onNaviStop();

        default void onVoiceText(String text) {}

        void onRefreshStart();

        void onRefreshEnd();

        default void onVisibleChange(boolean isVisible) {}

        default void onDriverYaw(DriverYawReason driverYawReason) {}


        default void onNotifyTrafficDialogEvent(ClickBlockBubbleParam params) {}

        default void onOptionApplied(int c, navigation.LaneInfo laneInfo) {}

        default void onTrafficNotice(String content) {}

        default void onTrafficCause(TrafficCauseInfo info) {
        }

        default void onSearchDone() {
        }

        default void onTunnelState(boolean state) {
        }

        default void onNaviRefresh() {
        }

        default void onBlockStateChange(BlockInfo blockInfo, boolean isPass) {
        }

        default void onStreetView(StreetViewOfDest streetView) {
        }

        default void onRouteList(String callId, List<navigation.RouteInfo2> list, int count) {
        }

        default void onBroadcast(int src) {
        }

        /**
         * Returns 0 unless overridden. NaviCallbackAdapter repeats the same 0.
         */
        default int getPriority() {
            return 0;
        }

        default void onRoadInfo(String info) {
        }
    }

    /**
     * Has three abstract methods and no defaults. SearchRouteCallbackAdapter below supplies empty
     * bodies for all three, and the same callback type is also taken by startExtraRouteSearch and
     * changeDestination.
     */
    interface SearchRouteCallback {

        void onSearchStart();

        void onSearchFail();

        void onSearchSuccess(SearchRouteResultWrapper result);
    }

    class SearchRouteCallbackAdapter implements SearchRouteCallback {

        @Override
        public void onSearchStart() {

        }

        @Override
        public void onSearchFail() {

        }

        @Override
        public void onSearchSuccess(SearchRouteResultWrapper result) {

        }
    }

    void closeCurrentMJO();

    boolean isDriverDistanceInfoValid();

    @MainThread
    void fullScreen2D(int mode);

    @MainThread
    void setVoiceAssistantState(int state);

    @MainThread
    void setTtsListener(TtsListener listener);

    /**
     * Deprecated; setSynoNix is the other way to attach a map.
     */
    @MainThread
    @Deprecated
    void setMapView(MapView mapView);

    void setDestinationAOI(DestinationAOI destinationAOI);

    void setMJOEnable(boolean enable);

    @MainThread
    void setQueryMultiRouteLightOrderNav(boolean enable);

    String getNaviContext();

    List<Integer> getAvoidCircleParams();

    /**
     * The arguments run left edge, top-left point, bottom-left point, right edge. The two edges
     * are doubles and the corners are PointF, so swapping the two edges or the two points still
     * compiles.
     */
    void setTrafficGuideBarn(double trafficGuideBarnLeftEdge,PointF trafficGuideBarnTopLeftPoint, PointF trafficGuideBarnBottomLeftPoint, double trafficgGuideBarnRightEdge);

    void setCurRoadNameVisible(boolean isVisible);

    void setNGVoicePlayMode(int mode);

    void setMp3PkgDirName(String pkgDirName);

    LatLng getMatchedPoint();

    /**
     * Takes a list of node descriptors, while setWayPoints takes plain LatLng values; the two are
     * separate entry points with different argument types.
     */
    void doPassPointChangedRequest(List<NavigationNodeDescriptor> navigationNodeDescriptors);

    /**
     * 通过导航更新目的地
     * @param poi 目的地
     * @param callback 回调
     */
    void changeDestination(NaviPoi poi, SearchRouteCallback callback);

    /**
     * Returns a boolean as the outcome of the call, unlike chooseNewRoute, which returns nothing.
     */
    boolean changeBetterRoute();

    void setMapVisibility(boolean isDraw);

    /**
     * Both the show and hide calls take the landscape flag; the hide call also takes isClick ahead
     * of it, so the two booleans there must not be swapped.
     */
    void showNewVecEnlargeMap(boolean landscape);

    void setNeedIncreasePlayPriority(boolean isNeed);

    void hideNewVecEnlargeMap(boolean isClick, boolean landscape);

    void rejectChargeRoute();

    @MainThread
    void setElements4FullScreen(List<MapElement> ele);

    /**
     * Edge order here is top, left, bottom, right, the same as the long zoomToLeftRoute overload.
     */
    void zoomAndOverview(List<MapElement> routes, int top, int left, int bottom, int right);
}

// Stand-in for the navigation SDK's car engine (navigation engine, not rebuilt): runs between start and stop on the route set on it, and keeps the voice, mode and tracking settings the app's parts give it.
package com.didi.navi.outer.navigation;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.navigation.route.Route;
import camera.overlay.NavigationEngine;
import camera.overlay.RouteListener;
import camera.overlay.RoutePlan;
import com.didi.hawiinav.core.engine.car.CarInfo;
import com.didi.hawiinav.core.enlarge.EnlargeModels;
import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.RouteTagKey;
import com.didi.navi.outer.json.NavLink;
import com.didi.navi.outer.json.RouteDownloader;
import com.didi.navi.outer.json.RouteJson;
import flags.NaviFlag;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import matching.MatchedRouteInfo;
import matching.NaviListener;
import navigation.LocationInfo2;
import navigation.NavConstants;
import navigation.NavListener;
import navigation.OverSpeedListener;
import navigation.SessionProvider;
import navigation.TaggedValue;
import navigation.TtsListener;
import nodes.NodeItem;
import s2.NavigationListener;
import snapshot.RouteSnapshot;
import traffic.TrafficInfo;
import z2.NavModels;

public class CarNaviEngine implements NavigationEngine {
    private final Context context;
    private int mode;
    private boolean muted;
    private boolean trackingEnabled;
    private int voiceVolume = 1;
    private String voice;
    private boolean navigating;
    private Route route;

    /** An engine of the app of this context. */
    public CarNaviEngine(Context context) {
        this.context = context;
    }

    /** The text being spoken; null when silent. */
    public String getVoice() { return voice; }

    @Override public void setListenerType(int type) { }
    @Override public void setTtsListener(TtsListener listener) { }
    @Override public void setSessionTag(String tag) { }
    @Override public void setOverSpeedListener(OverSpeedListener listener) { }
    @Override public void setTrackingEnabled(boolean enabled) { trackingEnabled = enabled; }
    @Override public void setRouteDownloader(RouteDownloader downloader) { }
    @Override public void setSessionProvider(SessionProvider provider) { }
    @Override public void setVoiceEnabled(boolean enabled) { }
    @Override public void setSimulateEnabled(boolean enabled) { }
    @Override public void setMuted(boolean muted) { this.muted = muted; }
    @Override public void setGuidanceActive(boolean active) { }
    @Override public void setSearchKey(String key) { }
    @Override public void setTripKey(String key) { }
    @Override public void setPassIndexes(int[] indexes) { }
    @Override public void setRouteOptions(long routeId, boolean enabled, boolean favorite) { }
    @Override public void setDidiOrder(TaggedValue taggedValue) { }
    @Override public void setPathLinks(List<NavLink> links) { }
    @Override public void addLink(NavLink link, long routeId) { }
    @Override public void setVoiceVolume(int volume) { voiceVolume = volume; }
    @Override public RouteSnapshot getRouteSnapshot(long routeId) { return null; }
    @Override public HashMap<Long, RouteSnapshot> getRouteCache() { return null; }
    @Override public void setRouteTags(long routeId, List<RouteTagKey> tags) { }
    @Override public void setSimTickCountCallBack(boolean enabled) { }
    @Override public void playVoice(int type, String text, int volume) { voice = muted ? null : text; }
    @Override public void startNavi() { navigating = route != null; }
    @Override public void stopNavi() { navigating = false; }
    @Override public long getStartTime() { return 0; }
    @Override public void refreshState() { }
    @Override public long getNaviDestinationId() { return 0; }
    @Override public void setDynamicRouteState(boolean enabled) { }
    @Override public void setElectriEyesPictureEnable(boolean enabled) { }
    @Override public ArrayList<NodeItem> getNodeList() { return null; }
    @Override public void sendActionToNG(int action) { }
    @Override public void setNeedIncreasePlayPriority(boolean enabled) { }
    @Override public void setMode(int mode) { this.mode = mode; }
    @Override public void setKeDaXunFei(boolean enabled) { }
    @Override public void closeCurrentMJO() { }
    @Override public void removeListener(NavListener listener) { }
    @Override public void SwitchToRoadType(int type, int index) { }
    @Override public void arriveDestination() { navigating = false; }
    @Override public void setDebug(boolean enabled) { }
    @Override public Route getMainRoute() { return route; }
    @Override public long getCurrentRouteId() { return 0; }
    @Override public void setCrossingEnlargePictureEnable(boolean enabled) { }
    @Override public NavModels.LocationInfo getLocationInfo() { return null; }
    @Override public void updateRoutePoint(int segment, double startOffset, LatLng start, int endSegment, double endOffset, LatLng end, int[] flags) { }
    @Override public void clearState() { }
    @Override public Context getContext() { return context; }
    @Override public NavConstants.StatusInfo getRouteSegment(long routeId) { return null; }
    @Override public void updateRouteRange(LatLng point, LatLng direction, int angle, double distance, int[] extra) { }
    @Override public void setNaviListener(NaviListener listener) { }
    @Override public List<Long> listRouteIds() { return null; }
    @Override public void navPushData(int type, String data) { }
    @Override public float getTurnDistancePercent() { return 0; }
    @Override public Route getCurrentRoute() { return route; }
    @Override public List<Long> getAllRouteIds() { return null; }
    @Override public int getLinkOffset(long routeId, int linkIndex) { return 0; }
    @Override public boolean setDayNight(boolean enabled) { return false; }
    @Override public String decodeResponse(byte[] data, long routeId) { return null; }
    @Override public void feedLocationData(byte[] buffer, int version, int length, int lag) { }
    @Override public void onLocationChanged(LocationInfo2 location, int matchStatus, String source) { }
    @Override public void setCurrentRoute(Route route) { this.route = route; }
    @Override public void setDefaultRouteDownloader(RouteDownloader downloader) { }
    @Override public void addListener(NavListener listener) { }
    @Override public int getNearestIndex(int linkIndex, LatLng point) { return 0; }
    @Override public NavModels.LocationInfo getLastLocation() { return null; }
    @Override public void setRouteItems(List<RouteJson.RouteItem> items) { }
    @Override public NavModels.RouteRangeInfo computeRouteRange(LatLng start, LatLng end, LatLng match, LatLng refine) { return null; }
    @Override public void setPassPointNavMode(int mode) { }
    @Override public void setNGVoicePlayMode(int mode) { }
    @Override public int getRouteLength(Route route) { return 0; }
    @Override public String getNGVoiceContent(int type) { return null; }
    @Override public int getLinkIndex(long routeId) { return 0; }
    @Override public boolean isRerouting() { return false; }
    @Override public void onDestroy() { }
    @Override public String getCarId() { return null; }
    @Override public List<NavModels.RouteLink> getRouteLinks(long routeId) { return null; }
    @Override public long getNextLinkId(long linkId) { return 0; }
    @Override public void setDidiDriverPhoneNumber(String phone) { }
    @Override public MatchedRouteInfo getMatchedRouteInfo() { return null; }
    @Override public long getLastRouteId() { return 0; }
    @Override public void applyRoute(Route route, int mode) { }
    @Override public RouteDownloader getRouteDownloader() { return null; }
    @Override public void setRouteActive(RoutePlan plan, boolean active) { }
    @Override public List<RoutePlan> getRoutePlans() { return null; }
    @Override public void simTickCountIncrease() { }
    @Override public void setTrafficEvents(long routeId, List<TrafficEventRoutePoint> points) { }
    @Override public int getSegmentLength(int segment) { return 0; }
    @Override public String getNaviContext() { return null; }
    @Override public int getRecentlyPassedIndex() { return 0; }
    @Override public void setMp3PkgDirName(String packageName) { }
    @Override public String getStatusText() { return null; }
    @Override public void reroute() { }
    @Override public int getLinkCount(long routeId) { return 0; }
    @Override public boolean isOffRoute() { return false; }
    @Override public RGGPSPoint_t getGpsPoint(long routeId) { return null; }
    @Override public void setRouteSelection(RouteListener listener) { }
    @Override public void setRouteId(long routeId) { }
    @Override public int getPassedCount(long routeId) { return 0; }
    @Override public void resetRoute() { }
    @Override public EnlargeModels.EnlargePicture getEnlargePicture(String key, boolean isForecast) { return null; }
    @Override public void setTrafficPoints(List<TrafficEventRoutePoint> points) { }
    @Override public int queryProgress(long progressId, int subType, int[] indexes, int[] offsets) { return 0; }
    @Override public void setExtraData(int key, Object value) { }
    @Override public int getLinkType(long linkId) { return 0; }
    @Override public TrafficInfo getRemainTrafficInfo(int nlkIndex) { return null; }
    @Override public void setTrafficDialogState(long routeId, boolean visible) { }
    @Override public void setVoiceAssistantState(int state) { }
    @Override public int getRouteStatus(long routeId) { return 0; }
    @Override public NavModels.RouteConfig getRouteConfig() { return null; }
    @Override public boolean isLinkPassed(long linkId) { return false; }
    @Override public int getTurnIndex(int recentlyPassedIndex) { return 0; }
    @Override public NaviFlag getNaviFlag() { return new NaviFlag(mode); }
    @Override public List<NavModels.LinkInfo> getRouteSegments(long routeId) { return null; }
    @Override public int getRouteCount() { return 0; }
    @Override public NavModels.LinkDetail getLinkDetail(long linkId) { return null; }
    @Override public List<LatLng> getRoutePoints() { return null; }
    @Override public int calcDistance(LatLng start, LatLng end) { return 0; }
    @Override public Route getNaviRoute() { return route; }
    @Override public void setCarInfo(CarInfo carInfo) { }
    @Override public String getRouteName(long routeId) { return null; }
    @Override public String getNextRoadName(long linkId) { return null; }
    @Override public boolean checkRouteChange(Route route, boolean requestTraffic, int planType) { return false; }
    @Override public long getNaviId() { return 0; }
    @Override public String getLinkName(long linkId) { return null; }
    @Override public void stopTracking() { }
    @Override public String getRouteKey(long routeId) { return null; }
    @Override public String getSessionId() { return null; }
    @Override public String getRouteTag(long routeId) { return null; }
    @Override public String getVersion() { return null; }
    @Override public RoutePlan getRouteById(long routeId) { return null; }
    @Override public boolean isNavigating() { return navigating; }
    @Override public boolean playMannalVoice() { return false; }
    @Override public void setCallback(NavigationListener callback) { }
    @Override public void stopVoice() { voice = null; }
}


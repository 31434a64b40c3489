/*
 * Declares an interface with no method bodies, listing every call an implementing class must
 * expose. The calls fall into setters that take flags, keys, modes or listener objects; queries,
 * many keyed by a long route id or link id, that return values, snapshots or lists; and commands
 * with no arguments. No shared state or required call order is fixed here, so both depend entirely
 * on the implementing class.
 */
package camera.overlay;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.navigation.route.Route;

import com.didi.hawiinav.core.enlarge.EnlargeModels;
import com.didi.hawiinav.core.engine.car.CarInfo;
import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.RouteTagKey;
import com.didi.navi.outer.json.NavLink;
import com.didi.navi.outer.json.RouteDownloader;
import com.didi.navi.outer.json.RouteJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import flags.NaviFlag;
import navigation.LocationInfo2;
import navigation.NavConstants;
import navigation.NavListener;
import navigation.OverSpeedListener;
import navigation.SessionProvider;
import navigation.TaggedValue;
import navigation.TtsListener;
import s2.NavigationListener;
import snapshot.RouteSnapshot;
import matching.MatchedRouteInfo;
import matching.NaviListener;
import nodes.NodeItem;
import z2.NavModels;
import traffic.TrafficInfo;

/**
 * Every member is implicitly public and abstract, and there are no default methods or constants,
 * so an implementing class must define each method itself.
 */
public interface NavigationEngine {
    void setListenerType(int type);

    void setTtsListener(TtsListener listener);

    void setSessionTag(String tag);

    void setOverSpeedListener(OverSpeedListener listener);

    void setTrackingEnabled(boolean enabled);

    void setRouteDownloader(RouteDownloader downloader);

    void setSessionProvider(SessionProvider provider);

    void setVoiceEnabled(boolean enabled);

    void setSimulateEnabled(boolean enabled);

    void setMuted(boolean muted);

    void setGuidanceActive(boolean active);

    void setSearchKey(String key);

    void setTripKey(String key);

    /**
     * The signature sets no bound on the array's length, so any limit on the number of indexes
     * depends on the implementation.
     */
    void setPassIndexes(int[] indexes);

    void setRouteOptions(long routeId, boolean enabled, boolean favorite);

    void setDidiOrder(TaggedValue taggedValue);

    void setPathLinks(List<NavLink> links);

    void addLink(NavLink link, long routeId);

    void setVoiceVolume(int volume);

    RouteSnapshot getRouteSnapshot(long routeId);

    /**
     * The return type is the concrete HashMap keyed by Long rather than Map, so implementations
     * must return a HashMap or a subclass of it.
     */
    HashMap<Long, RouteSnapshot> getRouteCache();

    void setRouteTags(long routeId, List<RouteTagKey> tags);

    void setSimTickCountCallBack(boolean enabled);

    void playVoice(int type, String text, int volume);

    void startNavi();

    void stopNavi();

    long getStartTime();

    void refreshState();

    long getNaviDestinationId();

    void setDynamicRouteState(boolean enabled);

    void setElectriEyesPictureEnable(boolean enabled);

    /**
     * Like the cache getter above, this returns a concrete ArrayList, so callers may use
     * ArrayList-specific methods on the result.
     */
    ArrayList<NodeItem> getNodeList();

    void sendActionToNG(int action);

    void setNeedIncreasePlayPriority(boolean enabled);

    void setMode(int mode);

    void setKeDaXunFei(boolean enabled);

    void closeCurrentMJO();

    void removeListener(NavListener listener);

    void SwitchToRoadType(int type, int index);

    void arriveDestination();

    void setDebug(boolean enabled);

    Route getMainRoute();

    long getCurrentRouteId();

    void setCrossingEnlargePictureEnable(boolean enabled);

    NavModels.LocationInfo getLocationInfo();

    /**
     * The two route positions use the same layout: a segment number, a double offset within it and
     * a LatLng, first for the start and then for the end, followed by a separate int array.
     */
    void updateRoutePoint(int segment, double startOffset, LatLng start, int endSegment, double endOffset, LatLng end, int[] flags);

    void clearState();

    Context getContext();

    NavConstants.StatusInfo getRouteSegment(long routeId);

    void updateRouteRange(LatLng point, LatLng direction, int angle, double distance, int[] extra);

    void setNaviListener(NaviListener listener);

    List<Long> listRouteIds();

    void navPushData(int type, String data);

    float getTurnDistancePercent();

    Route getCurrentRoute();

    List<Long> getAllRouteIds();

    int getLinkOffset(long routeId, int linkIndex);

    /**
     * Every other set method in this interface returns void, but this one returns a boolean to the
     * caller.
     */
    boolean setDayNight(boolean enabled);

    String decodeResponse(byte[] data, long routeId);

    /**
     * Because the length is passed separately from the array, the signature allows it to differ
     * from buffer.length.
     */
    void feedLocationData(byte[] buffer, int version, int length, int lag);

    void onLocationChanged(LocationInfo2 location, int matchStatus, String source);

    void setCurrentRoute(Route route);

    void setDefaultRouteDownloader(RouteDownloader downloader);

    void addListener(NavListener listener);

    int getNearestIndex(int linkIndex, LatLng point);

    NavModels.LocationInfo getLastLocation();

    void setRouteItems(List<RouteJson.RouteItem> items);

    NavModels.RouteRangeInfo computeRouteRange(LatLng start, LatLng end, LatLng match, LatLng refine);

    void setPassPointNavMode(int mode);

    void setNGVoicePlayMode(int mode);

    int getRouteLength(Route route);

    String getNGVoiceContent(int type);

    int getLinkIndex(long routeId);

    boolean isRerouting();

    void onDestroy();

    String getCarId();

    List<NavModels.RouteLink> getRouteLinks(long routeId);

    long getNextLinkId(long linkId);

    void setDidiDriverPhoneNumber(String phone);

    MatchedRouteInfo getMatchedRouteInfo();

    long getLastRouteId();

    void applyRoute(Route route, int mode);

    RouteDownloader getRouteDownloader();

    /**
     * RoutePlan has no import, so by Java's name resolution it must be a type in this same
     * package, as RouteListener is below.
     */
    void setRouteActive(RoutePlan plan, boolean active);

    List<RoutePlan> getRoutePlans();

    void simTickCountIncrease();

    void setTrafficEvents(long routeId, List<TrafficEventRoutePoint> points);

    int getSegmentLength(int segment);

    String getNaviContext();

    int getRecentlyPassedIndex();

    void setMp3PkgDirName(String packageName);

    String getStatusText();

    void reroute();

    int getLinkCount(long routeId);

    boolean isOffRoute();

    RGGPSPoint_t getGpsPoint(long routeId);

    void setRouteSelection(RouteListener listener);

    void setRouteId(long routeId);

    int getPassedCount(long routeId);

    void resetRoute();

    /**
     * Callers must pass a non-null key and must check the result for null before using it.
     */
    @Nullable
    EnlargeModels.EnlargePicture getEnlargePicture(@NonNull String key, boolean isForecast);

    void setTrafficPoints(List<TrafficEventRoutePoint> points);

    int queryProgress(long progressId, int subType, int[] indexes, int[] offsets);

    void setExtraData(int key, Object value);

    int getLinkType(long linkId);

    /**
     * The result is marked nullable, so callers must handle a null TrafficInfo for any index.
     */
    @Nullable
    TrafficInfo getRemainTrafficInfo(int nlkIndex);

    void setTrafficDialogState(long routeId, boolean visible);

    void setVoiceAssistantState(int state);

    int getRouteStatus(long routeId);

    NavModels.RouteConfig getRouteConfig();

    boolean isLinkPassed(long linkId);

    /**
     * The int parameter has the same name as the value getRecentlyPassedIndex returns, and both
     * are of type int.
     */
    int getTurnIndex(int recentlyPassedIndex);

    NaviFlag getNaviFlag();

    List<NavModels.LinkInfo> getRouteSegments(long routeId);

    int getRouteCount();

    NavModels.LinkDetail getLinkDetail(long linkId);

    List<LatLng> getRoutePoints();

    int calcDistance(LatLng start, LatLng end);

    Route getNaviRoute();

    void setCarInfo(CarInfo carInfo);

    String getRouteName(long routeId);

    String getNextRoadName(long linkId);

    boolean checkRouteChange(Route route, boolean requestTraffic, int planType);

    long getNaviId();

    String getLinkName(long linkId);

    void stopTracking();

    String getRouteKey(long routeId);

    String getSessionId();

    String getRouteTag(long routeId);

    String getVersion();

    /**
     * This looks up a single RoutePlan by its long id, while getRoutePlans above returns them all
     * as a list.
     */
    RoutePlan getRouteById(long routeId);

    boolean isNavigating();

    boolean playMannalVoice();

    void setCallback(NavigationListener callback);

    void stopVoice();
}

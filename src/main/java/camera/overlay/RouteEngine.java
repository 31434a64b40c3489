/*
 * Declares the operations that a navigation route engine offers the map overlay. These cover route
 * lookup and selection, location and GPS input, traffic and event queries, voice and display
 * settings, and day/night state. Most queries take the id of the route they apply to, while the
 * rest act on the engine's current route or navigation state. Implementations decide the call
 * order and threading.
 */
package camera.overlay;

import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.hawiinav.swig.RGTemporaryVoiceTypeEnum;
import com.didi.hawiinav.swig.RGTemporaryVoice_t;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.RouteTagKey;
import com.didi.navi.outer.json.RouteJson;
import com.didi.hawiinav.core.enlarge.EnlargeUtils;

import app.navigation.route.Route;
import navigation.NavConstants;
import routematch.MatchedRouteInfo;
import z2.NavModels;
import traffic.RemainTrafficInfo;

import java.util.List;

/**
 * All routes are identified by a long id except in pushGpsData, whose routeId parameter is an int.
 */
public interface RouteEngine {
    void stopNavigation();

    void setMode(int mode);

    void setDebugEnabled(boolean enabled);

    void setMuted(boolean muted);

    void setRouteFlags(long routeId, boolean primary, boolean secondary);

    void setTrafficLevel(int level);

    String getRouteMessage(long routeId);

    String getRouteTag(long routeId);

    String getRouteLabel(long routeId);

    void setRouteTags(long routeId, List<RouteTagKey> tags);

    void addVoice(RGTemporaryVoice_t voice);

    void playVoiceType(RGTemporaryVoiceTypeEnum type);

    int getLaneCount(long routeId);

    String getEngineVersion();

    NavModels.TrafficInfo getTrafficInfo();

    void setTrafficPoints(long routeId, List<TrafficEventRoutePoint> points);

    String getRouteText(long routeId);

    /**
     * Writes into an array the caller supplies rather than returning a new one, so the caller owns
     * and sizes the buffer.
     */
    void fillSegmentIndexes(long routeId, int[] output);

    void updateLocation(int type, double altitude, LatLng point, int accuracy, double impact, LatLng next, int[] flags);

    int getEventCount(int eventType);

    String getRoadName(long routeId);

    String getStatusText();

    void applyRouteConfig(Route route, int booleanFlag);

    void setTrafficEvents(List<RouteJson.TrafficEvent> events);

    /**
     * Takes two pairs of points, a start and end plus a next start and end, and returns one range
     * result for them.
     */
    NavModels.RouteRangeInfo getRouteRange(LatLng start, LatLng end, LatLng nextStart, LatLng nextEnd);

    MatchedRouteInfo getMatchedRouteInfo();

    RGGPSPoint_t getGpsPoint(long routeId);

    int findNearestIndex(long routeId, int sin, int[] cos, int[] range);

    int getRouteOffset(long routeId);

    NavModels.TrafficInfo getRouteSummary();

    NavModels.RouteState getRouteState(long routeId);

    List<Long> getAllRouteIds();

    boolean getDayNight();

    List<RouteProxy> getRouteList();

    RouteProxy getRoute(long routeId);

    long getActiveRouteId();

    List<NavModels.RouteLink> getRouteLinks(long routeId);

    int getSectionOffset(long routeId, int segmentIndex);

    int getRouteLength(long routeId);

    /**
     * Looked up by a string code, with isLight choosing between two variants of the image.
     */
    EnlargeUtils.EnlargeResult getEnlargeImage(String code, boolean isLight);

    long getCurrentRouteId();

    int getRouteIndex(long routeId);

    void setLaneMode(int mode);

    long getLastRouteId();

    NavModels.NavState getCurrentNavState();

    void reset();

    void setTrafficDialogState(long routeId, boolean open);

    void setDynamicRouteState(boolean dynamic);

    int getEventType(int eventIndex);

    long getNextRouteId(long routeId);

    void setVoiceAssistantState(int state);

    void closeCurrentMJO();

    String getCurrentRoadName();

    void setCarMode(boolean carMode);

    void setMp3PkgDirName(String path);

    void setNGVoicePlayMode(int type);

    void navPushData(int type, String data);

    String getNGVoiceContent(int type);

    float getTurnDistancePercent();

    boolean isRouteValid(long routeId);

    RemainTrafficInfo getRemainTrafficInfo(int type);

    boolean isRouteReady();

    boolean playMannalVoice();

    boolean isTurnPassed(long routeId, int index);

    void sendActionToNG(int action);

    NavConstants.RouteDetail getRouteDetail(long routeId);

    void simTickCountIncrease();

    void setSimTickCountCallBack(boolean enabled);

    /**
     * The buffer is passed with an explicit length alongside it, together with a mode and a route
     * id.
     */
    void pushGpsData(byte[] data, int length, int mode, int routeId);

    void planRoute(LatLng start, LatLng end, int type, double param0, int[] segments);

    int measureDistance(LatLng from, LatLng to);

    void setRouteFITLevel(int level);

    /**
     * Unlike most queries, these take no route id, so they answer for the engine's own current
     * state.
     */
    List<LatLng> getRoutePoints();

    int getRouteCount();

    List<NavModels.RouteSegment> getRouteSegments(long routeId);

    int getSegmentIndex(long routeId);

    /**
     * Returns a boolean result, while getDayNight reads the current state.
     */
    boolean setDayNight(boolean day);
}

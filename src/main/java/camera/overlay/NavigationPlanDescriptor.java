/*
 * Presents a Route through the RouteInfo2 interface, mostly by returning the route's fields as
 * they are. Most getters guard against a null route and return a fixed fallback of null, 0, -1, ""
 * or "0". Route points and way points come from a RoutePointsSource proxy instead when one is set
 * and ApiConfig.apiKey is non-empty. Way points are rebuilt from the route's pass points, and
 * future traffic is turned into a descriptor with a time placeholder filled in. The nested
 * RouteHandle reads a native pointer, and TimeSpanWrapper adapts RouteCache.TimeDiff entries to
 * NaviEvents.Item.
 */
package camera.overlay;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.StringUtil;
import com.didi.hawiinav.core.engine.car.CarRoute;
import com.didi.hawiinav.swig.SWIGTYPE_p_void;
import com.didi.hawiinav.v2.request.params.RouteStrategy;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.navi.outer.navigation.FutureTrafficDescriptor;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.RouteIntersectionInfo;
import config.ApiConfig;
import navigation.NaviEvents;
import navigation.RouteInfo2;
import navigation.RoutePointsSource;
import app.navigation.route.Route;
import app.navigation.route.RouteCache;
import app.navigation.route.RoutePoint;
import line.LineItem;
import traffic.TrafficTagInfo;
import traffic.TagEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NavigationPlanDescriptor implements RouteInfo2 {
    /**
     * May be null; the getters that check it return their fallback instead of throwing.
     */
    public final Route route;
    public String planTag;
    /**
     * Backs putExtra and getExtra; putting an existing key replaces its earlier value.
     */
    public Map<String, Object> extras = new HashMap<>();
    /**
     * Set through setRouteProxy; isHighway reports only whether this is non-null, ignoring apiKey.
     */
    public RoutePointsSource routeProxy = null;
    public RouteStrategy routeStrategy;
    public NavigationPlanDescriptor(Route route) {
        this.route = route;
    }


    @Override
    public String getAvoidEventId() {
        Route route = this.route;
        if (route == null) {
            return  null;
        }

        return route.getRouteName();
    }

    @Override
    public long getDistance() {
        if (route == null) {
            HWLog.d("navsdk", "getDistance route==null");
            return 0;
        }
        HWLog.d("navsdk", "getDistance:" + route.maxDistance);
        return route.maxDistance;
    }

    @Override
    public byte[] getExtendData() {
        if (route == null) {
            return null;
        }

        return route.extraBytes;
    }

    @Override
    public String getRouteId() {
        if (route == null) {
            return null;
        }

        return route.getGuideText();
    }

    @Override
    public List<LatLng> getRoutePoints() {
        // proxy
        if (routeProxy != null && !StringUtil.isEmpty(ApiConfig.apiKey)) {
            HWLog.d("hw", "NavigationPlanDescriptor getRoutePoints proxy");
            return routeProxy.getRoutePoints();
        }
        if (route == null) {
            return null;
        }

        ArrayList<LatLng> routePoints = route.pathPoints;
        if (routePoints == null) {
            return null;
        }
        final int routePointsSize = routePoints.size();
        if (routePointsSize == 0) {
            return null;
        }

        List<LatLng> list = new ArrayList<>(routePointsSize);
        for (int index = 0; index < routePointsSize; ++index) {
            LatLng latLng = routePoints.get(index);
            if (latLng != null) {
                LatLng point = new LatLng(latLng);
                list.add(point);
            }
        }

        return list;
    }

    @Override
    public String getRouteTag() {
        if (route == null) {
            return null;
        }

        return route.tag;
    }

    @Override
    public int getTime() {
        if (route == null) {
            HWLog.d("navsdk", "getTime route==null");
            return 0;
        }

        if (null != route.getUserData() && route.getUserData() instanceof CarRoute) {
            HWLog.d("navsdk", "getTime:" + route.timeoutMinutes * 60);

            return route.timeoutMinutes * 60;
        }

        HWLog.d("navsdk", "getTime:" + route.timeoutMinutes);

        return route.timeoutMinutes;
    }

    @Override
    public byte[] getTrafficEvent() {
        if (route == null) {
            return null;
        }

        return route.trafficEvent;
    }

    @Override
    public List<LineItem> getTrafficStatus() {
        if (route == null) {
            return null;
        }

        return route.routeItems;
    }

    @Override
    public List<NavigationNodeDescriptor> getWayPoints() {
        // proxy
        if (routeProxy != null && !StringUtil.isEmpty(ApiConfig.apiKey)) {
            HWLog.d("hw", "NavigationPlanDescriptor getWayPoints proxy");
            return routeProxy.getWayPoints();
        }
        if (route == null) {
            return null;
        }

        final int wayPointSize = route.getPassPointCount();
        // No pass points, or a negative count, gives null rather than an empty list.
        if (wayPointSize <= 0) {
            return null;
        }

        ArrayList<LatLng> routePoints = route.pathPoints;
        if (routePoints == null) {
            return null;
        }
        final int routePointsSize = routePoints.size();
        if (routePointsSize == 0) {
            return  null;
        }

        // This list can still end up empty if every pass point fails the checks below.
        List<NavigationNodeDescriptor> waypoints = new ArrayList<>();
        for (int index = 0; index < wayPointSize; ++index) {
            RoutePoint routePoint = route.getPassPoint(index);
            if (routePoint == null || routePoint.speed < 0 || routePoint.heading >= routePointsSize || routePoint.heading < 0) {
                if (routePoint == null) {
                    HWLog.d("navpass", "navpass null");
                } else {
                    HWLog.d("navpass", "passplace in=" + routePoint.speed + ",coor=" + routePoint.heading);
                }
                continue;
            }
            NavigationNodeDescriptor waypoint = new NavigationNodeDescriptor();
            waypoint.coordIndex = routePoint.heading;
            waypoint.point = new LatLng(routePoints.get(waypoint.coordIndex));
            // Uses the loop index, so kept points keep their pass-point index even when earlier
            // ones were skipped.
            waypoint.index = index;
            // The comparison is inclusive: with progress 1, points 0 and 1 are marked passed.
            if (index <= route.getProgress()) {
                waypoint.passed = true;
            }

            waypoint.location = routePoint.location;
            waypoint.roadClass = routePoint.roadClass;
            waypoint.roadWidth = routePoint.roadWidth;
            waypoint.laneCount = routePoint.laneCount;

            waypoints.add(waypoint);
        }

        return waypoints;
    }

    @Override
    public boolean isTollRoad() {
        return false;
    }

    @Override
    public int getSegmentIndex() {
        if (route == null) {
            return 0;
        }

        return route.segmentIndex;
    }

    @Override
    public List<RouteSectionWithName> getRouteSections() {
        if (route == null) {
            return null;
        }

        return route.sections;
    }

    public int getSectionIndex() {
        // Returns -1 for a null route so it can't be confused with section 0.
        if (route == null) {
            return -1;
        }

        return route.getSectionIndex();
    }

    public void setPlanTag(String planTag) {
        this.planTag = planTag;
    }

    @Override
    public NaviEvents.Item getTimeSpan(int index) {
        if (route == null) {
            return null;
        }

        // The cache entry may be null; the wrapper then answers -1 for its times.
        RouteCache.TimeDiff timeSpan = route.getCache().getEntry(index);
        return new TimeSpanWrapper(timeSpan);
    }

    @Override
    public LatLng getEndPoint() {
        if (route == null) {
            return null;
        }

        // Returns a copy of the current section's position, or null when the route has no current
        // section.
        if (route.getCurrentSection() != null) {
            return new LatLng(route.getCurrentSection().position);
        }

        return null;
    }

    @Override
    public int getTrafficLevel(int index) {
        throw new RuntimeException();
    }

    @Override
    public ArrayList<Integer> getIndices() {
        return route.indices;
    }

    @Override
    public String getRouteName() {
        if (route == null) {
            return null;
        }

        String name = route.sectionName;
        if (name != null) {
            return name;
        }

        return null;
    }

    public String getKeyRoadName() {
        // Returns an empty string rather than null, so callers can use the trip id without a null
        // check.
        if (null == route) {
            HWLog.d("navsdk", "keyRoadName route==null");
            return "";
        }
        return route.getTripId();
    }

    @Override
    public void setRouteProxy(RoutePointsSource routePointsProxy) { //路线点proxy
        // The logged flag is true when the proxy is being cleared.
        HWLog.d("hw", "NavigationPlanDescriptor setRouteProxy proxy:" + (routePointsProxy == null));

        this.routeProxy = routePointsProxy;
    }

    @Override
    public int getLength() {
        if (route == null) {
            return 0;
        }

        return route.length;
    }

    @Override
    public String getNote() {
        return "";
    }
    /**
     * Both arguments are marked non-null; a value stays in extras until the same key is put again.
     */
    public void putExtra(@NonNull String key, @NonNull Object object) {
        extras.put(key, object);
    }

    public Object getExtra(@NonNull String key) {
        return extras.get(key);
    }

    @Override
    public String getDirection() {
        return planTag;
    }

    @Override
    public int getProgress() {
        // Returns -1 for a null route, which is below every valid progress index.
        if (route == null) {
            return -1;
        }

        return route.getProgress();
    }

    @Override
    public int getRouteType() {
        if (route == null) {
            return 0;
        }

        return route.retryCount;
    }

    @Override
    public LineStatus getLineStatus() {
        return route.getLineStatus();
    }

    @Nullable
    @Override
    public FutureTrafficDescriptor getFutureTraffic() {
        // The log message below only dereferences route when it is non-null, so every branch of
        // this check reaches the logging safely.
        if (route == null || TextUtils.isEmpty(route.futureTrafficToast) || TextUtils.isEmpty(route.futureTrafficTag) || route.futureTrafficPos == null) {
            HWLog.d("hw", "NavigationPlanDescriptor trafficTag failed:" + (route == null ? "route==null" : route.futureTrafficToast + " tag:" + route.futureTrafficTag+ " pos:" + (route.futureTrafficPos == null)));
            return null;
        }

        FutureTrafficDescriptor descriptor = new FutureTrafficDescriptor();
        descriptor.toastInfo = route.futureTrafficToast;
        // Only tags "0" and "1" get the placeholder replaced; any other tag keeps the toast text
        // exactly as given.
        if ("0".equals(route.futureTrafficTag) || "1".equals(route.futureTrafficTag)) {
            if (route.futureTrafficToast.contains("<future_traffic_tag_expect_time>")) {
                // The ETA is a number of seconds added to the current time and shown as HH:mm, so
                // at 14:50 an ETA of "900" shows 15:05. A missing or non-numeric ETA gives 0,
                // which shows the current time.
                int eta = parseIntOrDefault(route.futureTrafficTagETA, 0);
                Calendar instance = Calendar.getInstance();
                instance.add(Calendar.SECOND, eta);
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                String dateInfo = sdf.format(instance.getTime());
                descriptor.toastInfo = descriptor.toastInfo.replace("<future_traffic_tag_expect_time>", dateInfo);
            }
        }
        descriptor.tagPosition = route.futureTrafficPos;
        descriptor.tagValue = route.futureTrafficTag;
        HWLog.d("hw", "trafficTag " + descriptor.toString());
        return descriptor;
    }

    @Override
    public String getStartName() {
        return null;
    }

    @Override
    public NaviEvents.Item getSpanInfo() {
        if (route == null) {
            return  null;
        }

        // Wraps the cache's default entry, unlike getTimeSpan, which looks one up by index.
        return new TimeSpanWrapper(route.getCache().getDefaultEntry());
    }

    @Override
    public String getRouteTagValue() {
        if (route == null) {
            // Returns the string "0" rather than null for a null route.
            return "0";
        }

        return route.routeTag;
    }

    @Override
    public long getElapsedTime() {
        // Reads the native handle's pointer through RouteHandle and returns that value.
        return RouteHandle.getPtr(new RouteHandle(route.getRouteHandle().getNativeHandle()));
    }

    /**
     * 校验经纬度的方法, 需要判断是否为0
     */
    public final boolean isValidLatLng(LatLng latLng) {
        // 不可用的情况，纯0点
        return !(Math.abs(latLng.latitude - 0l) < 0.001 && Math.abs(latLng.longitude - 0l) < 0.001);
    }

    public long getSafeDistance() {
        // Returns -1 for a null route, so callers can tell a missing route from a real distance of
        // 0.
        if (route == null) {
            return  -1;
        }

        return getDistance();
    }

    @Nullable
    @Override
    public List<RouteIntersectionInfo> getIntersections() {
        return route.intersections;
    }

    @Override
    public boolean isHighway() {
        return routeProxy != null;
    }

    @Override
    public ArrayList<TagEvent> getTrafficLights() {
        if (route == null) {
            return  null;
        }

        return route.trafficLightList;
    }

    @Override
    public String getNextAction() {
        if (route == null) {
            return null;
        }
        return route.getDriverName();
    }

    public void setRouteStrategy(RouteStrategy strategy) {
        this.routeStrategy = strategy;
    }

    @Override
    public ArrayList<LatLng> getRoutePointsArray() {
        if (route == null) {
            return null;
        }

        return route.getPathPoints();
    }

    @Override
    public int getRouteCount() {
        throw new RuntimeException();
    }

    @Override
    public boolean hasTraffic() {
        if (route == null) {
            return  false;
        }

        return route.hasTraffic;
    }

    @Override
    public LatLng getNextPoint() {
        if (route == null) {
            return null;
        }

        if (route.desPos != null) {
            boolean available = isValidLatLng(route.desPos);
            if (available) {
                return new LatLng(route.desPos);
            } else {
                HWLog.d("getInnerRoutePos", "innerRoutePos latlng is (0,0)");
            }
        }

        return null;
    }

    @Override
    public ArrayList<TagEvent> getTrafficLightInfos() {
        if (route == null) {
            return null;
        }

        return route.tagList;
    }

    @Override
    public LatLng getStartPoint() {
        if (route == null) {
            return null;
        }

        if (route.getStartSection() != null) {
            return new LatLng(route.getStartSection().position);
        }

        return null;
    }

    @Override
    public List<String> getTags() {
        throw new RuntimeException();
    }

    @Nullable
    @Override
    public TrafficTagInfo getSignInfo() {
        // Returns the route's driver field, or null for a null route.
        return route == null ? null : route.driver;
    }
    @Nullable
    @Override
    public List<ClickBlockBubbleParam> getClickBubbles() {
        return route.clickBlockBubbles;
    }

    @Override
    public int getPassCount() {
        return 0;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    public RouteStrategy getRouteStrategy() {
        return this.routeStrategy;
    }

    @Override
    public long getTotalTime() {
        if (route == null) {
            return  0;
        }

        return route.updatedTime;
    }

    @Override
    public LatLng getEndName() {
        if (route == null) {
            return null;
        }

        if (route.srcPos != null) {
            return new LatLng(route.srcPos);
        }

        return null;
    }

    public final int parseIntOrDefault(String content, int defaultValue) {
        // Integer.valueOf throws on null, blanks or non-digits, so " 5", "12a" and null all give
        // defaultValue.
        try {
            return Integer.valueOf(content);
        } catch (Exception e) {
            // format error
            return defaultValue;
        }
    }

    @Override
    public int getRouteIndex() {
        if (null == route) {
            return 0;
        }
        return route.getSelectedIndex();
    }

    @Override
    public String getPathKey() {
        if (route == null) {
            return null;
        }
        return route.pathKey;
    }

    /**
     * 内部持有引用Route自底层延伸的RouteHandle指针
     */
    public static class RouteHandle extends SWIGTYPE_p_void {
        /**
         * Set once in the constructor from SWIGTYPE_p_void.getCPtr.
         */
        public final long ptr;
        public RouteHandle(SWIGTYPE_p_void swigtype_p_void) {
            this.ptr = SWIGTYPE_p_void.getCPtr(swigtype_p_void);
        }

        public static long getPtr(RouteHandle st_p_void) {
            return st_p_void.ptr;
        }
    }

    /**
     * Any call made with a null span returns a fallback: isUnset gives false and each time gives
     * -1.
     */
    public static class TimeSpanWrapper implements NaviEvents.Item {
        public RouteCache.TimeDiff span;
        public TimeSpanWrapper(RouteCache.TimeDiff span) {
            this.span = span;
        }

        @Override
        public boolean isUnset() {
            // A missing span is not reported as unset, so callers must look at the -1 times to
            // detect it.
            if (span != null) {
                return span.isUnset();
            }
            return false;
        }

        @Override
        public int getDuration() {
            if (span != null) {
                return span.getDuration();
            }

            return -1;
        }

        @Override
        public int getStartTime() {
            if (span != null) {
                return span.getStartTime();
            }

            return -1;
        }

        @Override
        public int getEndTime() {
            if (span != null) {
                return span.getEndTime();
            }

            return -1;
        }
    }
}

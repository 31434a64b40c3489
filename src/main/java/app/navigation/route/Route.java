/*
 * Holds one navigation route's state as public fields: geometry, pass points, sections, traffic
 * tags, a native handle and many display values. Pass-point progress lives in the RouteCache built
 * in the constructor. Its activeId is the index of the current pass point. setPassPointIndex,
 * advancePassPoint and clearPassPoints move it, and getProgress and getCurrentPassPointEta read
 * it. Adding pass points also stores one cache entry per point, built from a timeout in seconds
 * and a distance. Equality compares a chosen subset of fields plus the ordered pathPoints, and
 * finalization releases the native handle unless a global config flag turns that off.
 */
package app.navigation.route;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.common.utils.NavConfig;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.navi.core.model.DriverYawReason;
import com.didi.navi.outer.navigation.DriverDistanceInfo;
import com.didi.navi.outer.navigation.RouteIntersectionInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import handle.RouteHandle;
import line.LineItem;
import serialize.StreamSerializable;
import traffic.TagEvent;
import traffic.TrafficTagInfo;

public class Route implements StreamSerializable {
    public static final String FUTURE_TRAFFIC_EXPECT_TIME_KEY = "future_traffic_tag_expect_time";

    public static final int TYPE_ALTERNATIVE = 2;

    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_PENDING = 0;

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_LOW = 1;
    public static final int LEVEL_MEDIUM = 2;
    public static final int LEVEL_HIGH = 3;

    public static final int MAX_TAG_COUNT = 4;

    @Nullable
    public DriverYawReason driverYawReason;

    /**
     * route id
     */
    public int routeId;

    /**
     * route code
     */
    public final int routeCode = 101;

    /**
     * route version
     */
    public int version = 1;

    public String sessionKey;

    public byte[] headerBytes;

    public byte[] trailerBytes;

    public byte[] extraBytes;

    public byte[] signBytes;

    public String routeName;

    public String driverName;

    public List<RoutePoint> passPoints = new ArrayList<>();

    public List<LatLng> geoPoints = new ArrayList<>();
    public List<LatLng> extraPoints = new ArrayList<>();

    public int offset = 0;

    public String pathKey = "";

    public int rawStatus = STATUS_PENDING;

    public int retryCount = 0;

    public final ArrayList<LatLng> pathPoints = new ArrayList<>();

    public List<RouteSectionWithName> sections = new ArrayList<>();

    /**
     * A hash set, so a section equal to one already present is stored once, unlike the ordered
     * sections list.
     */
    public Collection<RouteSectionWithName> sectionSet = new HashSet<>();

    public RouteSection currentSection;

    public RouteSection nextSection;

    public List<RouteIntersectionInfo> intersections = new ArrayList<>();

    public ArrayList<Integer> indices = new ArrayList<>();

    public int ret;

    public String guideText;

    public ArrayList<Integer> timestamps = new ArrayList<>();

    public ArrayList<Long> segmentTimes = new ArrayList<>();

    public long startTime;
    public long updatedTime;

    /**
     * Fixed at construction; addPassPoints multiplies it by 60 to get the seconds given to each
     * cache entry, so 5 becomes 300.
     */
    public final int timeoutMinutes;
    public int timeoutSeconds;
    /**
     * Fixed at construction and passed unchanged as the distance of every entry addPassPoints
     * creates; equals also compares it.
     */
    public final int maxDistance;

    public boolean isLocked = false;

    /**
     * last point index in traceMatch points
     */
    public int lastMatchIndex = -1;

    public LatLng srcPos;

    public LatLng desPos;

    public LatLng matchedPos = null;

    public ArrayList<TagEvent> tagList;

    public String futureTrafficTag;
    public LatLng futureTrafficPos;
    public String futureTrafficToast;
    public String futureTrafficTagETA;

    public int lastOffset = 0;
    public int lackMap = 0;
    public int lastIndex = -1;
    public boolean cancelled = false;
    public boolean isClosed = false;
    /**
     * Source for both getPathPoints and getLineStatus; a null or empty list makes getLineStatus
     * return null.
     */
    public ArrayList<LineItem> routeItems = new ArrayList<>();
    public int selectedIndex = -1;
    public RouteHandle routeHandle;
    public String tripId = "";

    public DriverDistanceInfo driverDistanceInfo = new DriverDistanceInfo();

    public String routeTag;

    public int pendingCount;

    /**
     * Stays -1 until setConfidence stores a percentage.
     */
    public int confidence = -1;

    public Object userData;

    public int offlineStatus;

    public String note;

    public boolean enabled;

    public int sectionIndex = 0;

    public ArrayList<TagEvent> extraTagList;

    @Nullable
    public ArrayList<ClickBlockBubbleParam> clickBlockBubbles;
    @Nullable
    public ArrayList<ReasonForUnreasonableRouteIconParam> unreasonableIcons;

    /**
     * Created once in the constructor with a reference back to this route and never replaced; it
     * owns the pass-point progress index.
     */
    @NonNull
    public final RouteCache cache;

    @NonNull
    public RouteCache getCache() {
        return this.cache;
    }

    public String pendingLabel;

    @Nullable
    public TrafficTagInfo driver;

    public String tag;
    public String sectionName;
    public byte[] trafficEvent;
    public int segmentIndex;
    public int length;
    public boolean hasTraffic;
    public ArrayList<TagEvent> trafficLightList;
    public RouteSection startSection;

    public RouteSection getStartSection() {
        return startSection;
    }

    public Marker listener;

    /**
     * Both limits are final and fixed here, and each route gets its own cache, so progress state
     * is never shared between routes.
     */
    public Route(int timeout, int distance) {
        this.timeoutMinutes = timeout;
        this.maxDistance = distance;
        this.cache = new RouteCache(this);
    }

    @Override
    public boolean equals(Object o) {
        // Null or a non-Route falls back to Object's identity equality, which gives false for
        // null.
        if (o == null || !(o instanceof Route)) {
            return super.equals(o);
        }
        Route r = (Route) o;
        // Routes match only when version, maxDistance, pathKey, both sections and timeoutMinutes
        // agree and pathPoints have the same size; fields such as routeId, passPoints and
        // routeItems are not compared.
        if (r.version == version
                && r.maxDistance == maxDistance
                && com.didi.hawaii.utils.CompareUtils.isEqual(r.pathKey, pathKey) && com.didi.hawaii.utils.CompareUtils.isEqual(
                        r.nextSection, nextSection)
                && com.didi.hawaii.utils.CompareUtils.isEqual(r.currentSection, currentSection)
                && r.timeoutMinutes == timeoutMinutes
                && r.pathPoints.size() == pathPoints.size()) {
            // Points are compared in order, so the same points in another order make the routes
            // unequal.
            for (int i = 0; i < r.pathPoints.size(); ++i) {
                if (!com.didi.hawaii.utils.CompareUtils.isEqual(r.pathPoints.get(i), pathPoints.get(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public int getPassPointCount() {
        return this.passPoints.size();
    }

    public void readBody(DataInputStream in, boolean debug) throws Exception {
    }

    public void addPassPoints(Collection<RoutePoint> pts) {
        // A null collection adds nothing; null elements inside it are still appended to passPoints
        // but get no cache entry.
        if (pts == null) {
            return;
        }
        passPoints.addAll(pts);
        for (RoutePoint point : pts) {
            if (point == null) {
                continue;
            }
            // Each entry is keyed by the point's speed field and built with timeoutMinutes in
            // seconds and maxDistance; a route made with 10 and 500 gives each entry 600 and 500.
            cache.entries.put(point.speed,
                    new RouteCache.TimeDiff(point.speed, timeoutMinutes * 60,
                            maxDistance));
        }
    }

    /**
     * Unlike addPassPoints, this uses the caller's timeout and distance instead of the route's
     * own, still turning minutes into seconds.
     */
    public void addPassPoint(RoutePoint point, int timeout, int distance) {
        if (point == null) {
            return;
        }
        passPoints.add(point);
        cache.entries.put(point.speed,
                new RouteCache.TimeDiff(point.speed, timeout * 60, distance));
    }

    @Override
    public void readFrom(DataInputStream in) throws Exception {

    }

    @Override
    public void writeTo(DataOutputStream out) throws Exception {

    }

    /**
     * Releases the native route handle unless finalize-time release is disabled.
     */
    @Override
    public void finalize() throws Throwable {
        // With the flag set nothing is released and the handle reference is kept; otherwise the
        // handle is released if present and the field is cleared.
        if (!NavConfig.disableFinalizeRelease) {
            if (routeHandle != null) {
                routeHandle.release();
            }
            routeHandle = null;
        }
        super.finalize();
    }

    /**
     * Builds a new list from the positions in routeItems on every call, so it does not return the
     * pathPoints field that equals compares, and changes to the result do not reach the route.
     */
    @Deprecated
    public ArrayList<LatLng> getPathPoints() {
        ArrayList<LatLng> pathPts = new ArrayList<>();
        for (LineItem item : routeItems) {
            pathPts.add(item.position);
        }
        return pathPts;
    }

    public LineStatus getLineStatus() {
        if (routeItems == null || routeItems.isEmpty()) {
            return null;
        }
        // Each LineItem becomes one Item carrying its start and end index, status, color and type,
        // in the same order.
        LineStatus status = new LineStatus();
        for (LineItem item : routeItems) {
            status.items.add(new LineStatus.Item(item.startIndex, item.endIndex, item.status, item.color, item.type));
        }
        return status;
    }

    /**
     * The result is whatever the cache's updateDefaultEntry returns for this offset and timestamp.
     */
    public boolean isInRange(int offset, int timestamp) {
        return cache.updateDefaultEntry(offset, timestamp);
    }

    /**
     * Progress is the cache's activeId: -1 after clearPassPoints, and equal to the pass-point
     * count once advancePassPoint passes the last one.
     */
    public int getProgress() {
        return this.cache.activeId;
    }

    public RouteHandle getRouteHandle() {
        return this.routeHandle;
    }

    public void setRouteHandle(RouteHandle handle) {
        this.routeHandle = handle;
    }

    public void setPassPoints(List<RoutePoint> pts) {
        // Replaces the list reference without touching the cache, so existing cache entries and
        // activeId stay as they were.
        this.passPoints = pts;
    }

    public void clearPassPoints() {
        passPoints.clear();
        // Resetting activeId to -1 makes getCurrentPassPointEta return -1 and lets the next
        // advancePassPoint start again at index 0.
        this.cache.clear();
        this.cache.setActiveId(-1);
    }

    /**
     * get current pass point ETA
     */
    public int getCurrentPassPointEta() {
        // -1 is returned when no pass point is active, including once the last one has been
        // passed. The value returned is the point's heading field.
        if (cache.activeId == -1 || cache.activeId >= passPoints.size()) {
            return -1;
        }
        return passPoints.get(cache.activeId).heading;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void setSectionIndex(int value) {
        this.sectionIndex = value;
    }

    public int getSectionIndex() {
        return this.sectionIndex;
    }


    public void setLastIndex(int value) {
        this.lastIndex = value;
    }

    /**
     * Sets activeId with no range check; getPassPoint and getCurrentPassPointEta guard their own
     * reads.
     */
    public void setPassPointIndex(int idx) {
        this.cache.setActiveId(idx);
    }

    public RoutePoint getPassPoint(int idx) {
        // Out-of-range indexes, including -1, give null instead of throwing.
        if (idx < 0 || idx >= passPoints.size()) {
            return null;
        }
        return passPoints.get(idx);
    }

    /**
     * Moves to the next pass point: 2 if another pass point follows, 1 if the last one was passed, 0 otherwise.
     */
    public int advancePassPoint() {
        // With three pass points, activeId 1 becomes 2 and returns 2. Then activeId 2 becomes 3,
        // equal to the size, and returns 1. After that, activeId 3 only logs and returns 0. With
        // no pass points, activeId -1 moves to 0 and returns 1.
        if (this.cache.activeId + 1 < this.passPoints.size()) {
            this.cache.activeId++;
            this.cache.updateEntry(this.cache.activeId, Integer.MIN_VALUE, Integer.MIN_VALUE);
            return 2;
        }
        if (this.cache.activeId + 1 == this.passPoints.size()) {
            this.cache.activeId++;
            // Once past the last point, the default entry is updated instead of an indexed one,
            // with Integer.MIN_VALUE for both arguments.
            this.cache.updateDefaultEntry(Integer.MIN_VALUE, Integer.MIN_VALUE);
            return 1;
        }
        HWLog.log(1, "Route", "can't set passpoint because "
                + this.cache.activeId + ", while passpoint.size=" + this.passPoints.size());
        return 0;
    }

    public void setUserData(Object data) {
        this.userData = data;
    }

    public Object getUserData() {
        return this.userData;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String name) {
        this.driverName = name;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String name) {
        this.routeName = name;
    }

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int id) {
        this.routeId = id;
    }

    @NonNull
    public List<RoutePoint> getPassPoints() {
        return this.passPoints;
    }

    public RouteSection getCurrentSection() {
        return currentSection;
    }

    public void setCurrentSection(RouteSection section) {
        this.currentSection = section;
        // Setting a new current section also refreshes the cache's default entry, while
        // setNextSection does not.
        this.cache.refreshDefaultEntry();
    }

    public void setNextSection(RouteSection section) {
        this.nextSection = section;
    }

    public RouteSection getNextSection() {
        return nextSection;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getTripId() {
        return tripId;
    }

    public int getConfidence() {
        return confidence;
    }

    public void setConfidence(double confidence) {
        // Stores the fraction as a truncated percent: 0.876 becomes 87 and 0.999 becomes 99, and
        // negative values truncate toward zero.
        this.confidence = (int) (confidence * 100);
    }

    public String getGuideText() {
        return guideText;
    }

    public void setGuideText(String guideText) {
        this.guideText = guideText;
    }

    @Nullable
    public String getTagValue(int oriEventType) {
        // Returns the value of the first tag whose type matches; null when tagList is null, empty
        // or has no such type.
        if (this.tagList != null && this.tagList.size() > 0) {
            for (TagEvent tagEvent : this.tagList) {
                if (tagEvent.type == oriEventType) {
                    return tagEvent.value;
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // Only the future-traffic fields are printed.
        return "Route{" +
                "futureTrafficTag='" + futureTrafficTag + '\'' +
                ", futureTrafficPos=" + futureTrafficPos +
                ", futureTrafficTagETA='" + futureTrafficTagETA + '\'' +
                ", futureTrafficToast='" + futureTrafficToast + '\'' +
                '}';
    }

    /**
     * An inner class, so each Marker belongs to an enclosing Route instance; its fields are plain
     * public data.
     */
    public class Marker {
        public int index;
        public int level;
        public int offset;
        public String name;
    }

    public boolean advanceIfAhead(int offset, int timestamp, int offsetDiff) {
        // Updates the cache only when offset is greater than the current progress index; otherwise
        // nothing changes and false is returned.
        if (offset > getProgress()) {
            return cache.updateEntry(offset, timestamp, offsetDiff);
        }
        return false;
    }
}

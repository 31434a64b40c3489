/*
 * Mutable holder for one snapshot of route guidance: the turn type, current and next road names,
 * guide texts, traffic, speed, lanes, highway facilities, parallel road, link lengths and segment
 * index. Fields are public and the getters and setters only read or assign them, with no checks or
 * copies. reset clears a subset of the references so the object can be refilled. The nested
 * RoadInfo, TrafficInfo and TextInfo classes are plain value carriers that their constructors
 * fill.
 */
package navigation.data;

import navigation.GuideCallback;

import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.navi.outer.navigation.DynamicRouteListener;

import java.util.ArrayList;

public class GuideInfo {

    // 转弯类型
    public int turnType;

    /**
     * Starts at -1 rather than 0, so a reader can tell "never set" apart from a real zero
     * duration.
     */
    public long timeToNext = -1;

    // 路名
    public String roadName;

    // 下条路名
    public String nextRoadName;

    public String nextTurnText;

    public String guideText;

    public TextInfo textInfo;

    // 车流量信息
    public TrafficInfo trafficInfo;

    // 车道信息
    public int laneCount;

    // 车速
    public NavSpeedInfo speedInfo;

    // 是否到达
    public boolean arrived;

    public GuideCallback callback;
    public TrafficInfo getTrafficInfo() {
        return this.trafficInfo;
    }

    public void setTrafficInfo(final TrafficInfo trafficInfo) {
        this.trafficInfo = trafficInfo;
    }

    public NavSpeedInfo getSpeedInfo() {
        return this.speedInfo;
    }

    public void setSpeedInfo(final NavSpeedInfo speedInfo) {
        this.speedInfo = speedInfo;
    }

    public TextInfo getTextInfo() {
        return this.textInfo;
    }

    public int getTurnType() {
        return this.turnType;
    }

    public long getTimeToNext() {
        return this.timeToNext;
    }

    public String getRoadName() {
        return this.roadName;
    }

    public String getGuideText() {
        return this.guideText;
    }

    public int getLaneCount() {
        return this.laneCount;
    }

    public String getNextTurnText() {
        return this.nextTurnText;
    }



    public boolean isArrived() {
        return this.arrived;
    }

    public GuideCallback getCallback() {
        return this.callback;
    }

    public void setCallback(final GuideCallback callback) {
        this.callback = callback;
    }

    public void setRoadName(final String name) {
        this.roadName = name;
    }

    public String getNextRoadName() {
        return this.nextRoadName;
    }

    public void setLaneCount(final int laneCount) {
        this.laneCount = laneCount;
    }

    public void setTurnType(final int turnType) {
        this.turnType = turnType;
    }

    public void setArrived(final boolean arrived) {
        this.arrived = arrived;
    }

    public void setGuideText(final String guideText) {
        this.guideText = guideText;
    }

    public void setTimeToNext(final long duration) {
        this.timeToNext = duration;
    }

    public void setNextTurnText(final String nextTurnText) {
        this.nextTurnText = nextTurnText;
    }

    public void setTextInfo(final TextInfo textInfo) {
        this.textInfo = textInfo;
    }

    /**
     * Nulls only speedInfo, roadName, callback, parallelRoad, highwayFacilities, textInfo and
     * roadInfo. trafficInfo, nextRoadName, guideText, nextTurnText, linkLengths and every
     * primitive field, such as turnType, status and segmentIndex, keep their previous values.
     */
    public void reset() {
        this.speedInfo = null;
        this.roadName = null;
        this.callback = null;
        this.parallelRoad = null;
        this.highwayFacilities = null;
        this.textInfo = null;
        this.roadInfo = null;
    }

    public void setNextRoadName(final String nextRoadName) {
        this.nextRoadName = nextRoadName;
    }


    /**
     * Returns the stored list itself, so a caller's changes to it show up in this object. It may
     * be null before a setter runs or after reset.
     */
    public ArrayList<NavHighwayFacility> getHighwayFacilities() {
        return this.highwayFacilities;
    }


    public int getGuideType() {
        return this.guideType;
    }

    public void setGuideType(final int guideType) {
        this.guideType = guideType;
    }


    public void setParallelRoad(final ParallelRoadInfo info) {
        this.parallelRoad = info;
    }

    public ParallelRoadInfo getParallelRoad() {
        return this.parallelRoad;
    }


    public int status;

    public void setStatus(final int status) {
        this.status = status;
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * Immutable in practice only by convention: all four fields are public and non-final.
     */
    public static class RoadInfo {

        public long distance;

        public String name;

        public String roadType;

        public int level;

        public RoadInfo(final long distance, final String name,
                        final String roadType, final int level) {
            this.distance = distance;
            this.name = name;
            this.roadType = roadType;
            this.level = level;
        }
    }


    public static class TrafficInfo {

        public int level;
        // 是否堵住
        public boolean jammed;
        // 车速
        public int speed;

        public int count;

        public TrafficInfo(final int level, final boolean jammed, final int speed, final int count) {
            this.level = level;
            this.jammed = jammed;
            this.speed = speed;
            this.count = count;
        }

    }

    public static class TextInfo {
        public long eta;
        public String diffEda;
        public int diffJamLen;
        public int priority;
        public int kind;
        public DynamicRouteListener.TextParam textParam;

        /**
         * Copies eta, diffEda and diffJamLen out of _tp and also keeps _tp itself in textParam.
         * _tp must be non-null, or the first line throws NullPointerException.
         */
        public TextInfo(final int priority, final int _kind, final DynamicRouteListener.TextParam _tp) {
            this.eta = _tp.eta;
            this.diffEda = _tp.diffEda;
            this.diffJamLen = _tp.diffJamLen;
            this.priority = priority;
            this.kind = _kind;
            this.textParam = _tp;
        }

    }

    public RoadInfo roadInfo;
    public int guideType;
    public ArrayList<NavHighwayFacility> highwayFacilities;
    public long[] linkLengths;
    public ParallelRoadInfo parallelRoad;
    /**
     * Defaults to -1, so a value of 0 means segment zero was set explicitly. reset leaves this
     * field unchanged.
     */
    public int segmentIndex = -1;

    public void setRoadInfo(final RoadInfo roadInfo) {
        this.roadInfo = roadInfo;
    }

    public RoadInfo getRoadInfo() {
        return this.roadInfo;
    }

    public void setHighwayFacilities(final ArrayList<NavHighwayFacility> highwayFacilities) {
        this.highwayFacilities = highwayFacilities;
    }


    /**
     * Stores the caller's array reference, so later writes to that array change what
     * getLinkLengths returns.
     */
    public void setLinkLengths(final long[] linkLengths) {
        this.linkLengths = linkLengths;
    }

    public long[] getLinkLengths() {
        return this.linkLengths;
    }

    public void setSegmentIndex(final int segmentIndex) {
        this.segmentIndex = segmentIndex;
    }

    public int getSegmentIndex() {
        return this.segmentIndex;
    }
}

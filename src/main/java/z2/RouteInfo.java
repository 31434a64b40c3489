/*
 * Plain data holder for a route's summary values and its lists of guide points, road segments,
 * names and road points. The nested RoadInfo and GuidePoint classes are simple records that are
 * stored in those lists.
 */
package z2;

import com.didi.map.core.point.GeoPoint;

import java.util.ArrayList;

public class RouteInfo {


    public static class RoadInfo {
        public String startName;
        public String endName;
        public GeoPoint location;
        public String roadName;
        public String exitName;
    }

    public static class GuidePoint {
        public String name;
        public String text;
        public GeoPoint location;
    }

    /**
     * Starts at 0; the other numeric fields start at Java's default of 0 too.
     */
    public int counter = 0;
    public int distance;
    public int lightCount;
    public int pointIndex;
    public int progress;
    public int remainingDistance;
    public int remainingTime;
    public int roadType;
    public int routeId;
    public String routeName;
    public int segmentIndex;
    public int speed;
    public int status;
    public int trafficLevel;

    /**
     * The lists are created with each RouteInfo, so a new object holds empty lists rather than
     * null.
     */
    public ArrayList<GuidePoint> guidePoints = new ArrayList<>();
    public ArrayList<RoadSegment> roadSegments = new ArrayList<>();
    public ArrayList<String> names = new ArrayList<>();
    public ArrayList<RoadInfo> roadPoints = new ArrayList<>();


}

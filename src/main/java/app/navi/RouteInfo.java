/*
 * Mutable route record. The point list, segments and named sections describe the path, while
 * lastPassedIndex, lastPoint and passedCount track progress along it.
 */
package app.navi;

import com.didi.map.base.RouteSectionWithName;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;

public class RouteInfo {

    /**
     * The Route points.
     */
    public ArrayList<LatLng> routePoints;
    /**
     * The Segments.
     */
    public ArrayList<RouteSegment> segments;
    /**
     * The Sections.
     */
    public ArrayList<RouteSectionWithName> sections = new ArrayList<>();
    //路况点
    public ArrayList<LatLng> trafficPoints = new ArrayList<>();
    /**
     * These lists start empty, whereas routePoints and segments stay null until assigned, so only
     * those two need null checks.
     */
    public ArrayList<LatLng> guidePoints = new ArrayList<>();
    public ArrayList<Long> timestamps = new ArrayList<>();
    public int distance;
    /**
     * The Route id.
     */
    public String routeId;
    //是否是模拟导航数据
    public boolean simulated = false;
    //记录上一个passed点的索引
    public int lastPassedIndex = NO_INDEX;
    //当前passed点
    public LatLng lastPoint = null;
    //记录总共passed的个数
    public int passedCount = 0;
    //版本
    public int version = 0;
    //无路段索引
    public static final int NO_INDEX = -1;
}

/*
 * Describes one guided section of a route: toll type with its display text, distances, road names
 * and codes, base and start points, and lists of links, link segments, lane items and events. The
 * string constants are maneuver and waypoint labels. Equality checks the scalar fields in a fixed
 * order and then compares the links and linkSegments lists element by element. Other types are
 * handed to the superclass.
 */
package app.navigation.route;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;

import app.navigation.model.LaneItem;
import app.navigation.model.RouteEvent;

public class RouteSegment extends RouteExtra {
    public static final String DRIVE_RIGHT_BACK = "向右后方行驶";
    public static final String EXIT_ROUNDABOUT = "出环岛";
    public static final String BEAR_RIGHT = "偏右转";
    // 途经点
    public static final String WAYPOINT = "途经点";
    public static final String EXIT_MAIN_ROAD = "出主路";
    /**
     * The TOLL_TYPE values 0, 1 and 2 match the branches of setTollType, which gives 1 and 2 a
     * display text and any other value an empty string.
     */
    public static final int TOLL_TYPE_ALL = 1;
    public static final String ENTER_SIDE_ROAD = "进入辅路";
    public static final String KEEP_LEFT = "靠左";
    public static final int TOLL_TYPE_PART = 2;
    public static final String DRIVE_RIGHT_FRONT = "向右前方行驶";
    public static final String U_TURN_LEFT = "左转调头";
    public static final String TURN_LEFT_BACK = "左后转";

    public static final int TOLL_TYPE_NONE = 0;
    public static final String KEEP_RIGHT = "靠右";
    // 终点
    public static final String DESTINATION = "终点";
    public static final String ENTER_MAIN_ROAD = "进入主路";
    public static final String TURN_RIGHT_BACK = "右后转";
    public static final String TURN_RIGHT = "右转";
    public static final String GO_STRAIGHT = "直行";
    public static final String ENTER_RIGHT_FORK = "进入右岔路";
    public static final String DRIVE_LEFT_BACK = "向左后方行驶";
    public static final String TURN_LEFT = "左转";
    public static final String BEAR_LEFT = "偏左转";
    public static final String ENTER_ROUNDABOUT = "进入环岛";
    // 起点
    public static final String START = "起点";
    public static final String ENTER_LEFT_FORK = "进入左岔路";
    public static final String ENTER_MIDDLE_FORK = "进入中间岔路";
    public static final String DRIVE_LEFT_FRONT = "向左前方行驶";

    /// <summary>
    /// 收费类型
    ///</summary>
    public int tollType = 0;
    public String tollText = "";

    public int totalDistance;
    public String roadName = "";
    public boolean isSplit = false;
    public String roadCode = "";
    public String nextRoadName = "";
    public String description = "";
    public int sectionNo;
    public app.navigation.core.NavPoint basePoint;

    public app.navigation.core.NavPoint startPoint;

    public RouteSegment() {
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument also fails this test and falls through to super.equals.
        if (obj != null && (obj instanceof RouteSegment)) {
            RouteSegment seg = (RouteSegment) obj;
            // Each test returns false at the first mismatch. The order is tollType, then
            // totalDistance with sectionNo, description, roadName, nextRoadName, and finally
            // roadCode with basePoint.
            if (seg.tollType == this.tollType) {
                if (seg.totalDistance == this.totalDistance && seg.sectionNo == this.sectionNo) {
                    if (seg.description.equals(this.description)) {
                        if (seg.roadName.equals(this.roadName)) {
                            if (seg.nextRoadName.equals(this.nextRoadName)) {
                                // The string fields start as "" but are public. A null roadCode
                                // or description here throws NullPointerException.
                                if (seg.roadCode.equals(this.roadCode) && (seg.basePoint == null ? this.basePoint == null : seg.basePoint.equals(this.basePoint))) {
                                    // The lists are compared only when both are non-null. A null
                                    // list on one side skips this step, so it does not by itself
                                    // make the segments unequal.
                                    if (seg.links != null && this.links != null) {
                                        if (seg.links.size() != this.links.size()) {
                                            return false;
                                        }

                                        for (int i = 0; i < seg.links.size(); ++i) {
                                            RouteLink link1 = (RouteLink) seg.links.get(i);
                                            RouteLink link2 = (RouteLink) this.links.get(i);

                                            // Two nulls at the same index count as a match, and a
                                            // single null returns false.
                                            if (link1 != null || link2 != null) {
                                                if (link1 == null || link2 == null) {
                                                    return false;
                                                }

                                                // The key is checked directly first, then
                                                // RouteNode.equals compares key, remark and
                                                // position.
                                                if (!link1.key.equals(link2.key) || !link1.equals(link2)) {
                                                    return false;
                                                }
                                            }
                                        }
                                    }

                                    // Same rules as the links comparison: both lists must be
                                    // non-null, the sizes must match and the elements are compared
                                    // pairwise.
                                    if (seg.linkSegments != null && this.linkSegments != null) {
                                        if (seg.linkSegments.size() != this.linkSegments.size()) {
                                            return false;
                                        }

                                        for (int i = 0; i < seg.linkSegments.size(); ++i) {
                                            RouteLink link1 = (RouteLink) seg.linkSegments.get(i);
                                            RouteLink link2 = (RouteLink) this.linkSegments.get(i);

                                            if (link1 != null || link2 != null) {
                                                if (link1 == null || link2 == null) {
                                                    return false;
                                                }

                                                if (!link1.key.equals(link2.key) || !link1.equals(link2)) {
                                                    return false;
                                                }
                                            }
                                        }
                                    }

                                    // Reached only when every scalar test passed and neither list
                                    // comparison found a difference. turnNo, guideText, laneItems,
                                    // events, tollText and startPoint play no part in equality.
                                    return true;
                                } else {
                                    return false;
                                }
                            } else {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public void readFrom(DataInputStream stream) throws Exception {
    }

    public app.navigation.core.NavPoint getStartPoint() {
        return startPoint;
    }

    /**
     * startPoint is also public, so code can assign it without going through this setter.
     */
    public void setStartPoint(app.navigation.core.NavPoint startPoint) {
        this.startPoint = startPoint;
    }

    @Override
    public void writeTo(DataOutputStream stream) throws Exception {
    }

    public void readExtra(DataInputStream in) throws Exception {
    }

    public int turnNo;
    public ArrayList<RouteLink> links;
    public ArrayList<RouteLink> linkSegments;
    public String guideText;
    public ArrayList<LaneItem> laneItems;

    public ArrayList<app.navi.DoubleUtils> turnPoints;
    public ArrayList<app.navi.DoubleUtils> indexRanges;

    public int sectionCount;

    public ArrayList<RouteLink> extraLinks;

    public String tollNote;

    public ArrayList<RouteEvent> events;

    /**
     * 收费类型
     *
     */
    public void setTollType(int tollType) {
        this.tollType = tollType;
        // For example, setTollType(2) stores 2 with "部分路段收费", while setTollType(5) stores 5 with
        // an empty text.
        if (tollType == 1) {
            tollText = "全路段收费";
        } else if (tollType == 2) {
            tollText = "部分路段收费";
        } else {
            tollText = "";
        }
    }

}

/*
 * Plain data holder for one navigation event: its code, distance, display text, priority, start
 * and end indices and points, kind, timestamp, delay and group id.
 */
package app.navigation.route;

import com.didi.map.core.point.GeoPoint;

public class NaviEvent {
    /**
     * The constant families overlap in value, so PRIORITY_HIGH equals EVENT_KIND_0 and
     * PRIORITY_LOW equals EVENT_KIND_1. Only the field that holds a value tells which family is
     * meant.
     */
    public static final int EVENT_KIND_0 = 0;
    public static final int PRIORITY_HIGH = 0;
    public static final int EVENT_KIND_1 = 1;
    public static final int PRIORITY_LOW = 1;
    public static final int EVENT_KIND_2 = 2;
    public static final int EVENT_KIND_3 = 3;
    public static final int EVENT_KIND_4 = 4;
    public int eventCode;
    /**
     * 事件距离
     */
    public int distance;
    /**
     * 文案
     */
    public String text;
    /**
     * 优先级
     */
    public int priority;

    public int startIndex;
    public int endIndex;

    public GeoPoint startPoint;
    public GeoPoint endPoint;

    public int kind;

    public long timestamp;
    public int delay;
    public int groupId;

}

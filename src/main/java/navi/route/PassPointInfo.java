/*
 * Mutable record of one order point: order id, origin/destination type, point type and
 * coordinates, each starting at UNSET (-1) until its setter runs.
 */
package navi.route;

public class PassPointInfo {
    /**
     * The OD_TYPE and POINT_TYPE constants use the same values: origin and start are 1,
     * destination and end are 0, and via is 2.
     */
    public static final int OD_TYPE_ORIGIN = 1;
    public static final int OD_TYPE_DESTINATION = 0;
    public static final int OD_TYPE_VIA = 2;
    public static final int UNSET = -1;
    // 定单id
    public long orderId = (long) UNSET;
    // 定单起终点类型
    public int odType = UNSET;
    public static final int POINT_TYPE_END = 0;
    public static final int POINT_TYPE_START = 1;
    public static final int POINT_TYPE_VIA = 2;
    // 途经点类型
    public int pointType = UNSET;
    // 纬度
    public double lat = UNSET;
    // 经度
    public double lng = UNSET;


    /**
     * The setters store whatever value they are given, without checking it against the constants.
     */
    public void setPointType(int pointType) {
        this.pointType = pointType;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public long getOrderId() {
        return orderId;
    }

    public double getLat() {
        return lat;
    }

    public int getPointType() {
        return pointType;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public double getLng() {
        return lng;
    }

    public void setOdType(int odType) {
        this.odType = odType;
    }

    public int getOdType() {
        return odType;
    }

    /**
     * Example: a fresh instance prints PassPointInfo{orderId=-1, odType=-1, pointType=-1,
     * lat=-1.0, lng=-1.0}.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("PassPointInfo{");
        sb.append("orderId=").append(this.orderId);
        sb.append(", odType=").append(this.odType);
        sb.append(", pointType=").append(this.pointType);
        sb.append(", lat=").append(this.lat);
        sb.append(", lng=").append(this.lng);
        sb.append('}');
        return sb.toString();
    }
}

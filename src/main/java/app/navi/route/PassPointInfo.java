/*
 * Describes one pass point of an order: order id, two int type codes, coordinates both as raw lat
 * and lng and as a LatLng, an optional circle index and radius, and an address name. equals and
 * hashCode use all nine fields, so an instance works as a hash key or set member only while none
 * of them change. point is set on its own, apart from lat and lng, and nothing here keeps them
 * consistent.
 */
package app.navi.route;

import com.didi.common.map.model.LatLng;

import java.util.Objects;

public class PassPointInfo {

    /**
     * The TYPE_DEFAULT group and the TYPE_NONE group both use the values 0, 1 and 2, so a stored
     * int does not show which group it came from, and nothing in this class ties either group to
     * odType or pointType.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ORIGIN = 1;
    public static final int TYPE_DESTINATION = 2;

    public static final int TYPE_NONE = 0;
    public static final int TYPE_START = 1;
    public static final int TYPE_WAY_POINT = 2;

    /**
     * -1, the same as the starting value of circleIndex; the other int fields start at 0.
     */
    public static final int TYPE_UNSET = -1;

    public long orderId;
    public int odType;
    public int pointType;
    public double lat;
    public double lng;

    /**
     * Stays -1 until setCircleIndex is called; the radius starts at 0.
     */
    public int circleIndex = -1;
    public float circleRadius = 0;

    public String pointAddressName;

    public LatLng point;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PassPointInfo that = (PassPointInfo) o;
        // Double.compare and Float.compare make NaN equal to NaN and 0.0 unequal to -0.0, which
        // matches the boxed values that hashCode hashes.
        return orderId == that.orderId
                && odType == that.odType
                && pointType == that.pointType
                && Double.compare(that.lat, lat) == 0
                && Double.compare(that.lng, lng) == 0
                && circleIndex == that.circleIndex
                && Float.compare(that.circleRadius, circleRadius) == 0
                && Objects.equals(pointAddressName, that.pointAddressName)
                && Objects.equals(point, that.point);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the same nine fields that equals compares, so equal objects give
        // equal hashes; a field added to equals must also be added here.
        return Objects.hash(orderId, odType, pointType, lat, lng, circleIndex, circleRadius, pointAddressName, point);
    }


    public void setPoint(LatLng point) {
        this.point = point;
    }

    public void setOdType(int odType) {
        this.odType = odType;
    }

    public int getOdType() {
        return odType;
    }

    public double getLat() {
        return lat;
    }

    public LatLng getPoint() {
        return point;
    }

    public double getLng() {
        return lng;
    }

    public void setPointAddressName(String pointAddressName) {
        this.pointAddressName = pointAddressName;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getPointType() {
        return pointType;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getCircleIndex() {
        return circleIndex;
    }

    public String getPointAddressName() {
        return pointAddressName;
    }

    public void setCircleIndex(int circleIndex) {
        this.circleIndex = circleIndex;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setPointType(int pointType) {
        this.pointType = pointType;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    @Override
    public String toString() {
        // point is left out of this text even though equals compares it, so two unequal instances
        // can print the same.
        return "DidiPassPointInfo{" +
                "orderId=" + orderId +
                ", odType=" + odType +
                ", pointType=" + pointType +
                ", lat=" + lat +
                ", lng=" + lng +
                ", circleIndex=" + circleIndex +
                ", circleRadius=" + circleRadius +
                ", pointAddressName='" + pointAddressName + '\'' +
                '}';
    }
}

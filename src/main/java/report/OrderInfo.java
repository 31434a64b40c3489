/*
 * Read-only view of an order for the report code. Every getter returns a String, including ids,
 * status, coordinates and the user's phone number and uid.
 */
package report;

public interface OrderInfo {

    /**
     * 获取订单Id
     */
    String getOrderID();

    /**
     * 获取订单状态
     */
    String getOrderStatus();

    /**
     * 获取订单类型
     */
    String getOrderType();

    /**
     * 获取行程Id
     */
    String getTravelID();

    /**
     * 获取RouteID
     */
    String getRouteID();

    /**
     * 获取订单来源
     */
    String getSource();

    /**
     * 获取用户位置所在城市Id
     */
    String getCityID();

    /**
     * 获取用户位置经纬度
     */
    @Deprecated
    String getLatitude();

    /**
     * Deprecated together with getLatitude; both return the coordinate as a string.
     */
    @Deprecated
    String getLongitude();

    /**
     * 获取手机号
     */
    String getPhoneNumber();

    /**
     * 获取用户id
     */

    String getUid();

    /**
     * 获取订单方向
     */
    String getDirection();

    /**
     * Free-form extra data as a single string.
     */
    String getExtraInfo();

}

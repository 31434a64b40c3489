package app.navi.route;

/**
 * The order a navigation runs for, as handed to the navigator (see b0.NaviSdkWrapper#setOrderInfo).
 */
public class OrderInfo {
}

/*
 * Public fields with Java defaults: null strings and routeType 0.
 */
package app.navi;

/**
 * The order and app values that a route request carries.
 */
public class RouteParams {

    public String orderId;
    public String versionName;
    public String appKey;
    public int routeType;
}

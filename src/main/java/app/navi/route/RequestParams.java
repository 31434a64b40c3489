/*
 * Route request inputs: origin and destination strings with display names, a toll-avoid flag and a
 * route type.
 */
package app.navi.route;

public class RequestParams {
    public String origin;
    public String destination;
    public String originName;
    public String destinationName;
    public boolean avoidToll;
    public int routeType;
}

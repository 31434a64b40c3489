/*
 * Route with final identifying strings on top of the totals inherited from RouteBase. parseRouteId
 * turns the string id into a long without throwing.
 */
package navigation.data;

import navi.util.Logger2;

public class SimpleRoute extends RouteBase {

    public final String routeId;

    public final String routeName;

    public final String routeType;

    public SimpleRoute(final String routeId, final String routeName,
                       final String routeType) {
        this.routeId = routeId;
        this.routeName = routeName;
        this.routeType = routeType;
    }

    /**
     * 解析routeID
     */
    public long parseRouteId() {
        // Any failure returns 0 and logs the raw id. For example, "123" gives 123, while "abc",
        // null or "99999999999999999999" (which overflows a long) all give 0. That means a real id
        // of 0 can't be told apart from a failure.
        long parseID;
        try {
            parseID = Long.parseLong(this.routeId);
        } catch (final Exception e) {
            parseID = 0;
            Logger2.error("SimpleRoute", "parse route id to long failed! " + this.routeId);
        }
        return parseID;
    }
}

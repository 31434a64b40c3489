/*
 * Contract that turns a String response into a list of RouteSegment objects.
 */
package app.navi;

import java.util.List;

public interface RoutePointParser {

    List<RouteSegment> parse(String response);
}

/*
 * Route node that adds location, speed, heading (-1 until set) and road attributes. Its copy
 * constructor carries the node fields plus speed and heading.
 */
package app.navigation.route;

import com.didi.map.outer.model.LatLng;

public class RoutePoint extends RouteNode {
    public LatLng location;
    public int speed;
    public int heading = -1;
    public int roadClass;
    public int roadWidth;
    public int laneCount;

    public RoutePoint() {
    }

    public RoutePoint(RoutePoint src) {
        super(src);
        this.speed = src.speed;
        this.heading = src.heading;
    }

}

/*
 * Abstract RouteModel base that declares mode codes 0 through 6 as int constants, plus public
 * fields for segment count, passed index, route key, status and two RouteSection references; it
 * adds no methods of its own.
 */
package app.navigation.core;

import app.navigation.route.RouteSection;

import routing.RouteModel;

public abstract class RouteBase implements RouteModel {
    public static final int MODE_NONE = 0;
    public static final int MODE_GPS = 1;
    public static final int MODE_SIMULATE = 2;
    public static final int MODE_ROUTE = 3;
    public static final int MODE_REROUTE = 4;
    public static final int MODE_LOCAL = 5;

    public static final int MODE_PAUSE = 6;

    public int totalSegments;
    public int passedIndex;
    public String routeKey;
    public int navStatus;
    public RouteSection routeInfo;
    public RouteSection routeOptions;
}

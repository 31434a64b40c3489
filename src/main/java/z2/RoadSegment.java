package z2;

/**
 * One road segment of a route, as listed in RouteInfo.roadSegments; callers read no field of it.
 */
public class RoadSegment {
}

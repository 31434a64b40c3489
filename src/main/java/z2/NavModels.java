package z2;

/**
 * Records the route engine reports: traffic, route state and ranges, links, segments, navigation
 * state.
 */
public final class NavModels {

    private NavModels() {
    }

    public static class TrafficInfo {
    }

    public static class RouteRangeInfo {
    }

    public static class RouteState {
    }

    public static class RouteLink {
    }

    public static class RouteSegment {
    }

    public static class NavState {
    }
}

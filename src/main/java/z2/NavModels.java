/*
 * Groups the navigation record types as empty static nested classes beside one string helper; none
 * of the nested types carries fields here.
 */
package z2;

/**
 * Records the route engine reports: traffic, route state and ranges, links, segments, navigation
 * state.
 */
public final class NavModels {

    private NavModels() {
    }

    /** The text cut to at most max characters; null stays null. */
    public static String truncate(String text, int max) {
        // Example: truncate("abcdef", 3) gives "abc", while "ab" with max 3 comes back unchanged.
        return text == null || text.length() <= max ? text : text.substring(0, max);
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

    public static class LinkDetail {
    }

    public static class LinkInfo {
    }

    public static class LocationInfo {
    }

    public static class RouteConfig {
    }

    public static class Tip {
    }
}

/*
 * Only groups three empty nested record types; the outer class cannot be instantiated.
 */
package navigation;

/**
 * Records the navigation engine reports about a route.
 */
public final class NavConstants {

    private NavConstants() {
    }

    public static class RouteDetail {
    }

    public static class StatusInfo {
    }

    public static class TrafficInfo {
    }
}

/*
 * Constant getters, each returning the same literal on every call; the private constructor stops
 * instances.
 */
package app.navi2;

/**
 * The coordinate range a map point may take: the whole world, in degrees.
 */
public final class MapBounds {

    private MapBounds() {
    }

    public static double getMinLng() {
        return -180.0;
    }

    public static double getMaxLng() {
        return 180.0;
    }

    public static double getMinLat() {
        return -90.0;
    }

    public static double getMaxLat() {
        return 90.0;
    }
}

/*
 * Compares doubles within an absolute tolerance of 1e-6: isEqual(1.0, 1.0000005) is true, and
 * isEqual(1.0, 1.000002) is false.
 */
package navi.util;

/**
 * Comparison of coordinates and other doubles.
 */
public final class DoubleUtils {

    private static final double EPSILON = 1e-6;

    private DoubleUtils() {
    }

    /** Equal within one millionth (about 0.1 m of latitude). */
    public static boolean isEqual(double a, double b) {
        // A NaN input makes the difference NaN, and NaN < EPSILON is false, so NaN never counts as
        // equal to anything, itself included.
        return Math.abs(a - b) < EPSILON;
    }
}

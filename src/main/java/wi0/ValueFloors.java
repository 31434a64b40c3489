/*
 * Static helpers that raise a value to a lower bound; the private constructor keeps the class from
 * being instantiated.
 */
package wi0;

/**
 * Lower bounds of configured values: a setting below its floor reads as the floor.
 */
public final class ValueFloors {

    private ValueFloors() {
    }

    /** The value, but at least {@code floor}. */
    public static int atLeast(int floor, int value) {
        // Example: atLeast(5, 3) gives 5, atLeast(5, 8) gives 8.
        return Math.max(floor, value);
    }

    /** The value, but at least {@code floor}. */
    public static double atLeast(double floor, double value) {
        return Math.max(floor, value);
    }
}

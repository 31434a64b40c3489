package wi0;

/**
 * Lower bounds of configured values: a setting below its floor reads as the floor.
 */
public final class sevenjkibjll_2 {

    private sevenjkibjll_2() {
    }

    /** The value, but at least {@code floor}. */
    public static int sevenjkibjll(int floor, int value) {
        return Math.max(floor, value);
    }

    /** The value, but at least {@code floor}. */
    public static double sevenmgzea(double floor, double value) {
        return Math.max(floor, value);
    }
}

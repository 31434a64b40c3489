/*
 * Holds one mutable int, readable and writable either through the public field or through getValue
 * and setValue.
 */
package app.navi.route;

public class Counter {
    public Counter(int value) {
        this.value = value;
    }

    public int value;
    /**
     * Static, so this is one value shared by every Counter rather than a per-instance setting.
     */
    public static int defaultStep = 1;

    public static int globalCount = 0;

    public int getValue() {
        return value;
    }

    public void setValue(int v) {
        this.value = v;
    }
}

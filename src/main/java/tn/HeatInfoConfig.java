/*
 * Mutable settings bean whose four fields start at the DEFAULT_ values, so a fresh instance is
 * usable without setup.
 */
package tn;

public class HeatInfoConfig {

    public static final long DEFAULT_FREQUENCY = 180;
    /**
     * 1000 * 50 evaluates to 50000.
     */
    public static final int DEFAULT_MAX_RADIUS = 1000 * 50;
    public static final double DEFAULT_ALPHA = 0.75;
    public static final int DEFAULT_ZOOM = 7;

    public long frequency = DEFAULT_FREQUENCY;
    public int maxRadius = DEFAULT_MAX_RADIUS;
    public double alpha = DEFAULT_ALPHA;
    public int zoom = DEFAULT_ZOOM;

    @Override
    public String toString() {
        // The labels printed here differ from the field names, e.g. frequency appears as
        // mFrequency.
        return "XHeatInfoApolloBean{" +
                "mFrequency=" + frequency +
                ", mMaxRadius=" + maxRadius +
                ", mHeatAlpha=" + alpha +
                ", mZoom=" + zoom +
                '}';
    }
}

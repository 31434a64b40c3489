// Stand-in for the map SDK's render point (map renderer, not rebuilt): a track point with heading and the time to reach it.
package layer;

import track.TrackPoint;

public class RenderPoint {
    public final TrackPoint point;
    public final boolean animated;
    public final float heading;
    public final int interval;

    public RenderPoint(TrackPoint point, boolean animated, float heading, int interval) {
        this.point = point;
        this.animated = animated;
        this.heading = heading;
        this.interval = interval;
    }
}

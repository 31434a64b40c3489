/*
 * Mutable settings bag: the public fields can be set directly while the getters expose them, and
 * lines is handed back as the live list, not a copy.
 */
package track;

import com.didi.map.hawaii.slidingdowngrade.model.RenderStrategy;

import java.util.AbstractCollection;
import java.util.ArrayList;

/**
 * Track lines drawn together, with how they move: animated or not, over how long, at what speed,
 * and whether only the last point is drawn.
 */
public class TrackGroup {
    public final ArrayList<TrackLine> lines = new ArrayList<>();
    public boolean animated;
    public long duration;
    public double speed;
    /**
     * Defaults to RenderStrategy.ALL; animated is false, and duration and speed are 0 until set.
     */
    public RenderStrategy renderStrategy = RenderStrategy.ALL;

    public AbstractCollection<TrackLine> getLines() {
        return lines;
    }

    public boolean isAnimated() {
        return animated;
    }

    public long getDuration() {
        return duration;
    }

    public double getSpeed() {
        return speed;
    }

    public RenderStrategy getRenderStrategy() {
        return renderStrategy;
    }
}

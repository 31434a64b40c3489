/*
 * A line's identity is its id alone: equals and hashCode ignore the points, so sets and map keys
 * treat two lines with the same id as one, whatever points they hold.
 */
package track;

import java.util.AbstractCollection;
import java.util.ArrayList;

/**
 * A track line by id; two lines with the same id are the same line at different times.
 */
public class TrackLine {
    public final String id;
    public final ArrayList<TrackPoint> points = new ArrayList<>();

    public TrackLine(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public AbstractCollection<TrackPoint> getPoints() {
        return points;
    }

    @Override
    public boolean equals(Object o) {
        // id must be non-null, since equals and hashCode call methods on it.
        return o instanceof TrackLine && id.equals(((TrackLine) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}

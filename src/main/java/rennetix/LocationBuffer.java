/*
 * Collects locations that pass an accuracy cut and, when read, judges the batch stable from its
 * speeds. getFilteredLocations sets the stable flag as a side effect, so isStable reflects the
 * most recent read; clear empties the list but leaves the flag unchanged.
 */
package rennetix;

import androidx.annotation.NonNull;

import com.didichuxing.tracklib.ILocation;

import java.util.ArrayList;
import java.util.List;

public class LocationBuffer {

    public List<ILocation> locations = new ArrayList<>(10);

    public void addLocation(ILocation l) {
        // Keeps only points whose accuracy is at most the configured limit, 25 m by default: a 25
        // m point is kept and a 26 m point is dropped.
        if (null != l && l.getAccuracy() <= RenneTixConfig.getInstance().getLocAccuracy()) {
            locations.add(l);
        }
    }

    @NonNull
    public List<ILocation> getFilteredLocations() {
        // Speeds are m/s times 3.6. One point above speedMax marks the batch unstable but keeps
        // it; 12.5 m/s is 45 km/h, which is not above 45.
        stable = true;
        if (!locations.isEmpty()) {
            double avgSpeedKmh = 0;
            for (ILocation l : locations) {
                if (l.getSpeed() * 3.6 > RenneTixConfig.getInstance().getSpeedMaxKmh()) {
                    stable = false;
                }
                avgSpeedKmh += l.getSpeed() * 3.6;
            }

            // A mean below speedMin discards the whole batch. Speeds of 2 and 3 m/s give 7.2 and
            // 10.8 km/h, a mean of 9.0, which is below 10, so a new empty list is returned while
            // the buffer keeps its points.
            if (avgSpeedKmh / locations.size() < RenneTixConfig.getInstance().getSpeedMinKmh()) {
                stable = false;
                return new ArrayList<>();
            }
        } else {
            stable = false;
        }

        // Returns the buffer's own list, not a copy, so a caller that sorts or clears it changes
        // the buffer.
        return locations;
    }

    public boolean stable;

    public boolean isStable() {
        return stable;
    }

    public void clear() {
        locations.clear();
    }
}

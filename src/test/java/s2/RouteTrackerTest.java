/*
 * Checks that RouteTracker copies each new position into the MapOverlay's point list, ignores a
 * null position, and starts the track again from a point far from the last one.
 */
package s2;

import static org.junit.Assert.assertEquals;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RouteTrackerTest {

    @Test
    public void drawsTheTrackAndRestartsItAfterAJump() {
        MapOverlay overlay = new MapOverlay();
        RouteTracker tracker = new RouteTracker(overlay);

        tracker.updatePosition(new LatLng(39.900, 116.40), 0f);
        tracker.updatePosition(new LatLng(39.901, 116.40), 0f);
        // A null position changes nothing: the overlay still holds the two earlier points.
        tracker.updatePosition(null, 0f);
        assertEquals(Arrays.asList(new LatLng(39.900, 116.40), new LatLng(39.901, 116.40)), overlay.points);

        // About 3.3 km away: the track starts again from the new point.
        tracker.updatePosition(new LatLng(39.931, 116.40), 0f);
        // The jump replaces the whole point list instead of extending it.
        assertEquals(Arrays.asList(new LatLng(39.931, 116.40)), overlay.points);
        // lastPosition follows the newest point, including after a restart.
        assertEquals(new LatLng(39.931, 116.40), tracker.lastPosition);
    }
}

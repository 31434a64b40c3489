/*
 * Exercises the pass-point list of Route. Advancing walks a progress index through the points, and
 * the current point's ETA reads back a value set on that point. Adding points fills the route
 * cache with timeout entries keyed by each point's speed.
 */
package app.navigation.route;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RouteTest {

    private static RoutePoint point(int speed, int heading) {
        RoutePoint point = new RoutePoint();
        point.speed = speed;
        point.heading = heading;
        return point;
    }

    @Test
    public void advancePassPointStepsThroughThePointsThenStops() {
        Route route = new Route(2, 100);
        route.addPassPoints(Arrays.asList(point(10, 60), point(11, 90), point(12, 120)));

        assertEquals(-1, route.getCurrentPassPointEta());
        assertEquals(2, route.advancePassPoint());
        // The ETA is -1 before the first advance, then equals the first point's heading, 60.
        assertEquals(60, route.getCurrentPassPointEta());
        assertEquals(2, route.advancePassPoint());
        assertEquals(2, route.advancePassPoint());
        assertEquals(1, route.advancePassPoint());
        assertEquals(0, route.advancePassPoint());
        assertEquals(3, route.getProgress());
    }

    @Test
    public void passPointEtaIsMinusOneOnceTheLastPointIsPassed() {
        Route route = new Route(2, 100);
        route.addPassPoints(Arrays.asList(point(10, 60)));

        route.advancePassPoint();
        route.advancePassPoint();
        assertEquals(-1, route.getCurrentPassPointEta());
    }

    @Test
    public void passPointEntriesStoreTimeoutInSecondsAndClearResetsProgress() {
        Route route = new Route(2, 100);
        // Route(2, 100) with one point of speed 7 puts an entry under key 7. That entry starts at
        // 120, which is 2 × 60 seconds, and ends at 100, the second constructor value. The default
        // entry gets the same 120.
        route.addPassPoints(Arrays.asList(point(7, 1)));

        RouteCache.TimeDiff entry = route.getCache().getEntry(7);
        assertEquals(120, entry.getStartTime());
        assertEquals(100, entry.getEndTime());
        assertEquals(120, route.getCache().getDefaultEntry().getStartTime());

        route.advancePassPoint();
        // Clearing after an advance puts progress back to -1 and drops the point's cache entry.
        route.clearPassPoints();
        assertEquals(-1, route.getProgress());
        assertEquals(null, route.getCache().getEntry(7));
    }
}

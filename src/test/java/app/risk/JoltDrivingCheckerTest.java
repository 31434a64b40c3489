/*
 * Checks that the jolt checkers warn when a fix comes within a warning point's radius in the road
 * data given to update. They must warn once per passage and stay silent when the fix is far away
 * or no data is loaded. Warnings are copied by the callback into a blocking queue, which the test
 * polls with timeouts. A warning carries the fix as a GeoLocation, the data version, the city id
 * and the point's warn type.
 */
package app.risk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didichuxing.tracklib.RiskBehavior;
import com.didichuxing.tracklib.checker.CheckerCallback;
import com.didichuxing.tracklib.model.Location;
import com.kuaidadi.wanxiang.jolt.bean.DrivingWarnData;
import com.kuaidadi.wanxiang.jolt.bean.GeoLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** I5: the jolt checkers warn when a fix reaches a warning point of the current road data. */
@RunWith(RobolectricTestRunner.class)
public class JoltDrivingCheckerTest {
    /**
     * A blocking queue lets warns raised on the checker's own thread reach the test through timed
     * polls.
     */
    private final BlockingQueue<Object[]> warns = new LinkedBlockingQueue<>();
    private final CheckerCallback<Location> callback = new CheckerCallback<Location>() {
        @Override
        public void onRiskFound(RiskBehavior behavior, List<Location> data) {
        }

        @Override
        public void onJoltWarn(GeoLocation geo, String dataVersion, int cityId, int warnType) {
            warns.add(new Object[]{geo, dataVersion, cityId, warnType});
        }
    };

    @Test
    public void fixAtAWarningPointWarnsOnceWithTheDataOfThatTime() throws Exception {
        JoltDrivingChecker checker = new JoltDrivingChecker(callback);
        // update receives city id 1, version "v7" and one point under the key "grid". The warning
        // must echo those values and the point's type 7.
        checker.update(1, "v7", Collections.singletonMap("grid", Collections.singletonList(point(39.9, 116.4, 7))));

        checker.onData(fix(39.90001, 116.40001, 1000L));
        // The first warn is taken before the second fix is sent, so it can only belong to the fix
        // stamped 1000.
        Object[] warn = warns.poll(5, TimeUnit.SECONDS);
        checker.onData(fix(39.90002, 116.40002, 2000L));

        assertEquals(1000L, ((GeoLocation) warn[0]).getTimestamp());
        assertEquals("v7", warn[1]);
        assertEquals(1, warn[2]);
        assertEquals(7, warn[3]);
        // The second fix, also within the radius, must not raise a second warning within 500 ms.
        assertTrue(warns.poll(500, TimeUnit.MILLISECONDS) == null);
    }

    @Test
    public void fixAwayFromThePointsOrWithoutDataDoesNotWarn() throws Exception {
        JoltBicycleChecker checker = new JoltBicycleChecker(callback);
        // No update has been made yet, so a fix exactly on a point's position must not warn.
        checker.onData(fix(39.9, 116.4, 1000L));
        assertTrue(warns.poll(500, TimeUnit.MILLISECONDS) == null);

        checker.update(2, "v1", Collections.singletonMap("grid", Collections.singletonList(point(39.9, 116.4, 3))));
        // 0.01 degree of latitude is about 1.1 km, well outside the 50 m radius, so this fix must
        // not warn.
        checker.onData(fix(39.91, 116.4, 2000L));
        assertTrue(warns.poll(500, TimeUnit.MILLISECONDS) == null);
    }

    /**
     * Builds a warning point with a fixed 50 radius around the given position.
     */
    private static DrivingWarnData point(double lat, double lng, int type) {
        DrivingWarnData data = new DrivingWarnData();
        data.latitude = lat;
        data.longitude = lng;
        data.radius = 50;
        data.warnType = type;
        return data;
    }

    private static Location fix(double lat, double lng, long time) {
        Location l = new Location();
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTimeStamp(time);
        return l;
    }
}

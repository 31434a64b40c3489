/*
 * Feeds AccelerationChecker one speed fix per second and expects a report only for a sharp,
 * sustained rise that has ended. Results arrive through a CheckerCallback that stores the
 * behaviour and fixes in fields. drain waits for the checker's asynchronous work before anything
 * is asserted. The three cases cover a steep rise, a gentle one and a one-step burst.
 */
package app.risk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didichuxing.tracklib.RiskBehavior;
import com.didichuxing.tracklib.checker.CheckerCallback;
import com.didichuxing.tracklib.model.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * I5 (driving risk): a sustained speed-up is reported once acceleration stops.
 */
@RunWith(RobolectricTestRunner.class)
public class AccelerationCheckerTest {
    /**
     * These stay null until a risk is reported. JUnit builds a new test instance per method, so no
     * report carries over between tests.
     */
    private RiskBehavior found;
    private List<Location> foundData;

    private AccelerationChecker checker() {
        // The first constructor argument is passed as null.
        return new AccelerationChecker(null, new CheckerCallback<Location>() {
            @Override
            public void onRiskFound(RiskBehavior behavior, List<Location> data) {
                found = behavior;
                foundData = data;
            }
        });
    }

    private static Location fix(float speed, long time) {
        Location l = new Location();
        l.setSpeed(speed);
        l.setTimeStamp(time);
        return l;
    }

    /**
     * Hands the checker a task that counts down a latch and waits up to 5 s for it to run. The
     * test relies on that task running after the fixes queued before it.
     */
    private static void drain(AccelerationChecker checker) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        checker.runAsync(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void sharpSpeedUpIsReportedWithItsFixes() throws Exception {
        AccelerationChecker checker = checker();
        long t = 1_000_000L;
        // Speed rises 3 each second from 5 to 14, then drops to 13. The report is expected to hold
        // the four rising fixes, ending at 14.
        float[] speeds = {5f, 8f, 11f, 14f, 13f};
        for (int i = 0; i < speeds.length; i++) {
            checker.onData(fix(speeds[i], t + i * 1000L));
        }
        drain(checker);

        assertEquals(RiskBehavior.ACCELERATION, found);
        assertEquals(4, foundData.size());
        assertEquals(14f, foundData.get(3).getMSSpeed(), 0f);
    }

    @Test
    public void gentleSpeedUpIsNotReported() throws Exception {
        AccelerationChecker checker = checker();
        long t = 1_000_000L;
        // A rise of only 0.5 per second, from 5 to 6.5, then a drop. This is expected to stay
        // unreported.
        float[] speeds = {5f, 5.5f, 6f, 6.5f, 6f};
        for (int i = 0; i < speeds.length; i++) {
            checker.onData(fix(speeds[i], t + i * 1000L));
        }
        drain(checker);

        assertNull(found);
    }

    @Test
    public void shortBurstIsNotReported() throws Exception {
        AccelerationChecker checker = checker();
        long t = 1_000_000L;
        // A single 5-to-10 step that falls at once to 9 is too short to be reported.
        float[] speeds = {5f, 10f, 9f};
        for (int i = 0; i < speeds.length; i++) {
            checker.onData(fix(speeds[i], t + i * 1000L));
        }
        drain(checker);

        assertNull(found);
    }
}

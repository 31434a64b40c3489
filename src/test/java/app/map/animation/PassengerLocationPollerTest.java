/*
 * Drives PassengerLocationPoller by hand. start() posts polling work to the poller's own
 * pollThread, which the test runs by idling that thread's looper, and results are then delivered
 * on the main looper, which is idled next. The passenger list comes from the provider, and results
 * reach the listener and are cached. When stop() happens while a request is out, the poller drops
 * the answer.
 */
package app.map.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.didichuxing.map.maprouter.sdk.base.RouteEnvInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PassengerLocationPollerTest {

    private static RouteEnvInfo passenger(String id) {
        RouteEnvInfo info = new RouteEnvInfo();
        info.setPassengerId(id);
        info.setLocSwitch(true);
        return info;
    }

    @Test
    public void pollDeliversPassengerLocationsToListenerOnMainThread() {
        PassengerLocationPoller poller = new PassengerLocationPoller(RuntimeEnvironment.getApplication());
        List<List<RouteEnvInfo>> results = new ArrayList<>();
        poller.setListener(results::add);
        // idle() runs only tasks that are already due, so the next delayed poll does not run and
        // exactly one result is expected.
        poller.setIntervalTime(5);
        poller.setPassengerInfoProvider(() -> Collections.singletonList(passenger("p1")));

        poller.start();
        // The order matters: the poll thread must run first so it can post the result to the main
        // looper, which the next line then runs.
        shadowOf(poller.pollThread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals("p1", results.get(0).get(0).getPassengerId());
        assertEquals("p1", poller.getCachedPassengerList().get(0).getPassengerId());
        poller.destroy();
    }

    @Test
    public void resultsAnsweredAfterStopAreDropped() {
        PassengerLocationPoller poller = new PassengerLocationPoller(RuntimeEnvironment.getApplication());
        List<List<RouteEnvInfo>> results = new ArrayList<>();
        poller.setListener(results::add);
        poller.setPassengerInfoProvider(() -> Collections.singletonList(passenger("p1")));
        // Replaces the client with one that stops the poller before answering, so the answer
        // arrives after stop.
        poller.passengerLocationClient = (passengers, callback) -> {
            poller.stop();
            callback.onSuccess(passengers);
        };

        poller.start();
        Looper pollLooper = poller.pollThread.getLooper();
        shadowOf(pollLooper).idle();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, results.size());
        assertNull(poller.getCachedPassengerList());
    }
}

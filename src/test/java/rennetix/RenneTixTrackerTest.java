/*
 * Exercises RenneTixTracker end to end under Robolectric: a temporary toggles file turns the
 * safe-ride toggle on with a 40 km/h limit, then the tests call init and start, feed location
 * fixes, and bind a driver. The tracker's checker field is swapped for an anonymous sevenvcclib_2
 * that only records what sevenoalsqdix receives, so nothing leaves the test. ShadowLooper advances
 * the main looper to run the tracker's timed upload. Tear-down stops the tracker, unbinds the
 * driver and clears the settings property, because all three are shared beyond one test.
 */
package rennetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.tracklib.sevenzuthmfa_2;
import com.didichuxing.tracklib.ride.pojos.RideOverSpeedRecord;
import com.didichuxing.tracklib.model.Location;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** I5: the safe-ride tracker collects over-speed fixes per window and uploads them for the bound driver. */
@RunWith(RobolectricTestRunner.class)
public class RenneTixTrackerTest {
    /**
     * JUnit creates a fresh folder for every test and deletes it afterwards, so each test gets its
     * own toggles file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Gets one driver id per sevenoalsqdix call, while uploaded collects the records from every
     * call in one flat list.
     */
    private final List<String> uploadedFor = new ArrayList<>();
    private final List<RideOverSpeedRecord> uploaded = new ArrayList<>();
    private RenneTixTracker tracker;

    @Before
    public void setUp() throws Exception {
        File settings = folder.newFile("toggles.json");
        // Fix speeds are set in m/s and compared in km/h: 10 m/s × 3.6 = 36 km/h stays under the
        // limit of 40, and 12 m/s × 3.6 = 43.2 km/h goes over it.
        Files.write(settings.toPath(), ("{\"tracks_safe_ride_toggle\":{\"allow\":true,\"params\":"
                + "{\"speed_over_kmh\":40}}}").getBytes(StandardCharsets.UTF_8));
        // This must be set before init and start; toggleOffKeepsTheTrackerStopped clears it first
        // and the tracker then stays stopped.
        System.setProperty(Apollo.SETTINGS_FILE_PROPERTY, settings.getPath());
        tracker = new RenneTixTracker();
        // The field is assigned directly, before any test calls start, so every upload lands in
        // the two lists above.
        tracker.checker = new com.didichuxing.tracklib.checker.sevenvcclib_2() {
            @Override
            public void sevenoalsqdix(String driverId, List<RideOverSpeedRecord> records) {
                uploadedFor.add(driverId);
                uploaded.addAll(records);
            }
        };
    }

    @After
    public void tearDown() {
        tracker.stop();
        // The binding is reached through a static call, so it would carry over into the next test
        // unless it is cleared here.
        sevenzuthmfa_2.sevengcrszp().bind(null);
        System.clearProperty(Apollo.SETTINGS_FILE_PROPERTY);
    }

    @Test
    public void overSpeedFixesOfAWindowAreUploadedForTheDriver() {
        tracker.init(context);
        tracker.start();
        // The driver is bound only after start; recordsWaitWhileNoDriverIsBound covers the case
        // where no driver is ever bound.
        sevenzuthmfa_2.sevengcrszp().bind(driver("d-42"));

        tracker.onLocation(fix(10f, 5f, 1000L));   // 36 km/h, under the synced 40 km/h
        tracker.onLocation(fix(12f, 5f, 2000L));   // 43.2 km/h, over
        tracker.onLocation(fix(12f, 80f, 3000L));  // too inaccurate, dropped
        // Ten seconds lets posted work run but is too short for the upload timer, so the record is
        // still pending below.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);

        assertTrue(tracker.isRenneTixActive());
        // Only the 2000 ms fix is pending, because the first fix is under the limit and the third
        // is dropped.
        assertEquals(1, tracker.pendingRecords.size());

        // A further 300 seconds lets the upload timer fire while the driver is bound.
        ShadowLooper.idleMainLooper(300, TimeUnit.SECONDS);

        assertEquals("d-42", uploadedFor.get(0));
        assertEquals(1, uploaded.size());
        assertEquals(2000L, uploaded.get(0).time);
        // The stored speed is in km/h, 12 × 3.6 = 43.2, checked within 0.01.
        assertEquals(43.2, uploaded.get(0).speed, 0.01);
        // After the hand-off to the checker the pending list is empty.
        assertTrue(tracker.pendingRecords.isEmpty());
    }

    @Test
    public void recordsWaitWhileNoDriverIsBound() {
        tracker.init(context);
        tracker.start();
        tracker.onLocation(fix(12f, 5f, 2000L));
        // The timer fires here as well, but with no driver bound the checker is never called.
        ShadowLooper.idleMainLooper(300, TimeUnit.SECONDS);

        assertTrue(uploadedFor.isEmpty());
        assertEquals(1, tracker.pendingRecords.size());
    }

    @Test(expected = IllegalStateException.class)
    public void startBeforeInitFails() {
        // Calling start without a prior init throws IllegalStateException.
        tracker.start();
    }

    @Test
    public void toggleOffKeepsTheTrackerStopped() {
        // With no settings file the toggle reads as off, so start leaves the tracker stopped.
        System.clearProperty(Apollo.SETTINGS_FILE_PROPERTY);
        tracker.init(context);
        tracker.start();

        assertFalse(tracker.isStarted());
    }

    /**
     * Speed is in m/s and accuracy is in metres. The position is fixed because only speed,
     * accuracy and time affect these tests.
     */
    private static Location fix(float speedMs, float accuracy, long time) {
        Location l = new Location();
        l.setLatitude(39.9);
        l.setLongitude(116.4);
        l.setSpeed(speedMs);
        l.setAccuracy(accuracy);
        l.setTimeStamp(time);
        return l;
    }

    /**
     * The proxy answers getDriverId with the given id and returns null for every other method, so
     * a caller of a method with a primitive return type would get a NullPointerException.
     */
    private static com.didichuxing.tracklib.ITrackerContext driver(final String id) {
        return (com.didichuxing.tracklib.ITrackerContext) Proxy.newProxyInstance(
                RenneTixTrackerTest.class.getClassLoader(),
                new Class<?>[]{com.didichuxing.tracklib.ITrackerContext.class},
                (proxy, method, args) -> "getDriverId".equals(method.getName()) ? id : null);
    }
}

/*
 * Tests GnssMonitor with the GNSS and lost-GPS toggles on and fine location granted. Measurement
 * events from the system LocationManager are formatted into text records for each listener, and
 * empty events are dropped. Removing the last listener clears the measurement callback, start
 * needs an interval to run, and a gap in location fixes marks events as pending.
 */
package app.positioning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.GnssClock;
import android.location.GnssMeasurement;
import android.location.GnssMeasurementsEvent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.didichuxing.apollo.sdk.Apollo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** L2: GnssMonitor passes the host's GNSS measurements on and re-registers when fixes stop. */
@RunWith(RobolectricTestRunner.class)
public class GnssMonitorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    private GnssMonitor monitor;

    @Before
    public void setUp() throws Exception {
        File settings = folder.newFile("toggles.json");
        // Both toggle keys are written with allow set to true, so neither switch blocks
        // registration.
        Files.write(settings.toPath(), ("{\"" + SdkConfig.GNSS_ENABLE_KEY + "\": {\"allow\": true}, \""
                + SdkConfig.LOST_GPS_ENABLE_KEY + "\": {\"allow\": true}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty(Apollo.SETTINGS_FILE_PROPERTY, settings.getPath());
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        monitor = new GnssMonitor();
        // The handler runs on the main looper, so any work posted to it runs only when a test
        // idles that looper.
        monitor.setHandler(new Handler(Looper.getMainLooper()));
        monitor.init(app);
    }

    @After
    public void tearDown() {
        System.clearProperty(Apollo.SETTINGS_FILE_PROPERTY);
    }

    @Test
    public void hostMeasurementsReachTheListener() {
        monitor.setIntervalSeconds(1);
        monitor.start();
        List<String> records = new ArrayList<>();
        monitor.addListener(records::add);

        GnssMeasurement measurement = new GnssMeasurement();
        measurement.setSvid(17);
        simulate(Collections.singletonList(measurement));

        assertTrue(monitor.running);
        assertEquals(1, records.size());
        // Records are comma-separated fields ending in a semicolon, and the satellite id 17 must
        // appear as one of those fields.
        assertTrue(records.get(0).contains(",17,"));
        assertTrue(records.get(0).endsWith(";"));
    }

    @Test
    public void eventWithoutMeasurementsIsNotPassedOn() {
        List<String> records = new ArrayList<>();
        monitor.addListener(records::add);

        simulate(Collections.emptyList());

        assertTrue(records.isEmpty());
    }

    @Test
    public void removingTheLastListenerStopsMeasurements() {
        GnssDataListener listener = data -> { };
        monitor.addListener(listener);
        monitor.removeListener(listener);

        assertNull(monitor.measurementsCallback);
    }

    @Test
    public void startWithoutIntervalDoesNothing() {
        monitor.start();

        assertFalse(monitor.running);
    }

    @Test
    public void retryMarksEventsPendingWhenFixesStop() {
        monitor.setIntervalSeconds(1);
        monitor.start();

        // Timeline: a fix at 0 s and a second at 5 s. There is no pending flag at 11 s, 6 s after
        // the last fix, but there is one at 16 s, 11 s after it. So the check that sets pending
        // needs more than 6 s without a fix and fires within 11 s.
        monitor.onLocationChanged(new Location(LocationManager.GPS_PROVIDER));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        monitor.onLocationChanged(new Location(LocationManager.GPS_PROVIDER));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(monitor.pending);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(monitor.pending);
    }

    private void simulate(List<GnssMeasurement> measurements) {
        GnssMeasurementsEvent event = new GnssMeasurementsEvent.Builder()
                .setClock(new GnssClock())
                .setMeasurements(measurements)
                .build();
        // The event goes through the shadow LocationManager to the registered callbacks. Idling
        // the main looper then delivers any work they posted before the test asserts.
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).simulateGnssMeasurementsEvent(event);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

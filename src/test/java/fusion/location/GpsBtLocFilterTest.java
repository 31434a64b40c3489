/*
 * Tests GpsBtLocFilter.shouldFilter, which takes a history of fused fixes, the latest Bluetooth
 * fix and a new GPS fix. setUp writes the filter's toggle to a settings file named through
 * Apollo.SETTINGS_FILE_PROPERTY and idles the main looper before building the filter. It then
 * builds a history of three fixes, 3, 2 and 1 seconds old, all at one point with heading 0. The
 * filter counts the fixes it drops in a row, and reset clears that count.
 */
package fusion.location;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;

import com.didi.flp.data_structure.FLPLocation;
import com.didichuxing.apollo.sdk.Apollo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

/** L3: a GPS fix that jumps sideways from a fresh Bluetooth fix is dropped, within the toggle's limits. */
@RunWith(RobolectricTestRunner.class)
public class GpsBtLocFilterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private GpsBtLocFilter filter;
    private ArrayList<FLPLocation> history;

    @Before
    public void setUp() throws Exception {
        File settings = folder.newFile("toggles.json");
        // FILTER_COUNT_MAX 2 matches the two drops in a row that sidewaysJumpIsDroppedUpToTheCap
        // expects before the third fix is kept.
        Files.write(settings.toPath(), ("{\"flpsdk_filter_gps_using_bt_loc\": {\"allow\": true, \"params\": {"
                + "\"FILTER_COUNT_MAX\": 2, \"FILTER_SPEED_MAX\": 20, \"FILTER_HDOP_MAX\": 0,"
                + " \"LOC_LINE_ANGLE_CHANGED_MAX\": 9, \"LOC_LINE_COUNT\": 3, \"FILTER_ANGLE_MAX\": 30}}}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty(Apollo.SETTINGS_FILE_PROPERTY, settings.getPath());
        // Runs 10 seconds of main-looper time before the filter is built.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        filter = new GpsBtLocFilter();
        history = new ArrayList<>();
        // The three history fixes are added oldest first, at 3000, 2000 and 1000 ms old.
        for (int ago = 3000; ago >= 1000; ago -= 1000) {
            history.add(fix("flp", 39.9, 116.4, ago));
        }
    }

    @After
    public void tearDown() {
        System.clearProperty(Apollo.SETTINGS_FILE_PROPERTY);
    }

    @Test
    public void sidewaysJumpIsDroppedUpToTheCap() {
        FLPLocation bt = fix("bluetooth-gps", 39.9, 116.4, 1000);
        // 0.0012 degrees east of the Bluetooth fix, which is square to its northward heading.
        Location gps = gps(39.9, 116.4012);

        assertTrue(filter.shouldFilter(history, bt, gps, 0));
        assertTrue(filter.shouldFilter(history, bt, gps, 0));
        // The third call in a row keeps the fix: only two drops are allowed until reset clears the
        // count.
        assertFalse(filter.shouldFilter(history, bt, gps, 0));
        filter.reset();
        assertTrue(filter.shouldFilter(history, bt, gps, 0));
    }

    @Test
    public void plausibleOrUncheckableFixesAreKept() {
        FLPLocation bt = fix("bluetooth-gps", 39.9, 116.4, 1000);
        // Ahead along the Bluetooth heading (north).
        assertFalse(filter.shouldFilter(history, bt, gps(39.9012, 116.4), 0));
        // The Bluetooth fix is older than 1300 ms.
        assertFalse(filter.shouldFilter(history, fix("bluetooth-gps", 39.9, 116.4, 1500), gps(39.9, 116.4012), 0));
        // Not a Bluetooth fix.
        assertFalse(filter.shouldFilter(history, fix("flp", 39.9, 116.4, 1000), gps(39.9, 116.4012), 0));
        // The car is turning.
        history.get(2).lineDirection = 40;
        assertFalse(filter.shouldFilter(history, bt, gps(39.9, 116.4012), 0));
    }

    private static FLPLocation fix(String provider, double lat, double lng, long agoMillis) {
        FLPLocation location = new FLPLocation(provider);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.lineDirection = 0;
        // The time is elapsedRealtime minus the age, in nanoseconds, so 1000 ms gives a fix one
        // second old on the elapsed-realtime clock.
        location.setElapsedRealtimeNanos((SystemClock.elapsedRealtime() - agoMillis) * 1_000_000L);
        return location;
    }

    /**
     * A GPS fix with only a position; no time or accuracy is set.
     */
    private static Location gps(double lat, double lng) {
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }
}

/*
 * Tests LocationHelper against Robolectric's shadow LocationManager. It covers registering
 * callbacks, delivering simulated GPS fixes through the main looper, reporting a timeout error,
 * unregistering, and the static level mapping and move check. Fixes reach callbacks only after the
 * main looper is idled, so each test idles after registering and again after simulating a fix. The
 * before-and-after hook resets GpsManager and the location manager singleton, so each test binds
 * to its own application's LocationManager.
 */
package c4;

import static com.didichuxing.bigdata.dp.locsdk.impl.v3.DIDILocationManagerImplTest.gpsFix;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.GpsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    /**
     * Counts onRegistered calls and keeps every location and error code in arrival order; status
     * updates are ignored.
     */
    static class Recorder implements LocationHelper.LocationCallback {
        int registered;
        final List<DIDILocation> locations = new ArrayList<>();
        final List<Integer> errors = new ArrayList<>();

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
        }

        @Override
        public void onLocationError(int statusCode, ErrInfo errInfo) {
            errors.add(statusCode);
        }

        @Override
        public void onRegistered() {
            registered++;
        }

        @Override
        public void onLocationChanged(DIDILocation location) {
            locations.add(location);
        }
    }

    // GpsManager keeps the first test application's LocationManager; each start here (and after) takes its own.
    @Before
    @After
    public void releaseHostLocationManager() {
        GpsManager.getInstance().context = null;
        com.didichuxing.bigdata.dp.locsdk.impl.v3.DIDILocationManagerImpl.instance = null;
        GpsManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void registeredCallbackGetsHostFixesThenTheTimeoutError() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants fine location before registering, since registration here is expected to return
        // STATUS_OK.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        LocationHelper helper = new LocationHelper(app);
        Recorder recorder = new Recorder();

        assertEquals(LocationHelper.STATUS_OK, helper.registerListener(recorder));
        // Registering the same callback twice still returns STATUS_OK, but onRegistered fires only
        // once, so the duplicate is not added.
        assertEquals(LocationHelper.STATUS_OK, helper.registerListener(recorder));
        assertEquals(1, recorder.registered);
        // Idling lets the registration with the location manager complete before the fix is
        // simulated.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(locationManager).simulateLocation(gpsFix(39.9, 116.4));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, recorder.locations.size());
        assertEquals(116.4, recorder.locations.get(0).getLongitude(), 1e-9);
        // The helper also keeps the last fix as its current location.
        assertEquals(116.4, helper.getCurrentLocation().getLongitude(), 1e-9);

        // No fix for the full timeout: the empty error (0) is reported as 1000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LocationHelper.TIMEOUT_MS));
        assertEquals(1, recorder.errors.size());
        assertEquals(1000, (int) recorder.errors.get(0));

        // After unregistering, neither a new fix nor another full timeout reaches the recorder.
        // Both the location delivery and the timeout are therefore tied to registration.
        helper.unregisterListener(recorder);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(locationManager).simulateLocation(gpsFix(39.91, 116.41));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LocationHelper.TIMEOUT_MS));
        assertEquals(1, recorder.locations.size());
        assertEquals(1, recorder.errors.size());
    }

    @Test
    public void callbackMayUnregisterItselfOnItsFirstFix() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        LocationHelper helper = new LocationHelper(app);
        // The callback removes itself while the helper is dispatching to it, so dispatch must
        // tolerate the listener list changing mid-delivery.
        Recorder oneShot = new Recorder() {
            @Override
            public void onLocationChanged(DIDILocation location) {
                super.onLocationChanged(location);
                helper.unregisterListener(this);
            }
        };

        helper.registerListener(oneShot);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(locationManager).simulateLocation(gpsFix(39.9, 116.4));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, oneShot.locations.size());
        // The fix was delivered exactly once and the listeners list is empty afterwards.
        assertTrue(helper.listeners.isEmpty());
    }

    @Test
    public void locationLevelsAndSignificantMove() {
        // gps maps to LEVEL_HIGH with 1024 but to INVALID_VALUE with 5, so the number matters for
        // gps. wifi with 0 gives LEVEL_MEDIUM, cell with 1 gives 0, and an unhandled provider such
        // as fused gives INVALID_VALUE.
        assertEquals(LocationHelper.LEVEL_HIGH, LocationHelper.toLocationType("gps", 1024));
        assertEquals(LocationHelper.LEVEL_MEDIUM, LocationHelper.toLocationType("wifi", 0));
        assertEquals(0, LocationHelper.toLocationType("cell", 1));
        assertEquals(LocationHelper.INVALID_VALUE, LocationHelper.toLocationType("gps", 5));
        assertEquals(LocationHelper.INVALID_VALUE, LocationHelper.toLocationType("fused", 0));

        LocationHelper helper = new LocationHelper(RuntimeEnvironment.getApplication());
        DIDILocation a = DIDILocation.fromLocation(gpsFix(39.9, 116.4), LocationManager.GPS_PROVIDER, 0, System.currentTimeMillis());
        // near is 0.0001 degrees of latitude from a, about 11 m, and far is 0.001 degrees, about
        // 111 m; only far counts as a significant move.
        DIDILocation near = DIDILocation.fromLocation(gpsFix(39.9001, 116.4), LocationManager.GPS_PROVIDER, 0, System.currentTimeMillis());
        DIDILocation far = DIDILocation.fromLocation(gpsFix(39.901, 116.4), LocationManager.GPS_PROVIDER, 0, System.currentTimeMillis());
        assertFalse(helper.isSignificantMove(a, near));
        assertTrue(helper.isSignificantMove(a, far));
    }
}

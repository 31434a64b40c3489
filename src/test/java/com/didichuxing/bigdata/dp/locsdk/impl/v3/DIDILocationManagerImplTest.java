/*
 * Tests DIDILocationManagerImpl in four ways. A GPS fix from Robolectric's LocationManager shadow
 * reaches a registered listener and the stored last location. The fused (FLP) path starts the VDR
 * provider and GnssMonitor and stops them again. An untagged registration is rejected. The
 * permission strategy decides whether the stored fix is returned. Before each test, newLocationSdk
 * stops any running SDK, clears the static instances of the facade and the implementation, and
 * rebinds GpsManager to the current application. Most steps idle the main looper, because
 * registration, removal and fix delivery run through work posted there. Recorder and gpsFix are
 * shared with BluetoothTransferManagerTest.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

import com.didi.vdr.v2p.DidiVDRLocationProvider;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.positioning.GnssMonitor;
import app.positioning.VdrLocationProvider;

@RunWith(RobolectricTestRunner.class)
public class DIDILocationManagerImplTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Records fixes and error codes in the order they arrive, and ignores status updates.
     */
    static class Recorder implements DIDILocationListener {
        final List<DIDILocation> locations = new ArrayList<>();
        final List<Integer> errors = new ArrayList<>();

        @Override
        public void onLocationChanged(DIDILocation location) {
            locations.add(location);
        }

        @Override
        public void onLocationError(int errorCode, ErrInfo errInfo) {
            errors.add(errorCode);
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
        }
    }

    /**
     * Builds a GPS-provider fix with an accuracy of 5 m, stamped with the current wall time and
     * elapsed-realtime nanos, so both clocks agree the fix is current.
     */
    public static Location gpsFix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    @org.junit.Before
    public void bindToThisApplication() throws ReflectiveOperationException {
        newLocationSdk();
    }

    /**
     * Earlier tests leave the SDK's singletons bound to their own application's location service,
     * and may leave it locating (a page's listener whose removal was posted but never run): the
     * SDK starts anew on this test's application.
     */
    public static void newLocationSdk() throws ReflectiveOperationException {
        if (DIDILocationManagerImpl.instance != null) {
            // The old instance stops its location service before being dropped, so it does not go
            // on locating alongside the new one.
            DIDILocationManagerImpl.instance.stopLocService();
        }
        // The facade's instance field is private, so it is cleared by reflection. Setting it to
        // null on a static field needs no target object.
        java.lang.reflect.Field facade = com.didichuxing.bigdata.dp.locsdk.DIDILocationManager.class.getDeclaredField("instance");
        facade.setAccessible(true);
        facade.set(null, null);
        DIDILocationManagerImpl.instance = null;
        GpsManager.getInstance().context = null;
        GpsManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void gpsFixFromHostReachesListenerAndStorage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        DIDILocationManagerImpl manager = DIDILocationManagerImpl.getInstance(app);
        Recorder recorder = new Recorder();
        DIDILocationUpdateOption option = manager.getUpdateOption();
        option.setTag("test");

        // A registration with a tag is accepted and returns 0.
        assertEquals(0, manager.registerListenerWithOption(recorder, option));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(locationManager).simulateLocation(gpsFix(39.9, 116.4));
        shadowOf(Looper.getMainLooper()).idle();

        // The single simulated fix arrives once, with its latitude unchanged.
        assertEquals(1, recorder.locations.size());
        assertEquals(39.9, recorder.locations.get(0).getLatitude(), 1e-9);
        assertNotNull(manager.getLastLocation());

        manager.removeListener(recorder);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(locationManager).simulateLocation(gpsFix(39.91, 116.41));
        shadowOf(Looper.getMainLooper()).idle();
        // After removal, the second fix does not reach the recorder, so the count stays at 1.
        assertEquals(1, recorder.locations.size());
    }

    @Test
    public void withFlpTheFusedEngineRunsWhileLocatingAndHandsOnTheFusedFix() throws Exception {
        File settings = folder.newFile("toggles.json");
        // Turns on FLP, all scenes and GNSS measurements through the settings file that Apollo
        // reads.
        Files.write(settings.toPath(), ("{\"locsdk_flp_enabled\": {\"allow\": true}, \"flpsdk_all_scene\": {\"allow\": true},"
                + " \"flpsdk_gnss_measurements\": {\"allow\": true}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty(Apollo.SETTINGS_FILE_PROPERTY, settings.getPath());
        // Both cached instances are cleared, so the proxy and the VDR provider are created anew
        // under these settings.
        com.didi.flp.utils.ApolloProxy.instance = null;
        VdrLocationProvider.INSTANCE = null;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        DIDILocationManagerImpl manager = DIDILocationManagerImpl.getInstance(app);
        Recorder recorder = new Recorder();
        DIDILocationUpdateOption option = manager.getUpdateOption();
        option.setTag("test");
        try {
            // FLP is started before the listener is registered, so locating begins with the fused
            // engine in place.
            manager.startFlp();
            manager.registerListenerWithOption(recorder, option);
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(locationManager).simulateLocation(gpsFix(39.91234567, 116.41234567));
            shadowOf(Looper.getMainLooper()).idle();

            // The FLP path created this provider as the VdrLocationProvider singleton.
            DidiVDRLocationProvider vdr = (DidiVDRLocationProvider) VdrLocationProvider.INSTANCE;
            assertTrue(vdr.isRunning());
            // The provider's phoneType is the device-model key that ApolloProxy gives for
            // Build.MODEL.
            assertEquals(com.didi.flp.utils.ApolloProxy.getInstance().getDeviceModelKey(Build.MODEL), vdr.phoneType);
            assertTrue(GnssMonitor.getInstance().running);
            // The GNSS monitor's channel id is FLPManager.driverState.
            assertEquals(FLPManager.driverState, GnssMonitor.channelId);
            assertEquals(1, GnssMonitor.getInstance().listeners.size());
            assertEquals(1, recorder.locations.size());
            // The listener gets the fused fix, not the raw GPS fix. The latitude 39.91234567
            // becomes 39.912345, where rounding would have given …346.
            assertEquals(DIDILocation.SOURCE_FLP, recorder.locations.get(0).getSource());
            // The VDR engine keeps 6 decimals of the position.
            assertEquals(39.912345, recorder.locations.get(0).getLatitude(), 1e-9);

            manager.removeListener(recorder);
            shadowOf(Looper.getMainLooper()).idle();
            // Removing the only listener stops the VDR provider and the GNSS monitor, and empties
            // the monitor's listener list.
            assertFalse(vdr.isRunning());
            assertFalse(GnssMonitor.getInstance().running);
            assertTrue(GnssMonitor.getInstance().listeners.isEmpty());
        } finally {
            // Runs again in finally, so that a failed assertion still leaves no listener, FLP
            // engine, settings property or cached instance for later tests.
            manager.removeListener(recorder);
            shadowOf(Looper.getMainLooper()).idle();
            manager.stopFlp();
            System.clearProperty(Apollo.SETTINGS_FILE_PROPERTY);
            com.didi.flp.utils.ApolloProxy.instance = null;
            VdrLocationProvider.INSTANCE = null;
        }
    }

    @Test
    public void untaggedRegistrationIsRejectedWith202() {
        Application app = RuntimeEnvironment.getApplication();
        DIDILocationManagerImpl manager = DIDILocationManagerImpl.getInstance(app);
        Recorder recorder = new Recorder();

        // The option has no tag, so registration returns −1.
        assertEquals(-1, manager.registerListenerWithOption(recorder, manager.getUpdateOption()));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, recorder.errors.size());
        // The rejection is also reported to the listener as error 202, after the looper runs.
        assertEquals(202, (int) recorder.errors.get(0));
    }

    @Test
    public void permissionStrategyDecidesWhetherTheStoredFixIsReturned() {
        Application app = RuntimeEnvironment.getApplication();
        DIDILocationManagerImpl manager = DIDILocationManagerImpl.getInstance(app);
        LocationStorage.getInstance().initContext(app);
        // The fix is stored directly, and this test grants no location permission.
        LocationStorage.getInstance().updateCurrentLocation(
                DIDILocation.fromLocation(gpsFix(39.9, 116.4), LocationManager.GPS_PROVIDER, 0, System.currentTimeMillis()), "test");

        manager.setPermissionStrategy(Config.LocatePermissonStrategy.LOCATE_IF_APP_PERMISSON_ALLOWED);
        // Because the app lacks permission, the stored fix is withheld under this strategy.
        assertNull(manager.getLastLocation());

        manager.setPermissionStrategy(Config.LocatePermissonStrategy.LOCATE_INGORE_PERMISSION);
        // Ignoring permission makes the same stored fix available.
        assertNotNull(manager.getLastLocation());
        manager.setPermissionStrategy(Config.LocatePermissonStrategy.LOCATE_IF_APP_PERMISSON_ALLOWED);
    }
}

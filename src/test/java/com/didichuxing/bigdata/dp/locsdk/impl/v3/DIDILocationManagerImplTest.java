package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DIDILocationManagerImplTest {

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

    public static Location gpsFix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    // Earlier tests leave the singletons bound to their own application's location service.
    @org.junit.Before
    public void bindToThisApplication() {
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

        assertEquals(0, manager.registerListenerWithOption(recorder, option));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(locationManager).simulateLocation(gpsFix(39.9, 116.4));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, recorder.locations.size());
        assertEquals(39.9, recorder.locations.get(0).getLatitude(), 1e-9);
        assertNotNull(manager.getLastLocation());

        manager.removeListener(recorder);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(locationManager).simulateLocation(gpsFix(39.91, 116.41));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, recorder.locations.size());
    }

    @Test
    public void untaggedRegistrationIsRejectedWith202() {
        Application app = RuntimeEnvironment.getApplication();
        DIDILocationManagerImpl manager = DIDILocationManagerImpl.getInstance(app);
        Recorder recorder = new Recorder();

        assertEquals(-1, manager.registerListenerWithOption(recorder, manager.getUpdateOption()));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, recorder.errors.size());
        assertEquals(202, (int) recorder.errors.get(0));
    }

    @Test
    public void permissionStrategyDecidesWhetherTheStoredFixIsReturned() {
        Application app = RuntimeEnvironment.getApplication();
        DIDILocationManagerImpl manager = DIDILocationManagerImpl.getInstance(app);
        LocationStorage.getInstance().initContext(app);
        LocationStorage.getInstance().updateCurrentLocation(
                DIDILocation.fromLocation(gpsFix(39.9, 116.4), LocationManager.GPS_PROVIDER, 0, System.currentTimeMillis()), "test");

        manager.setPermissionStrategy(Config.LocatePermissonStrategy.LOCATE_IF_APP_PERMISSON_ALLOWED);
        assertNull(manager.getLastLocation());

        manager.setPermissionStrategy(Config.LocatePermissonStrategy.LOCATE_INGORE_PERMISSION);
        assertNotNull(manager.getLastLocation());
        manager.setPermissionStrategy(Config.LocatePermissonStrategy.LOCATE_IF_APP_PERMISSON_ALLOWED);
    }
}

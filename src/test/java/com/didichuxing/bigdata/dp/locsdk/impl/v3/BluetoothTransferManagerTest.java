/*
 * Runs the Bluetooth location transfer end to end. Registering a listener with the location SDK
 * starts the LocTransferApi loaded through ServiceLoader. A fix the paired device sends through
 * setBtData reaches the SDK's listeners, phone GPS fixes are handed to the device, and removing
 * the last listener stops the transfer. Device records what is handed over and whether the
 * transfer is running, and the Recorder from DIDILocationManagerImplTest collects the fixes
 * delivered. setUp resets the SDK singletons, enables bluetoothAbsoluteLocEnabled and attaches the
 * device. tearDown undoes each step and restores the settings property and the filter instance.
 * The second test loads filter parameters from a temporary settings file.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import static com.didichuxing.bigdata.dp.locsdk.impl.v3.DIDILocationManagerImplTest.gpsFix;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import fusion.location.GpsBtLocFilter;
import spi.ServiceLoader;
import transferapi.BtService;
import transferapi.LocTransferApi;

/**
 * L3: the location SDK starts the registered transfer; the paired device's fix reaches the SDK's listeners through
 * it, the phone's fixes go to it, and the SDK's stop stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothTransferManagerTest {

    /** The paired device's side of the transfer: keeps what the phone hands over. */
    static class Device implements BtService {
        /**
         * The transfer writes these fields and the test's waits read them. A copy-on-write list
         * and a volatile flag let those reads see the writes without locking.
         */
        final List<Map<String, String>> received = new CopyOnWriteArrayList<>();
        volatile boolean started;

        @Override
        public void onStart() {
            started = true;
        }

        @Override
        public void onStop() {
            started = false;
        }

        @Override
        public void setData(int type, Map<String, String> data) {
            received.add(data);
        }

        @Override
        public void onStateChanged(int stage) {
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final DIDILocationManagerImplTest.Recorder recorder = new DIDILocationManagerImplTest.Recorder();
    private final Device device = new Device();
    private LocTransferApi transfer;

    @Before
    public void setUp() {
        // Clearing the instance makes getInstance build a new manager on this test's application.
        DIDILocationManagerImpl.instance = null;
        // The context is cleared before init, so init binds GpsManager to this test's application
        // rather than to an earlier one.
        GpsManager.getInstance().context = null;
        GpsManager.getInstance().init(RuntimeEnvironment.getApplication());
        GPSFLPUnifier.getInstance().bluetoothAbsoluteLocEnabled = true;
        // Drops any earlier wrapped fix, so it cannot affect this test's fixes.
        GPSFLPUnifier.getInstance().lastWrapper = null;
        transfer = ServiceLoader.load(LocTransferApi.class).get();
        // Attaches the device side before anything starts the transfer.
        transfer.addBtService(device);
    }

    @After
    public void tearDown() {
        if (DIDILocationManagerImpl.instance != null) {
            DIDILocationManagerImpl.instance.removeListener(recorder);
            // Runs the posted removal, so location is really stopped before the transfer is
            // released.
            shadowOf(Looper.getMainLooper()).idle();
        }
        BluetoothTransferManager.getInstance().release();
        transfer.removeBtService(device);
        GPSFLPUnifier.getInstance().bluetoothAbsoluteLocEnabled = false;
        System.clearProperty(Apollo.SETTINGS_FILE_PROPERTY);
        // A new filter drops the state and settings used by the filter test.
        GpsBtLocFilter.Holder.instance = new GpsBtLocFilter();
    }

    @Test
    public void deviceFixReachesListenersAndPhoneFixesGoToTheDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DIDILocationManagerImpl manager = DIDILocationManagerImpl.getInstance(app);
        DIDILocationUpdateOption option = manager.getUpdateOption();
        option.setTag("test");
        manager.registerListenerWithOption(recorder, option);
        shadowOf(Looper.getMainLooper()).idle();
        // Registering a listener starts location, which starts the transfer; the test goes on once
        // the device reports started.
        BackendStandIn.await(() -> device.started);

        // The device sends every value as a string, including the time values.
        transfer.setBtData(BluetoothTransferManager.TYPE_LOCATION, Map.of("lng", "116.4", "lat", "39.9",
                "accuracy", "3.0", "source", "0", "bearing", "90.0", "speed", "10.0", "altitude", "50.0",
                "timestamp_loc", "1000", "timestamp_mobile", "1000"));
        BackendStandIn.await(() -> recorder.locations.size() == 1);

        DIDILocation bluetooth = recorder.locations.get(0);
        // The device's fix reaches listeners marked SOURCE_BLUETOOTH.
        assertEquals(DIDILocation.SOURCE_BLUETOOTH, bluetooth.getSource());
        assertEquals(39.9, bluetooth.getLatitude(), 1e-5);

        LocationManager host = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // A phone GPS fix from the host location service is handed to the device. Its coordinates
        // travel as decimal strings, with source "0".
        shadowOf(host).simulateLocation(gpsFix(39.95, 116.45));
        BackendStandIn.await(() -> device.received.stream().anyMatch(data -> "39.95".equals(data.get("lat"))));
        Map<String, String> sent = device.received.get(device.received.size() - 1);
        assertEquals("0", sent.get("source"));
        assertEquals("116.45", sent.get("lng"));

        manager.removeListener(recorder);
        shadowOf(Looper.getMainLooper()).idle();
        // Removing the only listener stops the transfer, which the device sees as onStop.
        BackendStandIn.await(() -> !device.started);
    }

    @Test
    public void gpsFixJumpingSidewaysFromAFreshDeviceFixIsNotHandedOver() throws Exception {
        File toggles = folder.newFile("toggles.json");
        // Settings that turn the GPS filter on and give it these parameters.
        Files.writeString(toggles.toPath(), "{\"flpsdk_filter_gps_using_bt_loc\": {\"allow\": true, \"params\": {"
                + "\"FILTER_COUNT_MAX\": 2, \"FILTER_SPEED_MAX\": 20, \"LOC_LINE_ANGLE_CHANGED_MAX\": 9,"
                + " \"LOC_LINE_COUNT\": 3, \"FILTER_ANGLE_MAX\": 30}}}");
        System.setProperty(Apollo.SETTINGS_FILE_PROPERTY, toggles.getPath());
        // A new filter instance is created after the property is set, so it reads this file.
        GpsBtLocFilter.Holder.instance = new GpsBtLocFilter();
        BluetoothTransferManager bluetooth = BluetoothTransferManager.getInstance();
        bluetooth.init(RuntimeEnvironment.getApplication());
        // Heading north, then the device's fix ahead of them.
        for (int i = 0; i < 3; i++) {
            bluetooth.sendLocation(gps(39.9 + i / 10000.0, 116.4));
        }
        // The device's fix at 39.9003 lies straight ahead on that line, with a bearing of 0.
        transfer.setBtData(BluetoothTransferManager.TYPE_LOCATION, Map.of("lng", "116.4", "lat", "39.9003",
                "accuracy", "3.0", "source", "0", "bearing", "0.0", "speed", "10.0", "altitude", "50.0",
                "timestamp_loc", "1000", "timestamp_mobile", "1000"));
        // The phone's next fixes are judged against this device fix, so the test waits for it to
        // be stored.
        BackendStandIn.await(() -> bluetooth.lastBtLocation != null);

        // Same latitude as the device fix, but 0.0015° east: a sideways jump that is not handed
        // over.
        bluetooth.sendLocation(gps(39.9003, 116.4015));
        // Back on the line at 39.9004, this fix is handed over.
        bluetooth.sendLocation(gps(39.9004, 116.4));
        BackendStandIn.await(() -> device.received.size() == 4);
        // Three fixes were sent, the sideways one was dropped, and this one was kept, so the
        // fourth item the device received (index 3) has latitude 39.9004.
        assertEquals("39.9004", device.received.get(3).get("lat"));
    }

    private static DIDILocation gps(double lat, double lng) {
        // The fix carries the current wall time, so the device fix counts as fresh.
        return DIDILocation.fromLocation(gpsFix(lat, lng), LocationManager.GPS_PROVIDER, 0, System.currentTimeMillis());
    }
}

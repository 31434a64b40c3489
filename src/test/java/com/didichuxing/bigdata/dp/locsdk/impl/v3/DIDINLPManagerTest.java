package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** L1 network location: the Wi-Fi seen goes to the location service and its answer to the caller. */
@RunWith(RobolectricTestRunner.class)
public class DIDINLPManagerTest {

    /**
     * Supplies the directory the canned backend answers are written under; setUp puts the locate
     * answer at map/loc/locate beneath its root.
     */
    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    private Application app;
    private DIDINLPManager manager;
    /**
     * One count, so the first callback of either kind ends the wait in locate().
     */
    private final CountDownLatch answered = new CountDownLatch(1);
    private DIDILocation location;
    private ErrInfo error;

    private final DIDINLPManager.DIDINLPLocationCallback callback = new DIDINLPManager.DIDINLPLocationCallback() {
        @Override
        public void onLocationError(ErrInfo err) {
            error = err;
            answered.countDown();
        }

        @Override
        public void onLocationChanged(DIDILocation result) {
            location = result;
            answered.countDown();
        }
    };

    @Before
    public void setUp() throws Exception {
        String backend = BackendStandIn.start();
        System.setProperty("host.loc-primary.example", backend);
        File answer = new File(responses.getRoot(), "map/loc/locate");
        answer.getParentFile().mkdirs();
        // Two candidates with confidences 0.4 and 0.9; the Wi-Fi test expects 116.31/39.91, the
        // 0.9 entry.
        Files.write(answer.toPath(), ("{\"locations\":[{\"lon_gcj\":116.30,\"lat_gcj\":39.90,\"confidence\":0.4},"
                + "{\"lon_gcj\":116.31,\"lat_gcj\":39.91,\"confidence\":0.9}]}").getBytes(StandardCharsets.UTF_8));
        app = RuntimeEnvironment.getApplication();
        // Cleared so getInstance builds a new manager bound to this test's Application, not one
        // left by an earlier test.
        DIDINLPManager.instance = null;
        manager = DIDINLPManager.getInstance(app);
    }

    @After
    public void tearDown() {
        // Stopped before the singleton is dropped, so a running manager is not left behind.
        manager.stop();
        DIDINLPManager.instance = null;
    }

    @Test
    public void wifiScanIsLocatedByTheService() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // One access point with RSSI -50 on 2412 MHz, enough for a scan the manager can send.
        ScanResult ap = ShadowScanResult.newInstance("office", "AA:BB:CC:DD:EE:FF", "", -50, 2412);
        shadowOf(wifi).setScanResults(Collections.singletonList(ap));

        locate();

        assertNotNull(location);
        assertEquals(116.31, location.getLongitude(), 1e-9);
        assertEquals(39.91, location.getLatitude(), 1e-9);
        assertEquals("wifi", location.getProvider());
    }

    @Test
    public void nothingSeenGives103() throws Exception {
        // Permission is granted but no scan results are set, so the manager sees no Wi-Fi.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        locate();

        assertNotNull(error);
        assertEquals(103, error.getErrNo());
    }

    @Test
    public void recentGpsFixAnswersWhenNothingIsSeen() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.Location fix = new android.location.Location("gps");
        fix.setLongitude(116.32);
        fix.setLatitude(39.92);
        // Stamped with the current time, so the fix is fresh when locate() asks right after.
        manager.notifyLocation(DIDILocation.fromLocation(fix, "gps", 1, System.currentTimeMillis()));

        locate();

        assertNotNull(location);
        assertEquals("gps", location.getProvider());
        assertEquals(116.32, location.getLongitude(), 1e-9);
    }

    @Test
    public void withoutPermissionGives101() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        locate();

        assertNotNull(error);
        assertEquals(101, error.getErrNo());
    }

    private void locate() throws InterruptedException {
        manager.start();
        manager.requestLocation(callback);
        // At most 50 rounds of 10 ms looper idling plus up to 100 ms of waiting, which bounds a
        // test at about 5.5 s.
        for (int i = 0; i < 50 && answered.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            answered.await(100, TimeUnit.MILLISECONDS);
        }
        // Fails the test if neither onLocationChanged nor onLocationError ran within the rounds.
        assertTrue("no answer", answered.getCount() == 0);
    }
}

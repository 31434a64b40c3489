package com.didi.sdk.business.api;

import static com.didichuxing.bigdata.dp.locsdk.impl.v3.DIDILocationManagerImplTest.gpsFix;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.didi.sdk.business.core.carstatus.CarStatusManager;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.locationreport.CollectInfo;
import com.didi.sdk.business.core.locationreport.CollectLocationInfoManager;
import com.didi.sdk.business.core.locationreport.db.Track;
import com.didi.sdk.business.core.locationreport.db.TrackManager;
import com.didi.sdk.business.core.locationreport.upload.CollectInfoUploadTask;
import com.didi.unifylogin.store.LoginStore;
import com.didi.vdr.v2p.DidiVDRLocationProvider;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.DIDILocationManagerImpl;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.DIDILocationManagerImplTest;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationStorage;
import com.peltelin.driver.Launcher;
import com.peltelin.driver.standin.BackendStandIn;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import app.positioning.GnssMonitor;
import app.positioning.VdrLocationProvider;
import app.power.PowerScene;
import navi.util.NaviUtils;
import app.push.PushManager;
import appcore.ActivityLifecycleManager;

/**
 * L1, L2: from the app start, signed in and online, a host GPS fix reaches the app once, through the location SDK
 * (also when asked again, and not a fix that the SDK dropped) and, with all-scene fusion, its fused engine.
 */
@RunWith(RobolectricTestRunner.class)
public class CityInfoProviderTest {

    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final DIDILocationListener router = new DIDILocationListener() {
        @Override
        public void onLocationChanged(DIDILocation location) {
        }

        @Override
        public void onLocationError(int errorCode, ErrInfo errInfo) {
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
        }
    };

    /**
     * Earlier tests leave the SDK bound to their own application's location service, and
     * activities started: this start brings the app to the foreground.
     */
    @Before
    public void setUp() throws Exception {
        DIDILocationManagerImplTest.newLocationSdk();
        for (String name : new String[]{"startedActivities", "state"}) {
            Field field = AppStateMonitor.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setInt(AppStateMonitor.getInstance(), name.equals("state") ? AppStateMonitor.STATE_BACKGROUND : 0);
        }
    }

    @After
    public void tearDown() throws Exception {
        CityInfoProvider.getInstance().stopLocate();
        NaviUtils.removeLocationListener(RuntimeEnvironment.getApplication(), router);
        shadowOf(Looper.getMainLooper()).idle();
        PushManager.getInstance().stopPush();
        TrackManager.clearCache();
        OnlineStateBusinessService.getInstance().endOff(OnlineStateBusinessServiceProvider.EndOffParams.create());
        // A test may already be offline, so the answer to this end-off is awaited too; it would
        // otherwise arrive in the next test.
        BackendStandIn.await(() -> !OnlineStateBusinessService.getInstance().isOnline()
                && !CarStatusManager.getInstance().isEndingOff());
        CollectLocationInfoManager.getInstance().timeCounter.cancel();
    }

    /** From the launcher, a signed-in driver goes online. */
    private void goOnline() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Launcher.launch();
        LoginStore.getInstance().setPhoneNumber("13800000000");
        LoginStore.getInstance().saveLoginInfo("t", "uid", 0L, 0);
        Files.writeString(new File(responses.getRoot(), "dSetOnlineStatus").toPath(), BackendStandIn.EMPTY_ENVELOPE);
        OnlineStateBusinessService.getInstance().startOff();
        BackendStandIn.await(() -> OnlineStateBusinessService.getInstance().isOnline());
        // Power save ends a second after the app comes to the foreground, and the location report
        // starts saving a second after locating starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(CityInfoProvider.getInstance().isLocating());
    }

    @Test
    public void hostFixReachesTheReportOnceThroughTheSdk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        goOnline();

        // The map router locates through the SDK too.
        NaviUtils.startLocationUpdates(app, DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY, router);
        LocationManager host = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = gpsFix(39.9, 116.4);
        shadowOf(host).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // A new interval asks the SDK again, which hands its last fix again; a jammed fix 170 km on, a
        // second later, is dropped by the SDK, and the city check takes the SDK's fix.
        CityInfoProvider.getInstance().setRefreshInterval(1000);
        Location jammed = gpsFix(41.43, 116.4);
        jammed.setTime(fix.getTime() + 1000);
        shadowOf(host).simulateLocation(jammed);
        CityInfoProvider.getInstance().scheduleCheck(0);
        shadowOf(Looper.getMainLooper()).idle();
        TrackManager.getExecutor().submit(() -> null).get();

        assertTrue(DIDILocationManagerImpl.instance.isRunning());
        assertEquals(39.9, LocationStorage.getInstance().getCurrentLocation().getLatitude(), 1e-9);
        assertEquals("gps", CityInfoProvider.getInstance().getLocationSource());
        assertEquals(39.9, CityInfoProvider.getInstance().getLatitude(), 1e-9);
        List<Track> stored = TrackManager.loadUnreportedTracks();
        assertEquals(1, stored.size());
        assertEquals(39.9, stored.get(0).locationData.latitude, 1e-9);

        PushManager.getInstance().startPush();
        CollectInfoUploadTask upload = new CollectInfoUploadTask();
        Bundle args = new Bundle();
        args.putSerializable("param_collect_info", new CollectInfo());
        upload.execute(app, args);
        assertEquals(1, upload.tracks.size());
        assertEquals(0, TrackManager.loadUnreportedTracks().size());
    }

    /** L2: with fusion in all scenes, going online runs the fused engine, whose fixes reach the app; power save stops it. */
    @Test
    public void allSceneFusionRunsWhileOnlineAndStopsInPowerSave() throws Exception {
        File settings = folder.newFile("toggles.json");
        Files.writeString(settings.toPath(), "{\"locsdk_flp_enabled\": {\"allow\": true}, \"flpsdk_all_scene\": {\"allow\": true}}");
        System.setProperty(Apollo.SETTINGS_FILE_PROPERTY, settings.getPath());
        VdrLocationProvider.INSTANCE = null;
        try {
            goOnline();
            LocationManager host = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
            shadowOf(host).simulateLocation(gpsFix(39.91234567, 116.41234567));
            shadowOf(Looper.getMainLooper()).idle();

            DidiVDRLocationProvider vdr = (DidiVDRLocationProvider) VdrLocationProvider.INSTANCE;
            assertTrue(vdr.isRunning());
            assertTrue(GnssMonitor.getInstance().running);
            assertEquals(DIDILocation.SOURCE_FLP, LocationStorage.getInstance().getCurrentLocation().getSource());
            // The VDR engine keeps 6 decimals of the position.
            assertEquals(39.912345, CityInfoProvider.getInstance().getLatitude(), 1e-9);

            OnlineStateBusinessService.getInstance().endOff(OnlineStateBusinessServiceProvider.EndOffParams.create());
            BackendStandIn.await(() -> !OnlineStateBusinessService.getInstance().isOnline());
            // The driver leaves the app: its pages stop.
            for (Activity page : ActivityLifecycleManager.getInstance().getActivityList()) {
                InstrumentationRegistry.getInstrumentation().callActivityOnStop(page);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * PowerScene.DELAY_MS));

            assertFalse(CityInfoProvider.getInstance().isLocating());
            assertFalse(vdr.isRunning());
            assertFalse(GnssMonitor.getInstance().running);
            assertFalse(Config.isUseFlp());
        } finally {
            CityInfoProvider.getInstance().stopLocate();
            System.clearProperty(Apollo.SETTINGS_FILE_PROPERTY);
            VdrLocationProvider.INSTANCE = null;
        }
    }
}

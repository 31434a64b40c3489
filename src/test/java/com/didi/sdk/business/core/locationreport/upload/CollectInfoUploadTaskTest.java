/*
 * Runs CollectInfoUploadTask against tracks written straight into DriverDatabase. Setup first
 * grants the GPS permission, sets a last-known GPS fix and saves a login. When push is running,
 * execute sends the stored batch: no unreported tracks remain, and lastTrackId equals the id of
 * the last inserted row. When push is stopped, both tracks stay. tearDown stops push and clears
 * the track cache and the login store, so each test starts from the same state.
 */
package com.didi.sdk.business.core.locationreport.upload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.didi.sdk.business.api.CityInfoProvider;
import com.didi.sdk.business.core.locationreport.CollectInfo;
import com.didi.sdk.business.core.locationreport.db.DriverDatabase;
import com.didi.sdk.business.core.locationreport.db.TrackManager;
import com.didi.unifylogin.store.LoginStore;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.push.PushManager;

/** L4 upload step: stored points go out over push with the current fix, and only a sent batch is removed. */
@RunWith(RobolectricTestRunner.class)
public class CollectInfoUploadTaskTest {
    /**
     * Static because store is static; it holds the row id from the last insertTrack call, which
     * sentBatchIsRemoved compares with the task's lastTrackId.
     */
    private static long lastStoredId;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The granted permission and the enabled GPS provider let the shadowed LocationManager
        // hand out the fix set below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        CityInfoProvider.getInstance().refresh();
        LoginStore.getInstance().setPhoneNumber("13800000000");
        // The login is saved before any point is stored, since store tags each track with
        // TrackManager.getEncryptedPhone for the current user.
        LoginStore.getInstance().saveLoginInfo("t", "uid", 0L, 0);
        // A login clear that an earlier init() queued runs before the points are stored.
        TrackManager.getExecutor().submit(() -> null).get();
    }

    @After
    public void tearDown() throws Exception {
        PushManager.getInstance().stopPush();
        // Resets TrackManager's cached state so one test's points don't affect the next test's
        // counts.
        TrackManager.clearCache();
        LoginStore.getInstance().clear();
    }

    @Test
    public void sentBatchIsRemoved() throws Exception {
        store(2);
        // Push has to be running before execute, because the batch goes out over it and only a
        // sent batch is deleted.
        PushManager.getInstance().startPush();

        CollectInfoUploadTask task = new CollectInfoUploadTask();
        task.execute(RuntimeEnvironment.getApplication(), bundle());

        assertEquals(0, TrackManager.loadUnreportedTracks().size());
        // The id matches the second inserted row, so the task recorded the newest track of the
        // batch it sent.
        assertEquals(lastStoredId, task.lastTrackId);
    }

    @Test
    public void pointsStayWhilePushIsDown() throws Exception {
        store(2);
        // Push was never started in this test; stopping it anyway makes sure no send can happen,
        // so both points must remain.
        PushManager.getInstance().stopPush();

        new CollectInfoUploadTask().execute(RuntimeEnvironment.getApplication(), bundle());

        assertEquals(2, TrackManager.loadUnreportedTracks().size());
    }

    private static Bundle bundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("param_collect_info", new CollectInfo());
        return bundle;
    }

    private static void store(int count) {
        String phone = TrackManager.getEncryptedPhone();
        for (int i = 0; i < count; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            // Each point moves north by i / 100 degrees, for example 39.90 and 39.91 when count is
            // 2, so the stored tracks differ.
            fix.setLatitude(39.9 + i / 100.0);
            fix.setLongitude(116.4);
            DIDILocation location = DIDILocation.fromLocation(fix, "gps", 0, System.currentTimeMillis());
            // insertTrack returns the new row id; each pass overwrites lastStoredId, which ends up
            // holding the id of the last point.
            lastStoredId = DriverDatabase.getInstance().insertTrack(TrackManager.TrackSaver.buildTrack(phone, location));
        }
    }
}

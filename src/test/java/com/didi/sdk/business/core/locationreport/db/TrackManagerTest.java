/*
 * Checks track points stored in DriverDatabase through TrackManager. Each point carries the
 * current order, and a load returns at most 10 rows for the account whose encrypted phone is
 * given. Removal up to an id clears older rows, logout empties the store, and a received location
 * fix is saved. The save helper builds a Track with TrackSaver.buildTrack and inserts it directly,
 * so most tests never go through the location listener.
 */
package com.didi.sdk.business.core.locationreport.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.location.Location;
import android.location.LocationManager;

import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.api.LocationModels;
import com.didi.sdk.business.api.LoginStateListeners;
import com.didi.unifylogin.store.LoginStore;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import order.OrderInfo;
import ordermanager.OrderManager;

/** L4 store step: saved points come back for the signed-in account only, capped, and go once uploaded. */
@RunWith(RobolectricTestRunner.class)
public class TrackManagerTest {

    /** An earlier start or test may have called init(); its login clear would race the saves here. */
    @Before
    public void setUp() {
        LoginStateListeners.getInstance().removeListener(TrackManager.loginStateListener);
        LoginStateListeners.getInstance().removeListener(TrackManager.loginSuccessListener);
    }

    @After
    public void tearDown() throws Exception {
        TrackManager.clearCache();
        // OrderManager's session keeps the current order between tests, so it is reset here.
        OrderManager.getInstance().getSession().setCurrentOrder(null);
        LoginStore.getInstance().clear();
    }

    @Test
    public void savedPointCarriesTheCurrentOrder() throws Exception {
        LoginStore.getInstance().setPhoneNumber("13800000000");
        LoginStore.getInstance().saveLoginInfo("t", "uid", 0L, 0);
        // The key for the saved rows, derived from the login set just above.
        String phone = TrackManager.getEncryptedPhone();
        save(phone, 39.0);
        // order(false) and order(true) differ only in the loading flag.
        OrderManager.getInstance().getSession().setCurrentOrder(order(false));
        save(phone, 39.1);
        OrderManager.getInstance().getSession().setCurrentOrder(order(true));
        save(phone, 39.2);

        List<Track> tracks = TrackManager.loadUnreportedTracks();
        // No current order gives status 0 and no trackId.
        assertEquals(0, tracks.get(0).orderData.orderStatus);
        assertNull(tracks.get(0).orderData.trackId);
        // With loading false the trackId is the sub title and carpool is 0; with loading true it
        // is the title and carpool is 1.
        assertEquals(4, tracks.get(1).orderData.orderStatus);
        assertEquals("sub", tracks.get(1).orderData.trackId);
        assertEquals(0, tracks.get(1).orderData.carpool);
        assertEquals("title", tracks.get(2).orderData.trackId);
        assertEquals(1, tracks.get(2).orderData.carpool);
    }

    @Test
    public void savedPointsComeBackForTheAccountAndGoOnceUploaded() throws Exception {
        // One row is saved under another account first.
        LoginStore.getInstance().setPhoneNumber("13900000000");
        LoginStore.getInstance().saveLoginInfo("t", "other", 0L, 0);
        save(TrackManager.getEncryptedPhone(), 30.0);
        LoginStore.getInstance().setPhoneNumber("13800000000");
        LoginStore.getInstance().saveLoginInfo("t", "uid", 0L, 0);
        String phone = TrackManager.getEncryptedPhone();
        // Twelve rows for this account, with latitudes 39.00 up to 39.11.
        for (int i = 0; i < 12; i++) {
            save(phone, 39.0 + i / 100.0);
        }

        List<Track> tracks = TrackManager.loadUnreportedTracksAsync().get();
        // The load is capped at 10 and starts at 39.0, so the other account's older row is not
        // among the returned rows.
        assertEquals(10, tracks.size());
        assertEquals(39.0, tracks.get(0).locationData.latitude, 1e-9);
        assertNotNull(tracks.get(0).sensorData);

        // Removal goes by id, so the other account's older row goes with the batch.
        assertEquals(11, (int) TrackManager.removeTracksUpToAsync(tracks.get(9).id).get());
        assertEquals(2, TrackManager.loadUnreportedTracks().size());
    }

    @Test
    public void logoutClearsTheCache() throws Exception {
        // init registers the login listeners that setUp removed, so the logout below can clear the
        // store.
        TrackManager.init();
        LoginStore.getInstance().setPhoneNumber("13800000000");
        LoginStore.getInstance().saveLoginInfo("t", "uid", 0L, 0);
        String phone = TrackManager.getEncryptedPhone();
        // Waiting on an empty task lets work already queued on the executor, such as init's,
        // finish before the save.
        TrackManager.getExecutor().submit(() -> null).get();
        save(phone, 39.0);

        BusinessEnv.getInstance().logout(null);
        TrackManager.getExecutor().submit(() -> null).get();

        // Queried straight from the database, past TrackManager.
        assertEquals(0, DriverDatabase.getInstance().queryUnreported(phone, 10).size());
    }

    @Test
    public void receivedFixIsSaved() throws Exception {
        LoginStore.getInstance().setPhoneNumber("13800000000");
        LoginStore.getInstance().saveLoginInfo("t", "uid", 0L, 0);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.5);
        fix.setLongitude(116.4);

        // Calls the listener directly, as a location update would.
        TrackManager.TrackSaver.locationListener.onLocationReceived(
                new LocationModels.LocationResult(new LocationModels.Location(DIDILocation.fromLocation(fix, "gps", 0, System.currentTimeMillis()))));

        List<Track> tracks = TrackManager.loadUnreportedTracksAsync().get();
        assertEquals(1, tracks.size());
        assertEquals(39.5, tracks.get(0).locationData.latitude, 1e-9);
    }

    private static void save(String phone, double lat) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(116.4);
        DIDILocation location = DIDILocation.fromLocation(fix, "gps", 0, System.currentTimeMillis());
        // buildTrack takes the order and sensor data from the state at call time, which is why the
        // tests change the current order between saves.
        Track track = TrackManager.TrackSaver.buildTrack(phone, location);
        DriverDatabase.getInstance().insertTrack(track);
    }

    private static OrderInfo order(boolean loading) {
        // Positional arguments; per savedPointCarriesTheCurrentOrder, status 4, "title", "sub" and
        // the loading flag feed the track's order data.
        return new OrderInfo("o1", "title", "sub", 4, 0, 1, 1L, loading, true,
                new OrderInfo.Place("a"), new OrderInfo.Place("b"));
    }
}

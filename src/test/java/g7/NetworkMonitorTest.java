/*
 * Checks that NetworkMonitor follows the active network set on Robolectric's shadow
 * ConnectivityManager, and that it reuses a reading for a cache window. setUp sets the telephony
 * network type to LTE before the monitor is built and initialised with the test application. A
 * connected mobile network then comes out as NET_4G. Each test swaps the shadow's active
 * NetworkInfo and then moves the shadow clock forward, so the monitor reads the new network
 * instead of answering from its cached reading.
 */
package g7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.didi.mapbizinterface.protobuf.NetworkState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Job N3: the network monitor follows connectivity changes. */
@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorTest {
    private ConnectivityManager connectivity;
    private NetworkMonitor monitor;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every mobile reading in these tests sees LTE, which is why the connected mobile case
        // below is expected as NET_4G rather than another generation.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        monitor = new NetworkMonitor();
        monitor.init(app);
    }

    @Test
    public void followsSwitchFromWifiToMobileToNone() {
        shadowOf(connectivity).setActiveNetworkInfo(info(ConnectivityManager.TYPE_WIFI, true));
        assertTrue(monitor.isWifiConnected());
        assertEquals(NetworkState.NET_WIFI, monitor.getNetworkState());

        shadowOf(connectivity).setActiveNetworkInfo(info(ConnectivityManager.TYPE_MOBILE, true));
        // The clock moves on so the monitor reads the new active network; the second test shows
        // that, without this, a reading inside the cache window is reused.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertFalse(monitor.isWifiConnected());
        assertEquals(NetworkState.NET_4G, monitor.getNetworkState());
        assertTrue(monitor.isNetworkAvailable());

        // Same mobile type but disconnected, so availability is the only thing that changes here.
        shadowOf(connectivity).setActiveNetworkInfo(info(ConnectivityManager.TYPE_MOBILE, false));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertFalse(monitor.isNetworkAvailable());
    }

    @Test
    public void networkInfoIsReusedWithinItsCacheWindow() {
        shadowOf(connectivity).setActiveNetworkInfo(info(ConnectivityManager.TYPE_WIFI, true));
        assertTrue(monitor.isNetworkAvailable());

        shadowOf(connectivity).setActiveNetworkInfo(info(ConnectivityManager.TYPE_WIFI, false));
        // Still true, because the earlier connected reading is reused while the clock has not
        // moved.
        assertTrue(monitor.isNetworkAvailable());
        // Moving by exactly NETWORK_INFO_CACHE_MS is enough to expire the cached reading, so a
        // reading that old counts as stale.
        ShadowSystemClock.advanceBy(Duration.ofMillis(NetworkMonitor.NETWORK_INFO_CACHE_MS));
        assertFalse(monitor.isNetworkAvailable());
    }

    /**
     * Both the detailed state and the coarse state follow connected; the subtype is 0 and the info
     * is always marked available.
     */
    private static NetworkInfo info(int type, boolean connected) {
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }
}

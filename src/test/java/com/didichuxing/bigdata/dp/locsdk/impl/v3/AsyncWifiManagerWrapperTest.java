/*
 * Checks how AsyncWifiManagerWrapper waits for one Wi-Fi scan and then serves its results from a
 * cache, using Robolectric's Wi-Fi shadow. The first getValidAPs call waits for the scan results
 * to arrive, then answers the callback with the de-duplicated access points. A second call inside
 * the cache window answers from the stored list, even with Wi-Fi off. registered is false after
 * each answer. The wrapper is a singleton, so lastScanTime is reset to force a fresh scan in this
 * test.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.didichuxing.bigdata.dp.locsdk.LocDataDef;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** L1 Wi-Fi input: a scan is awaited once, then its results (each AP once) serve callers for two minutes. */
@RunWith(RobolectricTestRunner.class)
public class AsyncWifiManagerWrapperTest {

    @Test
    public void firstCallerGetsTheScanLaterCallersTheCache() {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // Two of the three results share a BSSID that differs only in letter case, so only two
        // access points are expected.
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("a", "AA:AA:AA:AA:AA:01", "", -40, 2412),
                ShadowScanResult.newInstance("a-again", "aa:aa:aa:aa:aa:01", "", -45, 2412),
                ShadowScanResult.newInstance("b", "AA:AA:AA:AA:AA:02", "", -70, 5180)));
        AsyncWifiManagerWrapper wrapper = AsyncWifiManagerWrapper.getInstance();
        // A last-scan time of zero makes the cache look stale, so the first call waits for a scan.
        wrapper.lastScanTime = 0;
        final List<List<LocDataDef.LocWifiInfo>> answers = new ArrayList<>();
        AsyncWifiManagerWrapper.WifiListCallback callback = new AsyncWifiManagerWrapper.WifiListCallback() {
            @Override
            public void onResult(List<LocDataDef.LocWifiInfo> wifiList) {
                answers.add(wifiList);
            }
        };

        // The host completes the scan it is asked for with its results broadcast.
        wrapper.getValidAPs(app, callback);
        // Runs the work posted to the main looper, where the scan results are delivered and the
        // callback fires.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        // The second "AA…01" entry, written in lower case, is dropped as a duplicate.
        assertEquals(2, answers.get(0).size());
        // No receiver stays registered after the answer.
        assertFalse(wrapper.registered);

        // Within two minutes no scan is asked for: even with Wi-Fi off now, the last results answer.
        wifi.setWifiEnabled(false);
        wrapper.getValidAPs(app, callback);
        shadowOf(Looper.getMainLooper()).idle();
        // The second answer comes from the cached list.
        assertEquals(2, answers.size());
        assertFalse(wrapper.registered);
    }
}

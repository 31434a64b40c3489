// Stand-in for the location SDK's Wi-Fi scanner (not served): the host's WifiManager.
package com.didichuxing.bigdata.dp.locsdk.impl.v3.wificell;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.Collections;
import java.util.List;

public final class DIDIWifiManager implements IDIDIWifiManager {
    private final WifiManager wifiManager;

    private DIDIWifiManager(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    public static IDIDIWifiManager create(Context context) {
        return new DIDIWifiManager((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
    }

    @Override
    public List<ScanResult> getScanResults() {
        List<ScanResult> results = wifiManager != null ? wifiManager.getScanResults() : null;
        return results != null ? results : Collections.<ScanResult>emptyList();
    }

    @Override
    public boolean isWifiEnabled() {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /** The host offers no active scan to apps. */
    @Override
    public boolean startScanActive() {
        return false;
    }

    @Override
    public boolean startScan() {
        return wifiManager != null && wifiManager.startScan();
    }
}

/*
 * Wraps the system WifiManager behind one process-wide instance whose methods share its lock.
 * getScanResults also throttles scan requests to one per location interval. filterScanResults
 * turns raw scan results into deduplicated access point records with lowercase MACs, ages in
 * milliseconds and a connected flag.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.didichuxing.bigdata.dp.locsdk.IWifiManagerWrapper;
import com.didichuxing.bigdata.dp.locsdk.LocDataDef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Reads the host's WifiManager; before init there is no Wi-Fi: no scan results, disabled, no connection. */
public class WifiManagerWrapper implements IWifiManagerWrapper {
    private static final WifiManagerWrapper INSTANCE = new WifiManagerWrapper();

    private WifiManager wifiManager;
    private long intervalMillis;
    private long lastScanRequest;

    private WifiManagerWrapper() {
    }

    public static WifiManagerWrapper getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void init(Context context) {
        // The application context is used so that the manager does not keep a passed activity
        // alive.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    public synchronized List<ScanResult> getScanResults() {
        // Results older than the location interval get a fresh scan asked for.
        long now = SystemClock.elapsedRealtime();
        // An interval of 0 or less never asks for a scan. Example: interval 10,000 ms and last
        // request at 5,000 ask again at 15,000 but not at 14,999. The scan runs asynchronously, so
        // this call returns whatever results the manager already holds.
        if (wifiManager != null && intervalMillis > 0 && now - lastScanRequest >= intervalMillis) {
            lastScanRequest = now;
            wifiManager.startScan();
        }
        return wifiManager != null ? wifiManager.getScanResults() : Collections.<ScanResult>emptyList();
    }

    public synchronized void setIntervalMillis(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    /** Lets go of the host's manager; until the next init there is no Wi-Fi. */
    public synchronized void destroy() {
        wifiManager = null;
        // Clearing the request time lets the first read after the next init ask for a scan at
        // once.
        lastScanRequest = 0;
    }

    @Override
    public synchronized boolean isWifiEnabled() {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    @Override
    public synchronized WifiInfo getWifiInfo() {
        return wifiManager != null ? wifiManager.getConnectionInfo() : null;
    }

    /**
     * The scanned access points with a BSSID, each once; markConnected marks the one the device is
     * connected to.
     */
    public List<LocDataDef.LocWifiInfo> filterScanResults(List<ScanResult> scanResults, boolean markConnected) {
        List<LocDataDef.LocWifiInfo> wifis = new ArrayList<>();
        if (scanResults == null) {
            return wifis;
        }
        WifiInfo connection = markConnected ? getWifiInfo() : null;
        String connectedBssid = connection != null ? connection.getBSSID() : null;
        long nowMicros = SystemClock.elapsedRealtime() * 1000;
        Set<String> seen = new HashSet<>();
        for (ScanResult result : scanResults) {
            // The dedup key is the lowercased BSSID, so two entries that differ only in letter
            // case count once and the first is kept. Null results and empty BSSIDs are skipped.
            if (result == null || TextUtils.isEmpty(result.BSSID) || !seen.add(result.BSSID.toLowerCase())) {
                continue;
            }
            LocDataDef.LocWifiInfo wifi = new LocDataDef.LocWifiInfo();
            wifi.mac = result.BSSID.toLowerCase();
            wifi.ssid = result.SSID;
            wifi.level = result.level;
            // ScanResult.timestamp is in microseconds since boot, so this is the result's age in
            // milliseconds, floored at 0. Example: now 10,000 ms and timestamp 7,500,000 µs give
            // 2,500.
            wifi.time_diff = Math.max(0, (nowMicros - result.timestamp) / 1000);
            // With markConnected false or no connection, the BSSID is null and every flag stays
            // false.
            wifi.connect = result.BSSID.equalsIgnoreCase(connectedBssid);
            wifis.add(wifi);
        }
        return wifis;
    }
}

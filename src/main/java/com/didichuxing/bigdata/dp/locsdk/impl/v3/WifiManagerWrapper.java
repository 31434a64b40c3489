package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.didichuxing.bigdata.dp.locsdk.IWifiManagerWrapper;

import java.util.Collections;
import java.util.List;

/** Reads the host's WifiManager; before init there is no Wi-Fi: no scan results, disabled, no connection. */
public class WifiManagerWrapper implements IWifiManagerWrapper {
    private static final WifiManagerWrapper INSTANCE = new WifiManagerWrapper();

    private WifiManager wifiManager;

    private WifiManagerWrapper() {
    }

    public static WifiManagerWrapper getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void init(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    public synchronized List<ScanResult> getScanResults() {
        return wifiManager != null ? wifiManager.getScanResults() : Collections.<ScanResult>emptyList();
    }

    @Override
    public synchronized boolean isWifiEnabled() {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    @Override
    public synchronized WifiInfo getWifiInfo() {
        return wifiManager != null ? wifiManager.getConnectionInfo() : null;
    }
}

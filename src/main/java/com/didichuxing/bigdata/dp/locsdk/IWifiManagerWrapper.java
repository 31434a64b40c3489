/*
 * Wi-Fi access for the network location: it is set up with a Context through init, then read for
 * scan results, the enabled state and the current connection info.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import java.util.List;

/** Access to the device's Wi-Fi state that the network location reads. */
public interface IWifiManagerWrapper {
    void init(Context context);

    List<ScanResult> getScanResults();

    boolean isWifiEnabled();

    WifiInfo getWifiInfo();
}

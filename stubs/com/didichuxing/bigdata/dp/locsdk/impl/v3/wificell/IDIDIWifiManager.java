// Stand-in for the location SDK's Wi-Fi scan interface (not served).
package com.didichuxing.bigdata.dp.locsdk.impl.v3.wificell;

import android.net.wifi.ScanResult;

import java.util.List;

public interface IDIDIWifiManager {
    List<ScanResult> getScanResults();

    boolean isWifiEnabled();

    /** Asks for a scan that probes actively; false when it cannot be started. */
    boolean startScanActive();

    boolean startScan();
}

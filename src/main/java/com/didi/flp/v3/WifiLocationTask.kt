/*
 * Runnable that reads lon, lat, accuracy and timestamp from the held Wi-Fi location when run, and
 * passes them to native code in that order.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation

/** Carries one Wi-Fi location to native code on the VDR thread. */
internal class WifiLocationTask(private val wifiLocation: DidiWifiLocation) : Runnable {

    override fun run() {
        JniUtils.updateWifiLocation(wifiLocation.lon, wifiLocation.lat, wifiLocation.accuracy, wifiLocation.timestamp)
    }
}

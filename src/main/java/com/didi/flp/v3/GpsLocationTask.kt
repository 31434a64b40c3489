/*
 * Holds the Location itself and reads its fields only when run on the VDR thread, so changes made
 * to that Location before then are what native code receives.
 */
package com.didi.flp.v3

import android.location.Location
import com.didi.flp.v3.jni.JniUtils

/** Carries one raw GPS fix to native code on the VDR thread. */
internal class GpsLocationTask(private val location: Location) : Runnable {

    override fun run() {
        JniUtils.updateGpsLocation(
            location.longitude,
            location.latitude,
            location.altitude,
            location.accuracy,
            location.bearing,
            location.speed,
            location.time
        )
    }
}

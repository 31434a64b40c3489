/*
 * Acceleration and orientation handling are inherited unchanged. This override does not call
 * super, so each gyroscope sample is posted once, as a V3 task.
 */
package com.didi.flp.v3

import android.os.SystemClock

/** The V3 engine's sensor feed: the same samples, with the gyroscope through its V3 task. */
internal class VDRSensorListenerV3 : VDRSensorListener() {

    override fun onGyroscope(values: FloatArray?) {
        if (values != null) {
            vdrThreadDispatcher().post(GyroscopeV3UpdateTask(values, System.currentTimeMillis(), SystemClock.elapsedRealtimeNanos()))
        }
    }
}

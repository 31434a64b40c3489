/*
 * Turns selected sensor samples into tasks posted to the VDR dispatcher, so native calls run in
 * arrival order on that one thread. Each task is stamped when posted, with the wall clock and
 * elapsed-realtime nanos, not with the sensor's own time. The class is open so VDRSensorListenerV3
 * can swap the gyroscope task; every other callback is empty.
 */
package com.didi.flp.v3

import android.os.SystemClock
import app.positioning.GnssHelper

/**
 * Hands accelerometer, gyroscope and orientation samples to the fused-location engine on the VDR
 * thread; other sensors are not used.
 */
internal open class VDRSensorListener : GnssHelper.SensorListener {

    override fun onAcceleration(values: FloatArray?) {
        if (values != null) {
            // Null samples are dropped; the values array goes to the task as it is.
            vdrThreadDispatcher().post(AccelerationUpdateTask(values, System.currentTimeMillis(), SystemClock.elapsedRealtimeNanos()))
        }
    }

    override fun onGyroscope(values: FloatArray?) {
        if (values != null) {
            vdrThreadDispatcher().post(GyroscopeUpdateTask(values, System.currentTimeMillis(), SystemClock.elapsedRealtimeNanos()))
        }
    }

    override fun onOrientation(values: FloatArray?, sensorTimeStampNs: Long, elapsedRealTimeNanos: Long) {
        // A sample with fewer than three values is dropped. The timestamps passed in are not
        // forwarded.
        if (values != null && values.size >= 3) {
            vdrThreadDispatcher().post(OrientationUpdateTask(values[0], values[1], values[2], System.currentTimeMillis()))
        }
    }

    override fun onGnss(v: Float, v1: Float, v2: Float, l: Long, l1: Long) {}
    override fun onMagnetic(values: FloatArray?) {}
    override fun onLight(values: FloatArray?, whichSensor: Long) {}
    override fun onPressure(values: FloatArray?) {}
    override fun onTemperature(values: FloatArray?, whichSensor: Long) {}
    override fun onProximity(values: FloatArray?, whichSensor: Long) {}
    override fun onGravity(values: FloatArray?, whichSensor: Long) {}
    override fun onLinearAcceleration(values: FloatArray?, whichSensor: Long) {}
    override fun onRotation(values: FloatArray?, sensorTimeStampNs: Long, elapsedRealTimeNanos: Long) {}
    override fun onAmbientLight(values: FloatArray?, whichSensor: Long) {}
    override fun onUncalibrated(values: FloatArray?, sensorTimeStampNs: Long, elapsedRealTimeNanos: Long) {}
    override fun onGameRotation(values: FloatArray?, sensorTimeStampNs: Long, elapsedRealTimeNanos: Long) {}
}

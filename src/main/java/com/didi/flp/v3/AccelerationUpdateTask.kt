/*
 * Carries one accelerometer reading as a Runnable so it can be queued and later passed to
 * JniUtils.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

internal class AccelerationUpdateTask(
    private val values: FloatArray,
    private val timestamp: Long,
    private val timestampNanos: Long
) : Runnable {

    override fun run() {
        JniUtils.updateAcceleration(values, timestamp, timestampNanos)
    }

}

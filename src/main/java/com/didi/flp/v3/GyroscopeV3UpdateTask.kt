/*
 * Carries one gyroscope reading for the V3 path as a Runnable that passes it to
 * JniUtils.updateGyroscope.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

internal class GyroscopeV3UpdateTask(
    private val values: FloatArray,
    private val timestamp: Long,
    private val timestampNanos: Long
) : Runnable {

    override fun run() {
        JniUtils.updateGyroscope(values, timestamp, timestampNanos)
    }

}

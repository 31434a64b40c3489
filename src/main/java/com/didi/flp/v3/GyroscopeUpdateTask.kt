/*
 * Carries one gyroscope reading as a Runnable so it can be queued and later passed to JniUtils.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

internal class GyroscopeUpdateTask(
    private val values: FloatArray,
    private val timestamp: Long,
    private val timestampNanos: Long
) : Runnable {

    override fun run() {
        JniUtils.updateGyroscope(values, timestamp, timestampNanos)
    }

}

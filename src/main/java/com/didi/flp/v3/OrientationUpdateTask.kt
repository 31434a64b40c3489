/*
 * Carries one azimuth, pitch and roll sample as a Runnable that passes it to JniUtils.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

internal class OrientationUpdateTask(
    private val azimuth: Float,
    private val pitch: Float,
    private val roll: Float,
    private val timestamp: Long
) : Runnable {

    override fun run() {
        JniUtils.updateOrientation(azimuth, pitch, roll, timestamp)
    }

}

/*
 * Holds the byte array itself rather than a copy, so writes to it before run reach native code.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

/** Carries one data value to native code on the VDR thread. */
internal class RawDataTask(private val data: ByteArray) : Runnable {

    override fun run() {
        JniUtils.updateRawData(data)
    }
}

/*
 * Runnable that passes the flag fixed at construction to JniUtils.setFlag when the VDR thread runs
 * it.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

/** Carries one flag value to native code on the VDR thread. */
internal class FlagTask(private val flag: Int) : Runnable {

    override fun run() {
        JniUtils.setFlag(flag)
    }
}

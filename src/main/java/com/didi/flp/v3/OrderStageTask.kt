/*
 * Runnable that hands the orderStage fixed at construction to JniUtils.setOrderStage when run.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

/** Carries one orderStage value to native code on the VDR thread. */
internal class OrderStageTask(private val orderStage: Int) : Runnable {

    override fun run() {
        JniUtils.setOrderStage(orderStage)
    }
}

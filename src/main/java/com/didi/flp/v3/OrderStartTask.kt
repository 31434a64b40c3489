/*
 * Runnable that hands the flag and order id fixed at construction to native code together, in one
 * call.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

/** Tells native code that an order started (or ended, by the flag). */
internal class OrderStartTask(
    private val orderStartFlag: Int,
    private val orderId: String
) : Runnable {

    override fun run() {
        JniUtils.setOrderStart(orderStartFlag, orderId)
    }
}

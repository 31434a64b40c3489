/*
 * Fans out common JSON pushes to registered PushListener instances by the types each one declares.
 * Unlike the DMC dispatcher, only the "data" member reaches a listener. decodePayload turns it
 * into the listener's payload type, and it is wrapped in a PushMessage.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.listener.base.HhAbsNormalDiPushListener
import message.PushMessage
import message.decodePayload
import org.json.JSONObject
import push.PushListener
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Hands each common JSON push (`{"type", "data"}`) to the push listeners registered through
 * DiPushCenter that name its type, the data decoded as the listener's payload type.
 */
class HhCommonDiPushListenerInner : HhAbsNormalDiPushListener() {

    private val listeners = CopyOnWriteArraySet<PushListener<*>>()

    fun addListener(listener: PushListener<*>) {
        listeners.add(listener)
    }

    fun removeListener(listener: PushListener<*>) {
        listeners.remove(listener)
    }

    override fun getMessageType(): Int = PushMessageType.kPushMessageTypeHhCommonReq.value

    override fun dispatchData(jsonData: JSONObject?) {
        val data = jsonData ?: return
        // A missing or non-numeric type reads as 0.
        val type = data.optInt("type")
        listeners.filter { type in it.targetMsgTypes }.forEach { dispatchToListener(it, data) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> dispatchToListener(listener: PushListener<T>, jsonData: JSONObject) {
        try {
            // opt gives null when data is absent. A decode failure or a throw from the listener is
            // caught below for that listener alone, so the other matching listeners still run.
            listener.onReceived(PushMessage(decodePayload(jsonData.opt("data"), listener, PushListener::class.java) as T?))
        } catch (exc: Throwable) {
            SpiDepsApi.logError(TAG, "Failed to handle common msg. ${exc.localizedMessage}")
        }
    }

    companion object {
        private const val TAG = "HhCommonDiPushListenerInner"
    }
}

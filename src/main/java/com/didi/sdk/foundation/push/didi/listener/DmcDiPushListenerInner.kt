/*
 * Fans out DMC pushes to a set of registered listeners. The base class unwraps the envelope and
 * parses its JSON. dispatchData then reads the integer type and gives the whole object, wrapped as
 * a DmcMessage, to every listener whose targetMsgTypes contain that type.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.listener.base.HhAbsNormalDiPushListener
import message.DmcMessage
import org.json.JSONObject
import push.DmcPushListener
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Hands each DMC push (`{"type", "data"}`) to the listeners registered through DiPushCenter that
 * name its type.
 */
class DmcDiPushListenerInner : HhAbsNormalDiPushListener() {

    /**
     * A copy-on-write set, so a listener added twice is kept once, and dispatch can iterate while
     * other threads add or remove listeners.
     */
    private val listeners = CopyOnWriteArraySet<DmcPushListener<*>>()

    fun addListener(listener: DmcPushListener<*>) {
        listeners.add(listener)
    }

    fun removeListener(listener: DmcPushListener<*>) {
        listeners.remove(listener)
    }

    override fun getMessageType(): Int = PushMessageType.kPushMessageTypeDmcReq.value

    override fun dispatchData(jsonData: JSONObject?) {
        val data = jsonData ?: return
        // optInt gives 0 when type is absent or not a number, so such a push reaches only
        // listeners that list 0.
        val type = data.optInt("type")
        listeners.filter { type in it.targetMsgTypes }.forEach { dispatchToListener(it, data) }
    }

    private fun <T> dispatchToListener(listener: DmcPushListener<T>, jsonData: JSONObject) {
        try {
            listener.onReceived(DmcMessage(jsonData, listener))
        } catch (exc: Throwable) {
            SpiDepsApi.logError(TAG, "Failed to handle dmc msg. ${exc.localizedMessage}")
        }
    }

    companion object {
        private const val TAG = "DmcDiPushListenerInner"
    }
}

/*
 * Base for handlers of map pushes that want the raw protobuf payload rather than a decoded
 * message. onReceive keeps only app pushes whose envelope type is the map type, then passes the
 * shared Wire along with the payload bytes.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.squareup.wire.Wire

/** A listener of the map pushes: each one's raw payload goes to [onPushReceived]. */
abstract class MapDiPushListener : AbsPushRcvDataListener(), DiPushListener {

    @Throws(Throwable::class)
    abstract fun onPushReceived(wire: Wire, data: ByteArray?)

    override fun onReceive(msgType: Int, data: ByteArray?) {
        val pushMsg = DiPushListener.unwrap(msgType, data, PushMessageType.kPushMessageTypeMapReq.value) ?: return
        try {
            // The bytes are null when the envelope carries no payload. A throw from the subclass
            // is logged and dropped.
            onPushReceived(DiPushListener.WIRE, pushMsg.payload?.toByteArray())
        } catch (t: Throwable) {
            SpiDepsApi.logError("MapDiPushListener", "Failed to handle map push. ${t.localizedMessage}")
        }
    }
}

/*
 * Generic base for listeners whose push payload is one protobuf message. onReceive filters twice,
 * first by the outer MsgType and then by the envelope's PushMessageType. It then decodes the
 * payload with the shared Wire into getMessageClass and calls handle.
 */
package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.business.api.LogFacade
import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.squareup.wire.Message
import com.squareup.wire.Wire

/**
 * A listener of one kind of app push whose payload is the protobuf message [T]: the payload of
 * each matching push is decoded and handed to [handle].
 */
abstract class AbsNormalDiPushListener<T : Message> : AbsPushRcvDataListener(), DiPushListener {

    abstract fun getMessageClass(): Class<T>

    abstract fun getMsgType(): MsgType

    abstract fun getPushMessageType(): PushMessageType

    @Throws(Throwable::class)
    abstract fun handle(wire: Wire, msg: T)

    override fun onReceive(msgType: Int, data: ByteArray?) {
        if (msgType != getMsgType().value) return
        val pushMsg = DiPushListener.unwrap(msgType, data, getPushMessageType().value) ?: return
        try {
            val wire = DiPushListener.WIRE
            // A missing payload is parsed as zero bytes, which yields a message with every field
            // unset rather than a skipped push. Parse errors and handler throws are logged in the
            // same catch.
            handle(wire, wire.parseFrom(pushMsg.payload?.toByteArray() ?: ByteArray(0), getMessageClass()))
        } catch (t: Throwable) {
            LogFacade.l().error("DiPush", "Failed to handle push ${javaClass.name}: ${t.message}")
        }
    }
}

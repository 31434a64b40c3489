/*
 * Shared pieces for every push listener: one Wire instance, and unwrap. Each listener calls unwrap
 * first to turn a link message into its app push envelope, or into null.
 */
package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.protobuf.PushMsg
import com.squareup.wire.Wire

/**
 * A push listener that DiPushCenter finds in the registry (META-INF/services) and registers with
 * the push link; each one is also a com.didi.sdk.dpush.AbsPushRcvDataListener.
 */
interface DiPushListener {

    companion object {
        @JvmField
        val WIRE = Wire()

        /**
         * The app push envelope of a message of the link, when it is an app push of the given
         * PushMessageType value; else null.
         */
        @JvmStatic
        fun unwrap(msgType: Int, data: ByteArray?, pushMessageType: Int): PushMsg? {
            if (msgType != MsgType.kMsgTypeAppPushMessageReq.value || data == null) return null
            // Bytes that do not parse give null instead of an exception, so every listener ignores
            // a malformed push.
            val pushMsg = runCatching { WIRE.parseFrom(data, PushMsg::class.java) }.getOrNull()
            return pushMsg?.takeIf { it.type == pushMessageType }
        }
    }
}

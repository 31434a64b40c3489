/*
 * Listens for app push messages and reports each one's arrival to a message-monitor endpoint.
 * generateKey registers the listener for one message type, and onReceive decodes the payload as a
 * PushMsg. updateMonitor then sends a fire-and-forget GET with the push id, an arrival state, the
 * client token and the shared push config params.
 */
package com.didi.sdk.foundation.push.didi.api

import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.foundation.push.PushFlavorConfig
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.protobuf.PushMsg
import com.didi.sdk.push.ByteArrayPushResponse
import com.didi.sdk.push.PushClient
import com.didi.sdk.push.PushKey
import com.didi.sdk.push.PushReceiveListener
import com.squareup.wire.Wire
import spi.ServiceProvider

@ServiceProvider(PushReceiveListener::class)
class MsgGateUpload : PushReceiveListener<ByteArrayPushResponse>, PushKey {

    companion object {

        /**
         * A single Wire instance is created on first use and shared by all listener instances.
         */
        private val sWire: Wire by lazy { Wire() }

        private const val MSG_ARRIVED_PASS: Int = 3 // 已到达
    }

    override fun generateKey(): Long {
        return PushKey.Creator.createPushMsgKey(MsgType.kMsgTypeAppPushMessageReq.value).generateKey()
    }

    override fun onReceive(response: ByteArrayPushResponse) {
        // The type is checked again, so payloads of any other type are ignored.
        if (response.msgType == MsgType.kMsgTypeAppPushMessageReq.value) {
            // Payloads that fail to decode become null and are dropped without any report.
            val pushMsg = try {
                sWire.parseFrom(response.originData, PushMsg::class.java)
            } catch (th: Throwable) {
                null
            }

            if (pushMsg != null && pushMsg.p_id != null) {
                updateMonitor(pushMsg.p_id.toString())
            }
        }
    }

    private fun updateMonitor(pushId: String) {
        val url = SpiDepsApi.hostUrl()
        NetRequestManager.getInstance().request<Any>(NetParam.Builder()
                .setRequestType(NetRequestType.GET)
                .setHost(NetRequestManager.toHttpsUrl(url))
                .setBaseUrl("/server/msgmonitor/update")
                .putAllParams(PushFlavorConfig.addPushParams(mutableMapOf(Pair("p_id", pushId),
                        Pair("state", MSG_ARRIVED_PASS),
                        Pair("token", PushClient.getClient().option.token))))
                .build(), null)
    }
}

/*
 * Binds the generic protobuf listener to the paid-order push. The three getters pick the outer
 * MsgType, the envelope PushMessageType and DriverMsgPayReq as the payload class. handle forwards
 * the decoded message to onPayMsgReceived, and the base class logs whatever that throws.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.DriverMsgPayReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener
import com.squareup.wire.Wire

/** A listener of the pushes telling that an order was paid. */
abstract class PayDiPushListener : AbsNormalDiPushListener<DriverMsgPayReq>() {

    abstract fun onPayMsgReceived(wire: Wire, msg: DriverMsgPayReq)

    override fun getMessageClass(): Class<DriverMsgPayReq> = DriverMsgPayReq::class.java

    override fun getMsgType(): MsgType = MsgType.kMsgTypeAppPushMessageReq

    override fun getPushMessageType(): PushMessageType = PushMessageType.kPushMessageTypeDriverMsgPayReq

    override fun handle(wire: Wire, msg: DriverMsgPayReq) = onPayMsgReceived(wire, msg)
}

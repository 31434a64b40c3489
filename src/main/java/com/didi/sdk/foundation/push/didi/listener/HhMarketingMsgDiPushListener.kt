/*
 * Base for handlers of the marketing push. The base class unwraps pushes of this PushMessageType
 * and passes their JSON, which may be null, straight to onMarketingMsg. An exception from
 * onMarketingMsg leaves onReceive.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.HhAbsNormalDiPushListener
import org.json.JSONObject

/** A listener of the marketing pushes: each one's JSON goes to [onMarketingMsg]. */
abstract class HhMarketingMsgDiPushListener : HhAbsNormalDiPushListener() {

    abstract fun onMarketingMsg(data: JSONObject?)

    override fun getMessageType(): Int = PushMessageType.kPushMessageTypeMarketingMsgReq.value

    override fun dispatchData(jsonData: JSONObject?) = onMarketingMsg(jsonData)
}

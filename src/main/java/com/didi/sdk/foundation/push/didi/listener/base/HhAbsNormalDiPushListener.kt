/*
 * Base for listeners whose envelope payload is UTF-8 JSON text. onReceive unwraps by
 * getMessageType, decodes the payload bytes as UTF-8 and hands dispatchData the parsed object, or
 * null.
 */
package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.dpush.AbsPushRcvDataListener
import org.json.JSONException
import org.json.JSONObject

/**
 * A listener of one kind of app push whose payload is JSON text: the payload of each matching
 * push goes to [dispatchData] as a JSONObject, null when it is empty or not JSON.
 */
abstract class HhAbsNormalDiPushListener : AbsPushRcvDataListener(), DiPushListener {

    /** The PushMessageType value of the pushes this listener takes. */
    abstract fun getMessageType(): Int

    abstract fun dispatchData(jsonData: JSONObject?)

    override fun onReceive(msgType: Int, data: ByteArray?) {
        val pushMsg = DiPushListener.unwrap(msgType, data, getMessageType()) ?: return
        val text = pushMsg.payload?.utf8()
        dispatchData(
            try {
                // Text that parses but is not an object, such as a JSON array, also throws
                // JSONException and becomes null.
                if (text.isNullOrEmpty()) null else JSONObject(text)
            } catch (e: JSONException) {
                null
            }
        )
    }
}

/*
 * Sends a tracking event when the voice assistant card is switched.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.didi.sdk.business.api.TrackApi

class VoiceAssistantOmegaUtil {
    companion object {
        /**
         * 语音助手卡片打点
         * @param orderId 订单id
         */
        @JvmStatic
        fun trackCardSwitch(orderId: String?) {
            val params = mutableMapOf<String, Any>()
            // A null orderId still sends the event, only without order_id.
            orderId?.let {
                params["order_id"] = orderId
            }
            TrackApi.instance().trackEvent("hh_voice_assistant_card_sw", params)
        }
    }
}

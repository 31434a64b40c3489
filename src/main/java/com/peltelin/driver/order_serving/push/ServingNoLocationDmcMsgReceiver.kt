/*
 * Listens for pushed messages of type 991005 about an order in service that has no location. It
 * logs each message and reports a tracking event with its order id and order status.
 */
package com.peltelin.driver.order_serving.push

import dmc.DmcListener
import com.didi.sdk.business.api.LogFacade
import com.didi.sdk.business.api.TrackApi
import message.DmcMessage

class ServingNoLocationDmcMsgReceiver : DmcListener<ServingNoLocationMsg> {
    override fun getTargetMsgTypes(): IntArray = intArrayOf(991005)

    override fun onReceived(dmcMsg: DmcMessage<ServingNoLocationMsg>) {
        LogFacade.getInstance().log("ServingNoLocationDmcMsgReceiver -> ", "msgType = " + targetMsgTypes + ", data = " + dmcMsg.payload)
        // A null payload ends handling before any event is tracked.
        val data = dmcMsg.payload ?: return
        // 上报收到服务中无定位推送的埋点
        TrackApi.getInstance().track("hh_tech_serving_no_location_push_resp_ck",
                mapOf(
                        "oid" to data.oid,
                        "order_status" to data.orderStatus
                ))
    }
}

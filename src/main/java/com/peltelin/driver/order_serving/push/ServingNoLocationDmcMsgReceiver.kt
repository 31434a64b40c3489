package com.peltelin.driver.order_serving.push

import qg.MsgReceiver
import com.didi.sdk.business.api.LogFacade
import com.didi.sdk.business.api.TrackApi
import rg.DmcMsg

class ServingNoLocationDmcMsgReceiver : MsgReceiver<ServingNoLocationMsg> {
    override val targetMsgTypes: IntArray = intArrayOf(991005)

    override fun onReceived(dmcMsg: DmcMsg<ServingNoLocationMsg>) {
        LogFacade.getInstance().log("ServingNoLocationDmcMsgReceiver -> ", "msgType = " + targetMsgTypes + ", data = " + dmcMsg.data)
        // A push without data is ignored and not tracked.
        val data = dmcMsg.data ?: return
        // 上报收到服务中无定位推送的埋点
        TrackApi.getInstance().track("hh_tech_serving_no_location_push_resp_ck",
                mapOf(
                        "oid" to data.oid,
                        "order_status" to data.orderStatus
                ))
    }
}

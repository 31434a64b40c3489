/*
 * Handles pushed messages of type 991008 that report an arrived-intercept departure result, and
 * shows the intercept dialog for the current order. onReceived checks, in this order, for a
 * payload, a cached current order, a matching oid, status 1, and an order still in
 * arrived-intercept state. Only then is the payload's json parsed and passed to
 * ArrivedInterceptUtil.
 */
package com.peltelin.driver.order_serving.push

import dmc.DmcListener
import com.didi.sdk.business.api.LogFacade
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.didi.sdk.tools.utils.TextUtil
import com.google.gson.Gson
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.order_serving.serving.util.ArrivedInterceptUtil
import message.DmcMessage

class CommonDialogDmcMsgReceiver : DmcListener<CommonDialogDmcResultMsg> {
    override fun getTargetMsgTypes(): IntArray = intArrayOf(991008)

    override fun onReceived(dmcMsg: DmcMessage<CommonDialogDmcResultMsg>) {
        LogFacade.getInstance().log("CommonDialogDmcMsgReceiver -> ", "msgType = " + targetMsgTypes + ", data = " + dmcMsg.payload)
        val arrivedInterceptDepartResult = dmcMsg.payload ?: return

        val orderInfo: NOrderInfo = OrderCache.getInstance().getCurrentOrder() ?: return

        // This uses contains, so the oid field passes whenever the current order id appears
        // anywhere inside it.
        if (TextUtil.isEmpty(arrivedInterceptDepartResult.oid) || !arrivedInterceptDepartResult.oid.contains(orderInfo.mOrderId)) {
            return
        }

        // A null status or any value other than 1 drops the message.
        if (arrivedInterceptDepartResult.status == null || arrivedInterceptDepartResult.status != 1) {
            return
        }

        // 非到达拦截状态则不做处理
        if (!orderInfo.isArrivedIntercept()) {
            return
        }

        // 此处处理弹窗
        val model: InterceptModel = parseInterceptModel(arrivedInterceptDepartResult.json) ?: return
        ArrivedInterceptUtil.handleIntercept(model)
    }

    /**
     * Returns null for empty input or any parse error, so a malformed payload skips the dialog.
     */
    private fun parseInterceptModel(jsonData: String?): InterceptModel? {
        if (TextUtil.isEmpty(jsonData)) {
            return null
        }
        return try {
            val gson: Gson = Gson()
            gson.fromJson(jsonData, InterceptModel::class.java)
        } catch (e: Throwable) {
            null
        }
    }

}

/*
 * Sends the two drunk-passenger report requests as POSTs with the current session id, each
 * returning what NetRequestManager.request returns. requestReportInfo fetches the question for an
 * order. report sends the driver's answer and names the question by the id that
 * DrunkReportInfo.Data carries. Being an object, it holds no state between the calls.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport

import com.didi.sdk.business.api.AccountApi
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult

/**
 * Drunk-passenger report requests; answers come on the main thread.
 */
object DrunkReportBiz {

    /**
     * All three values are sent as given under oid, question_id and answer_type; the text to show
     * comes back in DrunkReportResult.Data.
     */
    fun report(orderId: String, questionId: String, answerType: String, callback: NetRequestCallback<DrunkReportResult>): Any? {
        val param = NetParam.Builder()
            .setSessionId(AccountApi.getInstance().sessionId)
            .setBaseUrl("dDrunkReport")
            .setRequestType(NetRequestType.POST)
            .setThreadType(ThreadType.MAIN)
            .addParam("oid", orderId)
            .addParam("question_id", questionId)
            .addParam("answer_type", answerType)
            .build()
        return NetRequestManager.getInstance().request(param, callback)
    }

    /**
     * Only the order id is sent; the question comes back in DrunkReportInfo.Data.
     */
    fun requestReportInfo(orderId: String, callback: NetRequestCallback<DrunkReportInfo>): Any? {
        val param = NetParam.Builder()
            .setSessionId(AccountApi.getInstance().sessionId)
            .setBaseUrl("dGetDrunkReportInfo")
            .setRequestType(NetRequestType.POST)
            .setThreadType(ThreadType.MAIN)
            .addParam("oid", orderId)
            .build()
        return NetRequestManager.getInstance().request(param, callback)
    }
}

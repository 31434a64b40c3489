/*
 * Builds one POST to dGetRecommendPassenger with the current session id and the order id, as given
 * even when null. It adds the scene only when one is passed and returns what
 * NetRequestManager.request returns.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.net

import com.didi.sdk.business.api.AccountApi
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse

/**
 * Asks for the recommended-passenger card of a serving order; the answer comes on the main thread.
 */
class RecommendPsgRequest {

    fun request(oid: String?, scene: String?, callback: NetRequestCallback<RecommendPsgResponse?>): Any? {
        val builder = NetParam.Builder()
            .setSessionId(AccountApi.getInstance().sessionId)
            .setBaseUrl("dGetRecommendPassenger")
            .setRequestType(NetRequestType.POST)
            .setThreadType(ThreadType.MAIN)
            .addParam("oid", oid)
        // A null scene leaves the key out, so the backend gets no scene key at all rather than an
        // empty one.
        if (scene != null) {
            builder.addParam("scene", scene)
        }
        return NetRequestManager.getInstance().request(builder.build(), callback)
    }
}

/*
 * Sends a POST request that asks the server to change an order's departure point, using the
 * current session id and the given update id and order id. It requests main-thread callbacks and
 * returns whatever the request manager returns.
 */
package com.peltelin.driver.order_serving.modifydeparture.api

import com.didi.sdk.business.api.AccountApi
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureResultModel

class ModifyDepartureBiz {
    /**
     * 请求更改出发地
     */
    fun updateDeparture(updateId: String?, oid: String?, callback: NetRequestCallback<ModifyDepartureResultModel>?): Any? {
        // Null ids are passed to addParam unchanged, without a check here.
        val mainParam = NetParam.Builder()
                .setSessionId(AccountApi.getInstance().getSessionId())
                .setBaseUrl("dUpdateDeparture")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN).addParam("update_id", updateId)
                .addParam("oid", oid)
                .build()
        // The callback may be null.
        return NetRequestManager.getInstance().request(mainParam, callback)
    }
}

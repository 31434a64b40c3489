/*
 * Builds and sends the scene card request: a POST to the dGetSceneCard path on the host given by
 * HostApi, carrying the order id and the current city id. The result goes to the caller's callback
 * on the main thread.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.net

import com.didi.sdk.business.api.CityInfoProvider
import com.didi.sdk.business.api.HostApi
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse

class SceneCardRequest {

    /**
     * desc: 请求场景化卡片
     *
     **/
    fun requestSceneCard(orderId: String?,callback: NetRequestCallback<SceneCardResponse>): Any? {
        val netParam =
            NetParam.Builder().setHost(HostApi.getInstance().getHost())
                .setBaseUrl("dGetSceneCard").setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("oid", orderId)
                .addParam("city_id", CityInfoProvider.getInstance().getCityId())
                .build()
        // The handle from NetRequestManager is returned untyped as Any?, so the caller gets
        // whatever reference the manager gives for this request.
        val handle = NetRequestManager.getInstance().request(netParam, callback)
        return handle
    }
}

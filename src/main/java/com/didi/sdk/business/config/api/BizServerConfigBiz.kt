/*
 * Sends each request through NetRequestManager with an empty callback adapter, so success and
 * failure are both dropped.
 */
package com.didi.sdk.business.config.api

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter
import com.didi.sdk.foundation.net.NetRequestManager

/**
 * Sends the server-config callback requests; the answer is not used.
 */
object BizServerConfigBiz {

    @JvmStatic
    fun send(param: NetParam) {
        NetRequestManager.getInstance().request(param, object : NetRequestCallbackAdapter<BaseNetResponse>() {})
    }
}

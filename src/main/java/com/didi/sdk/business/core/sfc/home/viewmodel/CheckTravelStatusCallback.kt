/*
 * Wraps the travel-status network callback in one three-argument lambda, and hides the loading
 * indicator before reporting either outcome.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class CheckTravelStatusCallback(val block: (success:Boolean?, status:Int?, msg:String?) -> Unit): NetRequestCallback<CheckTravelStatusResponse>{
    override fun onReceiveError(id: String?, baseNetRes: BaseNetResponse?) {
        LoadingHelper.getInstance().hideLoading()
        // A network error reports false with no status and passes the server message if there is
        // one.
        block(false,null,baseNetRes?.errmsg)
    }

    override fun onReceiveResponse(id: String?, baseNetRes: CheckTravelStatusResponse?) {
        LoadingHelper.getInstance().hideLoading()
        // Success means errno equals zero, so a null response reports false.
        val result = baseNetRes?.errno==0
        block(result, baseNetRes?.data?.status, baseNetRes?.errmsg)
    }
}

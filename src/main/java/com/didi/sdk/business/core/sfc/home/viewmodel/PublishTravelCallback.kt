/*
 * Handles the publish-travel reply. It passes success and the travel id to the caller's lambda and
 * shows a toast on failure. Both paths then record the response errno on the view model.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.SFCPublishTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.getResString

class PublishTravelCallback(private val block: (success:Boolean, travelId:String)->Unit, private val viewModel: SFCHomeViewModel): NetRequestCallback<SFCPublishTravelResponse> {
    override fun onReceiveError(id: String?, baseNetRes: BaseNetResponse?) {
        ToastHelper2.getInstance().showToast(baseNetRes?.errmsg)
        block(false,"")
        viewModel.updateCreateTravelErrno(baseNetRes?.errno)
    }

    override fun onReceiveResponse(id:String?, baseNetRes: SFCPublishTravelResponse?) {
        val res = baseNetRes?.errno == 0
        // The caller hears the result before any toast. The travel id falls back to an empty
        // string when the response or its data lacks one.
        block(res, baseNetRes?.data?.travelId?:"")
        // The toast appears only when the call failed and the online-state service did not handle
        // the error data itself.
        if (!res && !OnlineStateBusinessService.getInstance().handleTravelPublishError(baseNetRes?.data)) {
            // An empty server message is replaced with the generic publish-failure string.
            val errMsg: String? = if (TextUtil.isEmpty(baseNetRes?.errmsg)) {
                (getResString(R.string.hh_sfc_home_publish_travel_fail_tip))
            } else {
                baseNetRes?.errmsg
            }
            ToastHelper2.getInstance().showToast(errMsg)
        }
        viewModel.updateCreateTravelErrno(baseNetRes?.errno)
    }
}

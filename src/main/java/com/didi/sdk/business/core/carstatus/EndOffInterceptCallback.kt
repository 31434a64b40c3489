/*
 * Handles the end-off intercept dialog's buttons. Either button clears EndOffInterveneDialog's
 * intervene-active flag. Confirm first asks the shared OnlineStateBusinessService to show the
 * intervene flow when the intercept data's type is 1.
 */
package com.didi.sdk.business.core.carstatus

import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider

/**
 * 下班拦截弹框点击事件处理
 */
class EndOffInterceptCallback(private val data: OnlineStateServiceProvider.SetOnlineStatusResponse.InterceptData) :
        DialogServiceProvider.DialogCallback<Any?>() {
    override fun onCancel(dialogOrderId: String?, response: Any?, key: String?) {
        EndOffInterveneDialog.setInterveneActive(false)
    }

    override fun onConfirm(dialogOrderId: String?, response: Any?, key: String?) {
        // Only type 1 opens the intervene flow; for any other type, confirm only clears the flag.
        if (data.type == 1) {
            OnlineStateBusinessService.instance().showIntervene(OnlineStateBusinessServiceProvider.EndOffParams.create())
        }
        // The flag is cleared after showIntervene returns, so on type 1 it is still set while that
        // call runs.
        EndOffInterveneDialog.setInterveneActive(false)
    }
}

/*
 * Handles the start-off intercept dialog: confirm hands off to the shared
 * OnlineStateBusinessService through confirmStartOff, and cancel keeps the DialogCallback base
 * behaviour.
 */
package com.didi.sdk.business.core.carstatus

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService

/**
 * 上班拦截弹框点击事件处理
 */
class StartOffInterceptCallback : DialogServiceProvider.DialogCallback<Any?>() {
    override fun onConfirm(dialogOrderId: String?, response: Any?, key: String?) {
        OnlineStateBusinessService.instance().confirmStartOff()
    }
}

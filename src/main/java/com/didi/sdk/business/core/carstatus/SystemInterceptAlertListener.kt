/*
 * Two-button listener for a system intercept alert. When a button's info is present, a click calls
 * the optional result callback's matching onCancel or onConfirm, then opens that button's URL if
 * the URL is not empty. The dialog is dismissed after every click, even when the button info or
 * the callback is null, so a missing button config still closes the alert.
 */
package com.didi.sdk.business.core.carstatus

import android.app.Activity
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.RouteManager
import com.didi.sdk.business.view.dialog.DialogHandle
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.TextUtil

/**
 * 弹窗按钮点击事件监听
 */
internal class SystemInterceptAlertListener(private val confirmButtonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo?,
                                            private val resultCallback: DialogServiceProvider.DialogResultCallback<Any?>?,
                                            private val activity: Activity,
                                            private val dialog: DialogHandle,
                                            private val cancelButtonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo?):KfDialog.ButtonListener {


    /**
     * The callback is told before any URL is opened, and always with null arguments.
     */
    override fun cancel() {
        if (cancelButtonInfo != null) {
            val clickEvent = cancelButtonInfo.clickEvent
                if (resultCallback != null) {
                    resultCallback.onCancel(null,null,null)
                }
            if (!TextUtil.isEmpty(cancelButtonInfo.url)) {
                RouteManager.instance().openUrl(activity, cancelButtonInfo.url)
            }
        }
        dialog.dismiss()
    }

    /**
     * Confirm mirrors cancel, using confirmButtonInfo and onConfirm instead.
     */
    override fun onConfirm() {
        if (confirmButtonInfo != null) {
                val clickEvent = confirmButtonInfo.clickEvent
                if (resultCallback != null) {
                    resultCallback.onConfirm(null, null, null)
                }

            if (!TextUtil.isEmpty(confirmButtonInfo.url)) {
                RouteManager.instance().openUrl(activity, confirmButtonInfo.url)
            }
        }
        dialog.dismiss()
    }



}

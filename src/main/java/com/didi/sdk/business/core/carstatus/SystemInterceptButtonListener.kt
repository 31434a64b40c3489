/*
 * Single-button listener for a system intercept dialog. Confirm calls the optional result
 * callback's onConfirm with null arguments and opens the button's URL when it is not empty. It
 * then dismisses the dialog whether or not button info was given.
 */
package com.didi.sdk.business.core.carstatus

import android.app.Activity
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.RouteManager
import com.didi.sdk.business.view.dialog.DialogHandle
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.TextUtil

/**
 * 系统弹窗按钮点击事件监听
 */
internal class SystemInterceptButtonListener(private val buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo?,
                                             private val resultCallback: DialogServiceProvider.DialogResultCallback<Any?>?,
                                             private val activity: Activity,
                                             private val dialog: DialogHandle):KfDialog.ButtonListener {

    /**
     * Cancel has no effect here; the one button acts only through onConfirm.
     */
    override fun cancel() {
    }

    override fun onConfirm() {
        if (buttonInfo != null) {
            val clickEvent = buttonInfo.clickEvent
            if (resultCallback != null) {
                resultCallback.onConfirm(null, null, null)
            }
            if (!TextUtil.isEmpty(buttonInfo.url)) {
                RouteManager.instance().openUrl(activity, buttonInfo.url)
            }
        }

        // Dismissal sits outside the null check, so a click with no button info still closes the
        // dialog.
        dialog.dismiss()
    }


}

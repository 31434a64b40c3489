/*
 * Listener for the older intercept info dialog, which acts on its confirm button only. Confirm
 * opens right_url when useRight is true and left_url otherwise, then dismisses the dialog; cancel
 * does nothing.
 */
package com.didi.sdk.business.core.carstatus

import com.didi.sdk.business.api.OnlineStateServiceProvider
import android.content.Context
import com.didi.sdk.business.api.RouteManager
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.view.dialog.DialogHandle
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.TextUtil

internal class OldInterceptInfoDialogListener(private val useRight: Boolean,
                                              private val data: OnlineStateServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData,
                                              private val context:Context?,
                                              private val dialog: DialogHandle):KfDialog.ButtonListener {

    /**
     * Cancel neither routes nor dismisses the dialog from this listener.
     */
    override fun cancel() {

    }

    override fun onConfirm() {
        // The URL is typed nullable here, unlike OldInterceptDialogListener, and is checked before
        // routing.
        val url:String? = if (useRight)
            data.right_url
        else
            data.left_url
            // Routing needs both a non-empty URL and a context; without them the dialog is still
            // dismissed below.
            if (!TextUtil.isEmpty(url)&&context!=null)
                RouteManager.instance().openUrl(context, url)

        dialog.dismiss()

    }

}

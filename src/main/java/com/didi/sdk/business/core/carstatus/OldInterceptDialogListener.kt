/*
 * Button listener for the older intercept dialog built from SetOnlineStatusData. The cancel button
 * routes to right_url and the confirm button routes to left_url. Both buttons then dismiss the
 * dialog through the given DialogHandle.
 */
package com.didi.sdk.business.core.carstatus

import com.didi.sdk.business.api.OnlineStateServiceProvider
import android.content.Context
import com.didi.sdk.business.api.RouteManager
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.view.dialog.DialogHandle
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.TextUtil

internal class OldInterceptDialogListener(val data: OnlineStateServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData,
                                          val dialog: DialogHandle,
                                        val context:Context?):KfDialog.ButtonListener {

    override fun cancel() {
        val right_url:String = data.right_url

        openUrl(right_url)

        // Dismissal runs after openUrl, whether or not a route was opened.
        dialog.dismiss()
    }

    override fun onConfirm() {
        val left_url:String = data.left_url

        openUrl(left_url)

        dialog.dismiss()
    }

    /**
     * Routing is skipped when there is no context or the URL is empty; the caller still dismisses
     * the dialog.
     */
    private fun openUrl(url:String){
        if(context!=null&&!TextUtil.isEmpty(url))
            RouteManager.instance().openUrl(context,url)
    }

}

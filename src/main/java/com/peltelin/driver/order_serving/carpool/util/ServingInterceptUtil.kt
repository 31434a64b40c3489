/*
 * Shows one intercept as a non-cancelable dialog with a single primary button, clearing the cached
 * intercept data first.
 */
package com.peltelin.driver.order_serving.carpool.util

import android.app.Activity
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.api.LogFacade
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.didi.sdk.tools.utils.ActivityUtils
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

/**
 * Shows the notice (intercept) the backend attached to the serving orders, once: the notice is
 * cleared from the cached orders when it is shown.
 */
object ServingInterceptUtil {

    fun handleIntercept(activity: Activity?, model: InterceptModel?) {
        // With no model or an invalid activity nothing is shown, and the cached intercept data is
        // left as it is.
        if (model == null || activity == null || ActivityUtils.isActivityInvalid(activity)) {
            return
        }
        LogFacade.getInstance().info("ServingInterceptUtil show intercept " + model.title)
        // Cleared before the dialog opens, whatever the driver then does with the dialog.
        OrderCache.getInstance().clearGeneralInterceptData()
        // A null or empty button text falls back to the app's own string resource.
        val buttonText = if (model.buttonText.isNullOrEmpty()) activity.getString(R.string.hh_main_driver_sdk_i_know) else model.buttonText
        LoadingHelper.getInstance().showDialog(activity, DialogServiceProvider.DialogInfo.Builder()
            .title(model.title)
            .content(model.content)
            .cancelable(false)
            .positiveButton(DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                .text(buttonText)
                .primary(true)
                .build())
            .build())
    }
}

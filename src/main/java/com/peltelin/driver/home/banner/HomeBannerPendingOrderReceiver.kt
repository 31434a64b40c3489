/*
 * Rechecks HomeBanner's pending order when the running-order result broadcast reports -1 or 0; any
 * other result, other action or a null intent is ignored.
 */
package com.peltelin.driver.home.banner

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * 广播接收，读单状态结果
 */
class HomeBannerPendingOrderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        when (intent.action) {
            "action_running_order_result" -> {
                // A missing extra reads as 0, so it also triggers the check.
                when (intent.getIntExtra("param_running_order_result", 0)) {
                    -1, 0 -> HomeBanner.checkPendingOrder()
                }
            }
        }
    }
}

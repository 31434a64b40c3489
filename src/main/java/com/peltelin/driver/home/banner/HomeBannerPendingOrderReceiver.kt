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
                // Each outcome (1 found, 0 none, -1 error) has the banner checked again; a missing
                // extra reads as 0.
                when (intent.getIntExtra("param_running_order_result", 0)) {
                    -1, 0, 1 -> HomeBanner.checkPendingOrder()
                }
            }
        }
    }
}

/*
 * Turns a dialog action into a broadcast for the trip-end page: scheme type 4 asks the page to
 * finish, and otherwise button type 2 asks it to resume its countdown.
 */
package com.didi.sdk.business.core.carstatus

import android.content.Intent
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.foundation.tools.BroadcastUtil

internal class InterceptViewActionListener : DialogServiceProvider.ActionListener {
    override fun onAction(buttonType: Int, schemeType: Int, key: String?) {
        //关闭订单完成页
        if (schemeType == 4) {
            val intent = Intent("action_finish_trip_end_page")
            BroadcastUtil.sendBroadcast(intent)
        } else if (buttonType == 2) {
            //订单完成~页面继续倒计时
            val intent = Intent("action_finish_trip_end_page_resume_countdown")
            BroadcastUtil.sendBroadcast(intent)
        }
    }
}

/*
 * Turns a get-online-status response into car-status side effects, and can also start audio
 * recording. handleGetOnlineResponse acts only when the response is non-null, errno is 0 and data
 * is non-null. Otherwise it does nothing and returns null. When data asks to go offline, it
 * requests end-off on the shared CarStatusManager. Otherwise it sets the online flag and then
 * reports a biz status and sends a broadcast, both chosen from that flag.
 */
package com.didi.sdk.business.core.carstatus

import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.foundation.tools.BroadcastUtil

class CarStateFlavor {

    companion object {
        @JvmStatic
        fun handleGetOnlineResponse(response: OnlineStateServiceProvider.GetOnlineStatusResponse?) = response?.takeIf { it.errno == 0 }?.data?.let { data ->
            CarStatusManager.getInstance().run {
                // A needOffline of 1 takes priority, so in that branch the online flag, biz status
                // and broadcast are left untouched.
                if (data.needOffline == 1) {
                    requestEndOff(false, 3, 99, true, false, false, null)
                } else {
                    setOnline(data.isOnline == 1)
                    // 9999: online, 10000: offline
                    LocationReportBusinessService.getInstance().setBizStatus(
                        if (online) 9999 else 10000
                    )
                    // The action is chosen from online after setOnline, so the broadcast
                    // matches the state just set.
                    BroadcastUtil.sendBroadcast(
                        if (online) "action_start_off_success" else "action_car_status_off", {
                        // The record-permission value from data is carried on whichever of the two
                        // broadcasts is sent.
                        it.putExtra("recordProtocolFlag", data.isRecordPermission)
                    })
                }
            }
        }

        @JvmStatic
        /**
         * 开启音频录制服务
         */
        fun startRecordService() {
            val service = AudioRecordService.getInstance()
            service.startRecord(
                1, AppContextHolder.getInstance().getContext(), null
            )
        }
    }
}

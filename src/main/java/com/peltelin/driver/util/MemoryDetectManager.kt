/*
 * Periodically sends the app's memory figures and current screen name to tracking while a remote
 * config toggle is on. startTimer first cancels any running timer, then creates a countdown that
 * reports on finish and restarts itself, so reports repeat until stopTimer is called. The toggle
 * and the interval are each read once, on first use, and cached for the life of the process.
 */
package com.peltelin.driver.util

import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.ApolloService
import com.didi.sdk.business.api.TrackApi
import com.didi.sdk.tools.utils.TickTimer

/**
 * 内存监测
 *
 * apollo：hhdriver_memory_detect_toggle
 * polling_interval_time Int 本地内存上报间隔时间，单位：秒
 */
object MemoryDetectManager {

    private var timer : TickTimer? = null

    @JvmStatic
    fun stopTimer(){
        timer?.cancel()
        timer = null
    }

    @JvmStatic
    fun startTimer() {
        stopTimer()
        if (mApolloToggle.isEnabled() && mIntervalTime > 0) {
            // With the default of 60 seconds, each countdown runs 60000 ms with 1000 ms ticks, so
            // one report is sent per minute.
            timer = object : TickTimer(mIntervalTime * 1000L, 1000) {
                override fun onFinish() {
                    reportMemoryState()
                    start()
                }

                override fun onTick(millisUntilFinished: Long) {

                }
            }.apply {
                start()
            }
        }
    }

    private fun reportMemoryState() {
        val paramsMap = HashMap<String, Any?>()
        paramsMap["consume_mem"] = PushPacket.getConsumeMemory() / 1024.0
        paramsMap["avail_mem"] = PushPacket.getAvailMemory() / (1024.0 * 1024.0)
        paramsMap["total_mem"] = PushPacket.getTotalMemory() / (1024.0 * 1024.0)
        paramsMap["current_page_name"] = AppContextHolder.getInstance().getCurrentActivity()?.javaClass?.canonicalName
        TrackApi.getInstance().track("tech_hh_app_memory_state_bt", paramsMap)
    }

    private val mApolloToggle by lazy {
        ApolloService.getInstance().get("hhdriver_memory_detect_toggle")
    }

    private val mIntervalTime : Int by lazy {
        mApolloToggle.getInt("polling_interval_time", 60)
    }

}

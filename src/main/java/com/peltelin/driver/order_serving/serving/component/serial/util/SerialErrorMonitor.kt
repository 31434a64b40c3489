/*
 * Pairs a start event (type 1) with the next event for the same order, and reports both, the
 * second one with the elapsed time. The start event is kept in memory and also saved to mStorage
 * as JSON, so it can still be matched after the in-memory copy is gone. Broadcast order outcomes
 * come in through a listener that is registered when the object is first used. Callers can also
 * pass events in directly.
 */
package com.peltelin.driver.order_serving.serving.component.serial.util

import com.didi.sdk.business.api.StorageApi
import com.didi.sdk.business.api.TrackApi
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache
import com.didi.sdk.tools.utils.TextUtil
import com.google.gson.Gson
import com.peltelin.driver.order_serving.serving.model.SerialTrackEvent
import kotlin.jvm.JvmStatic

object SerialErrorMonitor {
    //记录的模型数据存储
    private const val KEY_START_TRACK_INFO = "key_start_track_info"

    /**
     * Only one start is pending at a time. A later type 1 event replaces it, even for a different
     * order, and the earlier start is dropped without a report.
     */
    private var mStartTrackEvent: SerialTrackEvent? = null

    private val mStorage = StorageApi.getInstance().getStorage("hh_serial_error_monitor_start_track_info")

    init {
        // Every broadcast order outcome except onStriveFailed is reported as event type 3,
        // which closes any pending start for that order.
        BroadOrderBusinessService.getInstance().getBroadOrderCache().addListener(object: IBroadOrderCache.IOnBroadOrderResultListener {
            override fun onCanceledFromPush(cancelInfo: BroadOrderResultCancelled) {
                handleTrackEvent(SerialTrackEvent(3, cancelInfo.mOrderId, null, System.currentTimeMillis()))
            }

            override fun onOrderChanged(strivingId: String) {
                handleTrackEvent(SerialTrackEvent(3, strivingId, null, System.currentTimeMillis()))
            }

            override fun onStrived(result: BroadOrderStriveResult) {
                handleTrackEvent(SerialTrackEvent(3, result.orderID, null, System.currentTimeMillis()))
            }

            override fun onStriveSucceed(success: BroadOrderStriveResult) {
                handleTrackEvent(SerialTrackEvent(3, success.orderID, null, System.currentTimeMillis()))
            }

            override fun onStriveFailed(success: BroadOrderStriveResult) {

            }

            override fun onCanceledFromApi(cancelInfo: BroadOrderStriveResult) {
                handleTrackEvent(SerialTrackEvent(3, cancelInfo.orderID, null, System.currentTimeMillis()))
            }
        })
    }

    /**
     * 加入串单冒泡情况的监控
     * 开始后，需要找到和当前路程完全一致的模型
     * 返回时，找到最后一次的原因作为结束
     * 然后生成耗时长度
     */
    @JvmStatic
    fun handleTrackEvent(trackInfo: SerialTrackEvent) {
        // Events with no order id are ignored, and any pending start stays as it is.
        if (TextUtil.isEmpty(trackInfo.oid)) {
            return
        }

        if (trackInfo.eventType == 1) {
            mStartTrackEvent = trackInfo

            //存入信息
            saveStartTrackEvent(mStartTrackEvent)

            // The start itself is reported at once, with a diff of 0.
            trackSerialError(trackInfo.eventType, trackInfo.oid ?: "", trackInfo.timestamp, 0,
                    trackInfo.isSpeedOrder)

            return
        }

        //没有跟踪事件，需要读取存储中的模型数据
        if (null == mStartTrackEvent) {
            // Storage is read only when nothing is held in memory. If it gives null, the oid match
            // below fails.
            mStartTrackEvent = loadStartTrackEvent()
        }

        // An end event for a different order is dropped, and the pending start is kept for its own
        // order's end.
        if (!TextUtil.equals(mStartTrackEvent?.oid, trackInfo.oid)) {
            return
        }

        // A start with no positive timestamp cannot give a duration, so nothing is reported.
        if ((mStartTrackEvent?.timestamp ?: 0L) <= 0L) {
            return
        }

        //重新进行数据上报
        val diffTime = trackInfo.timestamp - (mStartTrackEvent?.timestamp ?: 0L)
        trackSerialError(trackInfo.eventType, trackInfo.oid ?: "", trackInfo.timestamp,
                diffTime, mStartTrackEvent?.isSpeedOrder)

        //上报之后，清理记录对象
        saveStartTrackEvent(null)
        mStartTrackEvent = null
    }

    /**
     * 串单出现异常
     */
    fun trackSerialError(eventType: Int, oId: String, timeMills: Long, diffMills: Long, isSpeedOrder: Boolean? = null) {
        // Millisecond values are cut down to whole seconds. A null or false isSpeedOrder is
        // reported as 0 in both cases.
        val map = mapOf<String, Any>(
                "serial_event_type" to eventType,
                "is_speed_order" to if (isSpeedOrder == true) 1 else 0,
            "oid" to oId,
                "timestamp_sec" to timeMills / 1000,
            "diff_sec" to diffMills/1000
        )

        TrackApi.getInstance().trackEvent("hh_broadorder_serial_error_bt", map)
    }

    /**
     * 存储开始数据
     */
    private fun saveStartTrackEvent(new: SerialTrackEvent?) {
        // A null event is written as Gson's JSON for null, which loads back as null.
        mStorage.putString(KEY_START_TRACK_INFO, Gson().toJson(new))
    }

    /**
     * 加载保存的数据
     */
    private fun loadStartTrackEvent(): SerialTrackEvent? {
        // Any read or parse failure, including malformed stored JSON, is treated as having no
        // saved start.
        return try {
            val trackInfo = mStorage.getString(KEY_START_TRACK_INFO, "")
            Gson().fromJson(trackInfo, SerialTrackEvent::class.java)
        } catch (ex: Throwable) {
            null
        }
    }
}

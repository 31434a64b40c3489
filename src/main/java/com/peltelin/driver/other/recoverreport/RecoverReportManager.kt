/*
 * Reports, through a tracking event, order ids kept from an earlier run, and maintains the stored
 * ids, travel id and timestamp behind that report. reportTerminate reads the stored values and
 * sends them with the current time when ids exist, then starts RecoverReportTimer, which keeps
 * refreshing the timestamp. updateCacheByIntoCharge, used on entering the charge state, rewrites
 * the stored values when a usable order is missing from them. Both methods do nothing when
 * RecoverReportConfig.isApolloEnabled is false.
 */
package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.api.LogFacade
import com.didi.sdk.business.api.TrackApi
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import kotlin.jvm.JvmStatic

object RecoverReportManager {

    const val TAG = "RecoverReportManager -> "

    @JvmStatic
    fun reportTerminate() {
        if (!RecoverReportConfig.isApolloEnabled()) {
            return
        }
        val businessEnv = BusinessEnv.getConfig()
        if (!businessEnv.isReportEnabled()) {
            return
        }
        val oids = ServingRecoverStorage.getOids()
        if (!TextUtil.isEmpty(oids)) {
            val mParams = HashMap<String, Any>()
            mParams["oid"] = oids
            // 最后一次轮询时间
            val lastTime = ServingRecoverStorage.getLastKillTimestamp()
            mParams["lastkill_timestamp"] = lastTime
            mParams["launch_timestamp"] = System.currentTimeMillis() / 1000
            TrackApi.getInstance().trackEvent("hh_driver_terminate_app_bt", mParams)
            LogFacade.l().info(TAG, "上报：oids = $oids, lastTime = $lastTime")
        }
        // 启动定时器
        RecoverReportTimer.startTimer()
    }

    /**
     * 进送驾态时，若有本地未缓存的服务中订单，则更新本地缓存的oids、travelId和时间戳
     */
    @JvmStatic
    fun updateCacheByIntoCharge() {
        if (!RecoverReportConfig.isApolloEnabled()) {
            LogFacade.l().info(TAG, "updateCacheByIntoCharge apollo == false")
            return
        }
        val serverUsableOrders = OrderCache.getInstance().getUsableOrders()
        if (serverUsableOrders.isEmpty()) {
            LogFacade.l().info(TAG, "updateCacheByIntoCharge serving order is empty")
            return
        }

        // 更新缓存信息
        // 本地缓存的oids
        var oids = ServingRecoverStorage.getOids()
        // 上次本地缓存的travelid
        val cacheTravelId = ServingRecoverStorage.getTravelId()
        // The first usable order whose id is not found in the comma-joined oids string causes one
        // rewrite and an immediate return. If every id is already found, nothing is written.
        serverUsableOrders.forEach { orderInfo ->
            val oid = orderInfo.mOrderId
            if (!oids.contains(oid)) {
                val currentTravelId = OrderCache.getInstance().getCurrentOrder()?.travelId()
                // For example, with stored "11,12", the same cached travel id and usable orders
                // 11, 12 and 13, only 13 is appended to give "11,12,13". With a different or empty
                // travel id, the string is replaced by the joined usable ids.
                if (!TextUtil.isEmpty(cacheTravelId) && cacheTravelId == currentTravelId) {
                    // 本地oids含有相同行程老单
                    serverUsableOrders.filter { !oids.contains(it.mOrderId) }.forEach { oids = oids + "," + it.mOrderId }
                } else {
                    // 本地oids为空或者不同行程的老单，oids为线上可用订单
                    oids = serverUsableOrders.joinToString(",") { it.mOrderId }
                }
                val currentTimestamp = System.currentTimeMillis() / 1000
                ServingRecoverStorage.setOids(oids)
                // currentTravelId is null when there is no current order, and it is stored as
                // given.
                ServingRecoverStorage.setTravelId(currentTravelId)
                ServingRecoverStorage.setLastKillTimestamp(currentTimestamp)
                LogFacade.l().info(TAG, "更新本地缓存信息（进送驾态）：oids = $oids, travelId = $currentTravelId, lastTime = $currentTimestamp")
                return
            }
        }
        LogFacade.l().info(TAG, "updateCacheByIntoCharge current all order already exist")
    }

}

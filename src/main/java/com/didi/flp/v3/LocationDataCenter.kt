/*
 * Takes location, sensor, route and order inputs and queues each one as a Runnable on
 * vdrThreadDispatcher(), where the task hands it to JniUtils. The sensor listeners and the GNSS
 * measurement listener are built lazily and then reused, so each unregister or remove call passes
 * the same instance that was registered. ApolloProxy config decides whether GNSS measurements are
 * tracked, whether GPS coordinates are converted and whether Wi-Fi fixes are used. Route ids and
 * raw data also go to GnssMonitor right after being queued.
 */
package com.didi.flp.v3

import android.location.Location
import com.didi.flp.utils.ApolloProxy
import com.didi.flp.utils.LogUtils
import com.didi.flp.v3.jni.JniUtils
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import coord.CoordinateConverter
import app.positioning.GnssDataListener
import app.positioning.GnssHelper
import app.positioning.GnssMonitor

object LocationDataCenter {

    /**
     * These are Lazy delegates, so each listener is built only on first use, and the same instance
     * serves both registration and unregistration.
     */
    private val mVDRSensorListenerDelegate = lazy { VDRSensorListener() }
    private val mVDRSensorListenerV3Delegate = lazy { VDRSensorListenerV3() }
    private val mVDRSensorListener: VDRSensorListener
        get() = mVDRSensorListenerDelegate.value

    private val mVDRSensorListenerV3: VDRSensorListenerV3
        get() = mVDRSensorListenerV3Delegate.value

    /**
     * Each GNSS measurement string goes to JniUtils through the dispatcher, and a null payload is
     * dropped inside the posted task.
     */
    private val gnssMeasurementsListenerDelegate = lazy {
        object : GnssDataListener {
            override fun onGnssData(data: String?) {
                vdrThreadDispatcher().post {
                    if (data != null) {
                        JniUtils.setGNSSMeasurements(data)
                    }
                }
            }
        }
    }

    private val gnssMeasurementsListener
        get() = gnssMeasurementsListenerDelegate.value

    fun startGnssMeasurements() {
        // Start and stop check the same config flag, so when it is off neither call touches
        // GnssMonitor.
        if (ApolloProxy.getInstance().config.gnssMeasurementsEnabled) {
            GnssMonitor.getInstance().addListener(gnssMeasurementsListener)
            LogHelper.debug("addGnssMeasurementsListener")
        }
    }

    fun stopGnssMeasurements() {
        if (ApolloProxy.getInstance().config.gnssMeasurementsEnabled) {
            GnssMonitor.getInstance().removeListener(gnssMeasurementsListener)
            LogHelper.debug("removeGnssMeasurementsListener")
        }
    }

    /**
     * Unlike the try-wrapped calls below, any exception from this call reaches the caller.
     */
    fun unregisterVdrListenerV3() {
        GnssHelper.getInstance().unregisterSensorListener(mVDRSensorListenerV3)
    }

    fun registerVdrListener() {
        GnssHelper.getInstance().registerSensorListener(mVDRSensorListener)
    }

    fun unregisterVdrListener(): Boolean {
        // Any Throwable is caught and returned as false, so the caller gets a result instead of an
        // exception.
        return try {
            GnssHelper.getInstance().unregisterSensorListener(mVDRSensorListener)
            true
        } catch (e: Throwable) {
            false
        }
    }

    fun tryRegisterVdrListenerV3(): Boolean {
        return try {
            GnssHelper.getInstance().registerSensorListener(mVDRSensorListenerV3)
            true
        } catch (e: Throwable) {
            false
        }
    }

    fun clearVdrState() {
        vdrThreadDispatcher().post(ClearVdrStateTask)
    }

    fun setFlag(flag: Int) {
        vdrThreadDispatcher().post(FlagTask(flag))
    }

    fun setOrderStage(orderStage: Int) {
        vdrThreadDispatcher().post(OrderStageTask(orderStage))
    }

    fun setRouteIds(allRouteID: LongArray?, currentRouteID: Long) {
        vdrThreadDispatcher().post(RouteIdsTask(allRouteID, currentRouteID))
        // The route ids also go to GnssMonitor, paired with an empty raw payload.
        GnssMonitor.getInstance().reportRaw(ByteArray(0), allRouteID, currentRouteID)
    }

    /**
     * 全部使用原始GPS位置
     */
    fun onGpsLocation(location: Location) {
        // 原始gps上报前转换坐标
        if (!ApolloProxy.getInstance().config.coordinateTransformDisabled) {
            // Index 0 of the result replaces longitude and index 1 replaces latitude, while
            // altitude stays as it was. The caller's Location object is changed in place before it
            // is posted.
            val wgs84 = CoordinateConverter.convert(
                location.longitude,
                location.latitude,
                location.altitude
            )
            location.longitude = wgs84[0]
            location.latitude = wgs84[1]
        }
        vdrThreadDispatcher().post(GpsLocationTask(location))
    }

    fun onWifiLocation(didiWifiLocation: DidiWifiLocation) {
        // Wi-Fi fixes are logged and dropped unless the experiment check passes.
        if (!ApolloProxy.isLocEnhanceExperimentHit()) {
            LogUtils.log("[FLP] --> isOpenWifiLocationNav:false")
            return
        }

        vdrThreadDispatcher().post(WifiLocationTask(didiWifiLocation))
    }

    fun onOrderStarted(orderStartFlag: Int, orderId: String) {
        vdrThreadDispatcher().post(OrderStartTask(orderStartFlag, orderId))
    }

    fun onRawData(data: ByteArray) {
        vdrThreadDispatcher().post(RawDataTask(data))
        // Raw bytes are reported with an empty route id list and -1 as the current route.
        GnssMonitor.getInstance().reportRaw(data, longArrayOf(), -1)
    }

}

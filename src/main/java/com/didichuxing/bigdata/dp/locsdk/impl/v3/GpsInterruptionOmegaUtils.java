/*
 * Reports GPS fix gaps and provider status changes as tracking events, and keeps a time-keyed log
 * of device and GPS state snapshots. trackInterruption is fed GPS fixes and compares each fix time
 * with the previous one held in lastGpsTime. When the gap is longer than gpsInterruptionThreshold
 * seconds, it sends an event with the stored provider status, the snapshot history and live
 * readings. updateTrackingLog refreshes the static snapshot fields and adds a joined string to
 * gpsStatusInterruptionPeriod, which the next interruption event carries. All state is public
 * static and assigned from outside; until the threshold is set above zero and the map is assigned,
 * no interruption is reported and no snapshot is logged.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;
import android.os.Build;

import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.cache.BoundedSizeMapCache;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;

import device.DeviceInfo;

import app.positioning.AlgoSwitch;

import memory.MemoryUtils;

/**
 * @Description gps中断打点工具类
 */
public class GpsInterruptionOmegaUtils {

    /**
     * gps provider 状态
     */
    public static String gpsProviderStatus = "";

    /**
     * gps provider 字符串
     */
    public static String gpsProviderString = "";

    /**
     * gps Location中收到的时间
     */
    public static long lastGpsTime;

    public static double vmSizeBackup = -1.0;

    /**
     * gps 状态变化的时间
     */
    public static BoundedSizeMapCache<Long, String> gpsStatusInterruptionPeriod;

    /**
     * gps中断的阈值,单位s
     */
    public static double gpsInterruptionThreshold = -1.0;

    /**
     * 状态记录字符串
     */
    public static String trackingLog = "";

    /**
     * 是否位于隧道里面
     */
    public static int isTunnel = -2;

    /**
     * 总卫星数量
     */
    public static int totalSatelliteNum = -1;

    /**
     * 获取位置时使用的卫星数量
     */
    public static int fixLocSatelliteNum = -1;

    /**
     * 当前gps信号强度
     */
    public static float gpsSignalLevel = -1.0F;

    /**
     * 获取位置时的GPS信号强度
     */
    public static float fixLocGpsSignalLevel = -1.0F;

    /**
     * 当前定位开关级别
     */
    public static int locSwitchLevel = -2;

    public static final int ZERO_VALUE = 0;

    public static final int INVALID_VALUE = -1;

    /**
     * Compared with the tunnel state in trackInterruption; a match skips the fix entirely.
     */
    public static final int LEVEL_TWO = 2;

    public static final int LEVEL_ONE = 1;

    /**
     * 订单号
     */
    public static String orderId = "";

    /**
     * 司机状态
     */
    public static int driverState = -1;

    /**
     * 是否在后台，true：在后台，false：在前台
     */
    public static boolean isBackground;

    /**
     * 内存使用大小 单位M
     */
    public static double usedVmSize = -1.0;

    /**
     * 是否是eskf版本 true：是，false:不是
     */
    public static boolean isEskfVersion;

    /**
     * Read for the location switch level; set through setContext, which ignores null, so a stored
     * context is never cleared.
     */
    public static Context context;

    public static final String EVENT_INTERRUPTION = "pub_gps_interruption_bt";

    public static final String EVENT_PROVIDER_STATUS = "pub_gps_provider_status_bt";


    /**
     * Call once per GPS fix in time order; the result depends on lastGpsTime left by the previous
     * accepted call.
     */
    public static void trackInterruption(Location location) {

        // The early returns below skip the lastGpsTime update, so the first fix after they stop
        // applying is measured against the last fix seen before them.
        if (GpsManager.getInstance().getIntervalValue() != DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY.getValue()) {
            return;
        }

        if (FLPManager.getInstance().getTunnelState() == LEVEL_TWO) {
            return;
        }

        if (location == null) {
            return;
        }
        // Both times are epoch millis; with threshold 5 s, a previous fix at 10,000 and this one
        // at 16,500 give 6,500 > 5,000, which is reported.
        long timeInterval = location.getTime() - lastGpsTime;
        // lastGpsTime 0 skips the first fix, and the default threshold of -1 disables reporting.
        if (lastGpsTime > 0 && gpsInterruptionThreshold > 0 &&
                timeInterval > (gpsInterruptionThreshold * 1000) &&
                ApolloProxy.isOmegaTrackEnabled()) {

            HashMap<String, Object> param = new HashMap<>();
            param.put("gps_provider_status", gpsProviderStatus);
            param.put("gps_provider_string", gpsProviderString);
            // The history key is left out while the map is unassigned.
            if (gpsStatusInterruptionPeriod != null) {
                param.put("gps_status_interruption_period", gpsStatusInterruptionPeriod.toString());
            }
            param.put("gps_interruption_time", timeInterval);
            param.put("last_gps_time", lastGpsTime);
            param.put("is_eskf_version", AlgoSwitch.isEskfVersion());
            param.put("build_version_sdk_int", Build.VERSION.SDK_INT);
            param.put("device_model", DeviceInfo.getDeviceModel());
            param.put("is_back_ground", DeviceInfo.isBackground());
            param.put("driver_state", FLPManager.driverState);
            param.put("order_id", FLPManager.orderId);
            param.put("used_vm_size", computeUsedVmSize());
            param.put("loc_switch_level", Utils.getSwitchState(context));
            param.put("is_tunnel", FLPManager.getInstance().getTunnelState());
            param.put("fix_loc_satellite_num", GpsManager.getInstance().getFixLocSatelliteNum());
            param.put("gps_signal_level", GpsManager.getInstance().getGpsSignalLevel());
            param.put("total_satellite_num", GpsManager.getInstance().getTotalSatelliteNum());
            param.put("fix_loc_gps_signal_level", GpsManager.getInstance().getFixLocGpsSignalLevel());
            Omega.trackEvent(EVENT_INTERRUPTION, param);
        }
        // Updated for every fix that passes the checks above, whether or not an event was sent.
        lastGpsTime = location.getTime();
    }

    /**
     * Converts bytes to megabytes rounded to two decimals, e.g. 100,000,000 / 1,048,576 = 95.3674,
     * times 100 rounds to 9537, giving 95.37.
     */
    public static double computeUsedVmSize() {
        return Math.round(MemoryUtils.getUsedMemory()/1024d/1024d*100)/100d;
    }

    /**
     * Sends the given provider values as passed; the static gpsProviderString and
     * gpsProviderStatus fields are not updated here.
     */
    public static void trackProviderStatus(String providerString, String providerStatus) {
        if (ApolloProxy.isOmegaTrackEnabled()) {

            HashMap<String, Object> param = new HashMap<>();
            param.put("gps_provider_string", providerString);
            param.put("gps_provider_status", providerStatus);
            param.put("device_model", DeviceInfo.getDeviceModel());
            param.put("is_eskf_version", AlgoSwitch.isEskfVersion());
            param.put("order_id", FLPManager.orderId);
            param.put("driver_state", FLPManager.driverState);
            param.put("is_back_ground", DeviceInfo.isBackground());
            param.put("build_version_sdk_int", Build.VERSION.SDK_INT);

            Omega.trackEvent(EVENT_PROVIDER_STATUS, param);
        }
    }

    public static void updateTrackingLog() {

        // No-op until the history map is assigned, so the snapshot fields keep their defaults too.
        if (gpsStatusInterruptionPeriod != null) {
            isBackground = DeviceInfo.isBackground();
            usedVmSize = computeUsedVmSize();
            isEskfVersion = AlgoSwitch.isEskfVersion();
            orderId = FLPManager.orderId;
            driverState = FLPManager.driverState;
            if (context != null){
                locSwitchLevel = Utils.getSwitchState(context);
            } else {
                // -2 matches the field default, marking the level as unknown.
                locSwitchLevel = -2;
            }
            isTunnel = FLPManager.getInstance().getTunnelState();
            fixLocSatelliteNum = GpsManager.getInstance().getFixLocSatelliteNum();
            totalSatelliteNum = GpsManager.getInstance().getTotalSatelliteNum();
            gpsSignalLevel = GpsManager.getInstance().getGpsSignalLevel();
            fixLocGpsSignalLevel = GpsManager.getInstance().getFixLocGpsSignalLevel();

            trackingLog = "gps_provider_status:" + gpsProviderStatus +
                    ",gps_provider_string:" + gpsProviderString +
                    ",is_back_ground:" + isBackground +
                    ",used_vm_size:" + usedVmSize +
                    ",is_eskf_version:" + isEskfVersion +
                    ",order_id:" + orderId +
                    ",driver_state:" + driverState +
                    ",loc_switch_level:" + locSwitchLevel +
                    ",is_tunnel:" + isTunnel +
                    ",fix_loc_satellite_num:" + fixLocSatelliteNum +
                    ",gps_signal_level:" + gpsSignalLevel +
                    ",total_satellite_num:" + totalSatelliteNum +
                    ",fix_loc_gps_signal_level:" + fixLocGpsSignalLevel;
            // Keyed by wall-clock millis; the map's toString is what trackInterruption sends as
            // gps_status_interruption_period.
            gpsStatusInterruptionPeriod.put(System.currentTimeMillis(), trackingLog);
        }
    }

    public static void setContext(Context context) {
        if (context == null) {
            return;
        }
        GpsInterruptionOmegaUtils.context = context;
    }

}

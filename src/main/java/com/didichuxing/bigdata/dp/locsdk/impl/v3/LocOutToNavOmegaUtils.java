/*
 * Collects per-window statistics on how often and how late locations reach navigation, and reports
 * them as one analytics event through Omega. recordLocation is the entry point. Each call counts
 * the location and logs any gap of 1500 ms or more since the previous timestamp. Once 15 minutes
 * (900000 ms) have passed since the window start, it builds the event and starts a new window. All
 * state is static and shared: resetStats clears the per-window counters, and resetTimes clears the
 * two timestamps so the next call starts fresh.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;

import device.DeviceInfo;

import app.positioning.AlgoSwitch;

public class LocOutToNavOmegaUtils {
    public static final String LOC_OUTPUT_EVENT = "pub_loc_output_to_nav_bt";
    // 一次上报到下次上报的时间间隔
    public static final long REPORT_INTERVAL_MS = 15 * 60 * 1000;
    // 开始记录的延时阈值
    public static final long MIN_DELAY_MS = 1500;

    // 上次上报omega的时间戳
    public static long lastReportTime = 0;
    // 接收定位次数
    public static int locCount = 0;
    // 上次定位送达nav的时间
    public static long lastLocationTime = 0;
    // 两次定位送达nav的时间差
    public static HashMap<Long, Long> delayInfoMap = new HashMap<>();

    /**
     * Clears per-window data only; lastLocationTime survives, so the gap across a report boundary
     * is still measured.
     */
    public static void resetStats() {
        locCount = 0;
        delayInfoMap.clear();
    }

    public static void resetTimes() {
        lastReportTime = 0;
        lastLocationTime = 0;
    }

    /**
     * Non-positive timestamps are dropped before anything is counted.
     */
    public static void recordLocation(long currentTimeMs) {
        if (currentTimeMs <= 0) {
            return;
        }
        locCount++;
        // 记录延时difference
        long difMs = currentTimeMs - lastLocationTime;
        // The first call has no previous time, so no gap is logged. Example: previous 10000 and
        // current 11600 give 1600, which is at least 1500, so the entry 10000 → 1600 is stored;
        // each key is the start of a gap.
        if (lastLocationTime > 0 && difMs >= MIN_DELAY_MS) {
            // 大于MIN_DELAY_MS视为一次延时
            delayInfoMap.put(lastLocationTime, difMs);
        }
        lastLocationTime = currentTimeMs;
        // 判断是否进行上报
        if (lastReportTime == 0) {
            // 首次进行记录
            lastReportTime = currentTimeMs;
        } else if (currentTimeMs - lastReportTime >= REPORT_INTERVAL_MS) {
            // 上报
            if (AlgoSwitch.isNavOutputReportOn()) {
                // Key names depend on LocCenter.isNonVdrMode, so the two modes report under
                // separate fields; the gap map is sent as its toString text and left out when
                // empty.
                HashMap<String, Object> stats = new HashMap<String, Object>();
                if (LocCenter.isNonVdrMode) {
                    stats.put("loc_total_count", locCount);
                    if (!delayInfoMap.isEmpty()) {
                        stats.put("delay_info_array", delayInfoMap.toString());
                    }
                } else {
                    stats.put("loc_total_count_vdr", locCount);
                    if (!delayInfoMap.isEmpty()) {
                        stats.put("delay_info_array_vdr", delayInfoMap.toString());
                    }
                }

                stats.put("device_model", DeviceInfo.getDeviceModel());
                stats.put("order_id", FLPManager.orderId);
                stats.put("driver_state", FLPManager.driverState);
                stats.put("is_back_ground", DeviceInfo.isBackground());
                Omega.trackEvent(LOC_OUTPUT_EVENT, stats);
            }
            // reset
            lastReportTime = currentTimeMs;
            // The window restarts even when the report switch is off, so counts never span more
            // than one interval.
            resetStats();
        }
    }
}

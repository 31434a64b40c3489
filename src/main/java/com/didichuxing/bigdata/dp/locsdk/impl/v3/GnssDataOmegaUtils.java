/*
 * Static holders for interruption reporting: an event key, a counter that resetInterruptionCount
 * zeroes, and a 15-minute window.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

public class GnssDataOmegaUtils {

    // 中断事件的埋点名
    public static final String PUB_SENSOR_INTERRUPTION_KEY = "pub_sensor_interruption_bt";
    // 中断计数
    public static int interruptionCount;
    public static int interruptionWindowSec = 15 * 60;
    /**
     * 900000 ms, the same span as interruptionWindowSec's 900 s.
     */
    public static final long INTERRUPTION_TIMEOUT_MS = 15 * 60 * 1000;
    public static long lastInterruptionTime;

    public static void resetInterruptionCount() {
        interruptionCount = 0;
    }
}

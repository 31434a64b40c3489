/*
 * Counts accelerometer and gyroscope callbacks in static fields and reports those counts against
 * expected totals as an interruption event. onAcc and onGyro only increment the counts.
 * reportIfIntervalElapsed, driven by caller-supplied timestamps, opens a window on its first call
 * and reports against fixed expectations once 15 minutes have passed. flush reports against an
 * expectation derived from the elapsed wall-clock time and closes the window. trackEvent forwards
 * an event only when AlgoSwitch enables sensor reporting.
 */
package ay;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;

import device.DeviceInfo;

import app.positioning.AlgoSwitch;
import app.positioning.GnssMonitor;

public class SensorMonitor {

    public static final String REGISTER_FAILED_EVENT = "pub_sensor_register_failed_bt";
    public static final String INTERRUPTION_EVENT = "pub_sensor_interruption_bt";
    public static int accCount = 0;
    public static int gyroCount = 0;
    public static long lastReportTime = 0;
    public static long sampleRatePerSecond = 100;
    /**
     * 30 * 60 * 50 = 90,000 samples. The gyroscope expectation uses the same value.
     */
    public static int accExpect = 30 * 60 * 50;
    public static int gyroExpect = 30 * 60 * 50;
    /**
     * 15 * 60 * 1000 = 900,000 ms.
     */
    public static final long INTERVAL_MS = 15 * 60 * 1000;

    public static void onGyro() {
        gyroCount++;
    }

    public static void onAcc() {
        accCount++;
    }

    public static void reportIfIntervalElapsed(long currentTime) {
        // Zero means no window is open. The first call only records the start time and reports
        // nothing.
        if (lastReportTime == 0) {
            lastReportTime = currentTime;
        } else {
            if (currentTime - lastReportTime >= INTERVAL_MS) {
                // For example, 45,000 accelerometer samples against 90,000 expected gives a ratio
                // of 0.5.
                float accRatio = (float) accCount / (float) accExpect;
                float gyroRatio = (float) gyroCount / (float) gyroExpect;
                HashMap<String, Object> params = new HashMap<>();
                params.put("android_acc_real_expect", accCount + "," + accExpect);
                params.put("android_gyro_real_expect", gyroCount + "," + gyroExpect);
                params.put("android_acc_real_ratio_expect", String.valueOf(accRatio));
                params.put("android_gyro_real_ratio_expect", String.valueOf(gyroRatio));
                params.put("device_model", DeviceInfo.getDeviceModel());
                params.put("order_id", GnssMonitor.channelName);
                params.put("driver_state", GnssMonitor.channelId);
                params.put("is_back_ground", DeviceInfo.isBackground());
                // This goes straight to the tracker rather than through trackEvent, so the
                // sensor-report switch does not gate it.
                Omega.trackEvent(INTERRUPTION_EVENT, params);
                // The new window starts at currentTime rather than at the old start plus the
                // interval, so a late call shifts every later window.
                lastReportTime = currentTime;
                reset();
            }
        }
    }

    public static void reset() {
        accCount = 0;
        gyroCount = 0;
    }

    public static void flush() {
        if (lastReportTime != 0) {
            // expected sample count since the last report
            long expect = sampleRatePerSecond * (System.currentTimeMillis() - lastReportTime) / 1000;
            // If less than 10 ms has passed, expect is 0. Then nothing is reported or reset, which
            // avoids a division by zero, and the window stays open.
            if (expect > 0) {
                float accRatio = (float) (accCount) / (float) (expect);
                float gyroRatio = (float) gyroCount / (float) (expect);
                HashMap<String, Object> params = new HashMap<>();
                params.put("android_acc_real_expect", accCount + "," + expect);
                params.put("android_gyro_real_expect", gyroCount + "," + expect);
                params.put("android_acc_real_ratio_expect", String.valueOf(accRatio));
                params.put("android_gyro_real_ratio_expect", String.valueOf(gyroRatio));
                params.put("device_model", DeviceInfo.getDeviceModel());
                params.put("order_id", GnssMonitor.channelName);
                params.put("driver_state", GnssMonitor.channelId);
                params.put("is_back_ground", DeviceInfo.isBackground());
                Omega.trackEvent(INTERRUPTION_EVENT, params);
                // Returning to zero makes the next reportIfIntervalElapsed call open a fresh
                // window.
                lastReportTime = 0;
                reset();
            }
        }
    }

    public static void trackEvent(String eventName, HashMap<String, Object> params) {
        boolean enabled = AlgoSwitch.isSensorReportEnabled();
        if (enabled) {
            Omega.trackEvent(eventName, params);
        }
    }
}

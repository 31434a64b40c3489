/*
 * Sends positioning SDK events through a sampling gate. Each event's sample percentage comes from
 * AlgoSwitch.getSampleRate, keyed by the event id, and shouldSamplePercent draws a random number
 * to decide whether the event is sent. reportInitResult builds an init-result event with an
 * optional message, exception text and sensor lists; the sensors are split at type 0x10000,
 * Android's device-private base, into common and private summaries. The remaining report methods
 * are fixed-name wrappers over trackOmegaEvent.
 */
package ay;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import app.positioning.AlgoSwitch;
import app.positioning.SensorInfo;

public class SensorReporter {

    public static final Random RANDOM = new Random();

    /**
     * A percent of 100 or more always passes, and 0 or less never passes. Otherwise nextInt(100)
     * gives a value from 0 to 99, so 30 passes for 30 of the 100 values.
     */
    public static boolean shouldSamplePercent(int percent){
        if (percent >= 100) {
            return true;
        }
        if (percent <= 0){
            return false;
        }
        return RANDOM.nextInt(100) < percent;
    }

    /**
     * Same rule on a per-mille scale: 5 passes for 0 to 4 out of 0 to 999, which is 0.5%.
     */
    public static boolean shouldSamplePerMille(int perMille) {
        if (perMille >= 1000) {
            return true;
        }
        if (perMille <= 0) {
            return false;
        }
        return RANDOM.nextInt(1000) < perMille;
    }

    public static void reportInitResult(Context context, int err, String msg, Throwable e) {
        Event event = new Event("vdrsdk_init_result");
        event.putAttr("result", err);
        if (!TextUtils.isEmpty(msg)) {
            event.putAttr("msg", msg);
        }
        if (e != null) {
            event.putAttr("e", e.getMessage());
        }
        // A null context leaves out both sensor summaries but still reports the result.
        if (context != null) {
            Map<Integer, String> sensorSummary = SensorInfo.getSensors(context);
            event.putAttr("sensor_common", commonSensorSummary(sensorSummary));
            event.putAttr("sensor_private", privateSensorSummary(sensorSummary));
        }
        reportEvent(event);
    }

    public static String commonSensorSummary(Map<Integer, String> sensors) {
        StringBuilder sb = new StringBuilder();
        if (sensors != null && sensors.size() > 0) {
            for (Map.Entry<Integer, String> entry : sensors.entrySet()) {
                int type = entry.getKey();
                // Standard types are listed as numbers only, each followed by ';', for example
                // "1;4;".
                if (type < 0x10000) {
                    sb.append(type);
                    sb.append(";");
                }
            }
        }
        return sb.toString();
    }

    public static String privateSensorSummary(Map<Integer, String> sensors) {
        StringBuilder sb = new StringBuilder();
        if (sensors != null && sensors.size() > 0) {
            for (Map.Entry<Integer, String> entry : sensors.entrySet()) {
                int type = entry.getKey();
                String name = entry.getValue();
                // Device-private types also carry the sensor name, for example "65537,name;".
                if (type >= 0x10000) {
                    sb.append(type);
                    sb.append(",");
                    sb.append(name);
                    sb.append(";");
                }
            }
        }
        return sb.toString();
    }

    public static void trackOmegaEvent(String eventName, Map attributes){
        // The cast to int drops any fractional part of the configured rate, so 12.9 becomes 12.
        int percent = (int) AlgoSwitch.getSampleRate(eventName);
        if (shouldSamplePercent(percent)) {
            // Null attributes send the bare event name with no attributes.
            if (attributes == null){
                Omega.trackEvent(eventName);
            } else {
                Omega.trackEvent(eventName, attributes);
            }
        }
    }

    public static void reportEvent(Event event){
        // A null event is ignored before any lookup of its id.
        if (event == null) {
            return;
        }
        int percent = (int) AlgoSwitch.getSampleRate(event.getEventId());
        if (shouldSamplePercent(percent)){
            Omega.trackEvent(event);
        }
    }

    public static void reportTcnModelFileError(Map<String, Integer> map) {
       trackOmegaEvent("get_tcn_model_file_err", map);
    }

    public static void reportGpsBearingChange(Map<String, String> params) {
        trackOmegaEvent("vdr_change_gps_bearing", params);
    }

    public static void reportInvalidLocation(HashMap<String, String> params) {
        trackOmegaEvent("vdrsdk_filter_invalid_loc", params);
    }
}

package app.positioning;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.peltelin.driver.util.PrivacyHookUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Maps Sensor type ids to sensor names. */
public class SensorNames {

    /** Returns a map of sensor type -> sensor name for all sensors available on this device; returns an empty map if SensorManager is unavailable. */
    public static Map<Integer, String> getSensorNames(Context context) {
        // Always returns a map, never null. It is empty when the sensor service is missing or the
        // lookup fails.
        Map<Integer, String> result = new HashMap<>();
        try {
            // The service is fetched through PrivacyHookUtil rather than calling
            // context.getSystemService directly.
            SensorManager sm = (SensorManager) PrivacyHookUtil.getSystemServiceHooked(context, Context.SENSOR_SERVICE);
            if (sm == null) return result;
            List<Sensor> sensors = sm.getSensorList(Sensor.TYPE_ALL);
            for (Sensor s : sensors) {
                // Sensors that share a type overwrite each other, so only the last name listed for
                // that type is kept.
                result.put(s.getType(), s.getName());
            }
        } catch (Throwable t) { /* ignore */ }
        return result;
    }
}

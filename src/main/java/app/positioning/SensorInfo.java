/*
 * Lists one entry per sensor type present on the device, read from the sensor service on each
 * call.
 */
package app.positioning;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The device's sensors, by sensor type.
 */
public final class SensorInfo {

    private SensorInfo() {
    }

    /** Sensor type to "name,vendor" of the default sensor of that type; empty without a sensor service. */
    public static Map<Integer, String> getSensors(Context context) {
        Map<Integer, String> sensors = new HashMap<>();
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (manager == null) {
            return sensors;
        }
        for (Sensor sensor : manager.getSensorList(Sensor.TYPE_ALL)) {
            // Only the first sensor listed for a type is kept; later sensors of the same type are
            // skipped.
            if (!sensors.containsKey(sensor.getType())) {
                // Worked: an accelerometer named A by vendor V is stored under its type as "A,V".
                sensors.put(sensor.getType(), sensor.getName() + "," + sensor.getVendor());
            }
        }
        return sensors;
    }
}

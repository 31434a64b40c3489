/*
 * A single shared instance fans raw samples from four hardware sensors out to any number of
 * listeners. The first registration fetches the sensor service and registers this object at game
 * rate for each sensor present. The last unregistration stops them all and forgets the stored
 * timestamps, so after a restart every sensor's first sample counts as new. This class calls only
 * onAcceleration, onGyroscope, onMagnetic and onPressure.
 */
package app.positioning;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.didi.sdk.business.api.AppContextHolder;
import com.peltelin.driver.util.PrivacyHookUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Sensor hub of the VDR engine: while a listener is registered it listens to the accelerometer,
 * gyroscope, magnetometer and barometer and hands each sample on as {x, y, z, gap}, the gap being
 * the microseconds since the previous sample of that sensor (Integer.MAX_VALUE for the first).
 */
public class GnssHelper implements SensorEventListener {

    public interface SensorListener {
        void onGnss(float v, float v1, float v2, long l, long l1);

        void onAcceleration(float[] values);

        void onMagnetic(float[] values);

        void onOrientation(float[] values, long sensorTimeStampNs, long elapsedRealTimeNanos);

        void onGyroscope(float[] values);

        void onLight(float[] values, long whichSensor);

        void onPressure(float[] values);

        void onTemperature(float[] values, long whichSensor);

        void onProximity(float[] values, long whichSensor);

        void onGravity(float[] values, long whichSensor);

        void onLinearAcceleration(float[] values, long whichSensor);

        void onRotation(float[] values, long sensorTimeStampNs, long elapsedRealTimeNanos);

        void onAmbientLight(float[] values, long whichSensor);

        void onUncalibrated(float[] values, long sensorTimeStampNs, long elapsedRealTimeNanos);

        void onGameRotation(float[] values, long sensorTimeStampNs, long elapsedRealTimeNanos);
    }

    /**
     * Created eagerly; all callers share its listener set and timestamps.
     */
    private static final GnssHelper INSTANCE = new GnssHelper();
    private static final int[] SENSOR_TYPES = {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE,
            Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_PRESSURE};

    /**
     * Copy-on-write, so onSensorChanged can iterate without a lock while another thread registers
     * or removes listeners.
     */
    private final CopyOnWriteArraySet<SensorListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Last timestamp per sensor type, in nanoseconds, guarded by this object's lock.
     */
    private final Map<Integer, Long> lastTimestampNs = new HashMap<>();
    private SensorManager sensorManager;

    public static GnssHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void registerSensorListener(SensorListener listener) {
        // Only the listener that makes the set non-empty starts the sensors; adding the same
        // listener twice does nothing.
        if (listeners.add(listener) && listeners.size() == 1) {
            Context context = AppContextHolder.getInstance().getAppContext();
            sensorManager = (SensorManager) PrivacyHookUtil.getSystemServiceHooked(context, Context.SENSOR_SERVICE);
            for (int type : SENSOR_TYPES) {
                // Missing sensors are skipped, so a device without a barometer still delivers the
                // other three.
                Sensor sensor = sensorManager.getDefaultSensor(type);
                if (sensor != null) {
                    sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
                }
            }
        }
    }

    public synchronized void unregisterSensorListener(SensorListener listener) {
        // Sensors stop only when the last listener leaves; removing an unknown listener changes
        // nothing.
        if (listeners.remove(listener) && listeners.isEmpty() && sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
            lastTimestampNs.clear();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int type = event.sensor.getType();
        Long last;
        synchronized (this) {
            // put returns the previous timestamp, so the read and the update form one locked step.
            last = lastTimestampNs.put(type, event.timestamp);
        }
        // Worked: pressure's single value leaves slots 1 and 2 at 0. With samples at 1,000,000 ns
        // and 3,000,000 ns, the gap is 2,000,000 / 1000 = 2000 microseconds.
        float[] values = Arrays.copyOf(event.values, 4);
        values[3] = last == null ? Integer.MAX_VALUE : (event.timestamp - last) / 1000f;
        for (SensorListener listener : listeners) {
            if (type == Sensor.TYPE_ACCELEROMETER) {
                // Each listener gets its own clone, so one listener changing its array cannot
                // affect another.
                listener.onAcceleration(values.clone());
            } else if (type == Sensor.TYPE_GYROSCOPE) {
                listener.onGyroscope(values.clone());
            } else if (type == Sensor.TYPE_MAGNETIC_FIELD) {
                listener.onMagnetic(values.clone());
            } else if (type == Sensor.TYPE_PRESSURE) {
                listener.onPressure(values.clone());
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

/*
 * Collects the latest accelerometer, orientation and pressure readings into fields that callers
 * poll through getters. startCollecting registers listeners from a task given to Schedulers, and
 * stopCollecting unregisters all three. Both run under one fair lock, and the startRequested flag
 * lets a stop cancel a start whose task has not run yet. Readings are the last values delivered
 * and are not reset on stop.
 */
package com.didi.sdk.foundation.tools;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.didi.sdk.tools.utils.Schedulers;
import com.peltelin.driver.util.PrivacyHookUtil;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public final class SensorCollector  {
    public final SensorManager sensorManager;

    /**
     * True from when a start task passes its check until stopCollecting; it becomes true even if
     * the device has none of the three sensors.
     */
    public volatile boolean collecting;
    /**
     * A fair lock hands itself to waiting threads in arrival order, and it keeps listener
     * registration and unregistration from interleaving.
     */
    public final ReentrantLock lock = new ReentrantLock(true);
    /**
     * Whether the most recent request was a start; a queued start task does nothing once a stop
     * has followed it.
     */
    private volatile boolean startRequested;
    /**
     * Last accelerometer reading per axis, in m/s²; 0 until the first event arrives.
     */
    public float accelX;
    public float accelY;
    public float accelZ;
    /**
     * Last orientation angles in degrees, taken from the orientation sensor's three values.
     */
    public float azimuth;
    public float pitch;
    public float roll;
    /**
     * Last pressure reading in hPa.
     */
    public float pressure;

    public final SensorEventListener accelerometerListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            accelX = event.values[0];
            accelY = event.values[1];
            accelZ = event.values[2];
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    public final SensorEventListener orientationListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            azimuth = event.values[0];
            pitch = event.values[1];
            roll = event.values[2];
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    public final SensorEventListener pressureListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            pressure = event.values[0];
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    public SensorCollector() {
        sensorManager = (SensorManager) PrivacyHookUtil.getSystemServiceHooked(AppInfo.getContext(), Context.SENSOR_SERVICE);
    }

    /**
     * The instance is built when SingletonHolder is first initialized, which the JVM does once, on
     * the first call here.
     */
    public static SensorCollector getInstance() {
        return SensorCollector.SingletonHolder.instance;
    }

    public static final class SingletonHolder {
        public static final SensorCollector instance = new SensorCollector();
    }

    public void startCollecting() {
        startRequested = true;
        // startRequested is set before the task is handed to Schedulers.execute, so a stop issued
        // before the task runs can cancel it.
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    lock.lock();
                    // A stopCollecting that ran after this start but before the task cleared the
                    // flag, so nothing is registered.
                    if (!startRequested) {
                        return;
                    }
                    collecting = true;
                    // Each sensor type is looked up separately, so a device missing one type still
                    // registers the others.
                    List<Sensor> accelerometerSensors = sensorManager.getSensorList(
                            Sensor.TYPE_ACCELEROMETER);
                    Sensor accelerometerSensor;

                    if (accelerometerSensors != null && accelerometerSensors.size() > 0) {
                        accelerometerSensor = accelerometerSensors.get(0);
                        // Only the first sensor of each type is used; rate 3 equals
                        // SensorManager.SENSOR_DELAY_NORMAL.
                        sensorManager.registerListener(accelerometerListener, accelerometerSensor, 3);
                    }

                    List<Sensor> orientationSensors = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
                    Sensor orientationSensor;

                    if (orientationSensors != null && orientationSensors.size() > 0) {
                        orientationSensor = orientationSensors.get(0);
                        sensorManager.registerListener(orientationListener, orientationSensor, 3);
                    }

                    List<Sensor> pressureSensors = sensorManager.getSensorList(Sensor.TYPE_PRESSURE);
                    Sensor pressureSensor;
                    if (pressureSensors != null && pressureSensors.size() > 0) {
                        pressureSensor = pressureSensors.get(0);
                        sensorManager.registerListener(pressureListener, pressureSensor, 3);
                    }
                } finally {
                    lock.unlock();
                }
            }
        });
    }

    /**
     * Getters return the newest value seen without locking; after a stop they keep returning the
     * last reading.
     */
    public float getAccelX() {
        return accelX;
    }

    public float getAccelY() {
        return accelY;
    }

    public float getAccelZ() {
        return accelZ;
    }

    public float getAzimuth() {
        return azimuth;
    }

    public float getPitch() {
        return pitch;
    }

    public float getRoll() {
        return roll;
    }

    public float getPressure() {
        return pressure;
    }

    public boolean isCollecting() {
        return collecting;
    }

    public void stopCollecting() {
        try {
            lock.lock();
            // Clearing startRequested under the lock makes any start task still queued return
            // without registering.
            startRequested = false;
            collecting = false;
            // Each unregister sits in its own try, so an exception from one does not skip the
            // others; exceptions are dropped.
            try {
                sensorManager.unregisterListener(accelerometerListener);
            } catch (Exception e) {
            }

            try {
                sensorManager.unregisterListener(orientationListener);
            } catch (Exception e) {
            }

            try {
                sensorManager.unregisterListener(pressureListener);
            } catch (Exception e) {
            }
        } finally {
            lock.unlock();
        }

    }
}

/*
 * Thins raw accelerometer and gyroscope readings to about one output per samplePeriod. Readings
 * that arrive early are averaged, and the mean is emitted once enough time has passed. Each sensor
 * has its own static last value, running sum, count and reference time, so one sensor's calls
 * never touch the other's state, but all callers share each sensor's state. True means the
 * sensor's last array holds a value to use; false means the reading was only added to the sum.
 */
package app.positioning;

/**
 * 传感器采样率保证
 */
public class SensorResampler {

    public static float[] lastAccel = {0, 0, 0};
    public static float[] lastGyro = {0, 0, 0};
    public static float[] sum_accel = {0, 0, 0};
    public static float[] sum_gyro = {0, 0, 0};
    /**
     * Target output spacing in seconds: 0.04 s, or 25 Hz.
     */
    public static double samplePeriod = 0.04;
    public static int count_accel = 0;
    public static int count_gyro = 0;
    public static double timeAccel = 0;
    public static double timeGyro = 0;
    /**
     * A gap longer than this many seconds, in either direction, discards the running sum and
     * restarts from the new reading.
     */
    public static double maxIntervalAccel = 1.0;
    public static double maxIntervalGyro = 1.0;
    /**
     * With samplePeriod 0.04, a reading counts as due once 0.9 × 0.04 = 0.036 s have passed.
     */
    public static final double INTERVAL_THRESHOLD = 0.1;

    public static boolean processAccel(float[] values, long timestamp) {
        // Timestamps are taken as milliseconds and turned into seconds; 12500 becomes 12.5.
        double interval = (double) timestamp / 1e3;
        // A reference time near zero marks the first call, so that reading is passed through as
        // is.
        if (timeAccel < 0.001 || Math.abs(interval - timeAccel) > maxIntervalAccel) {
            lastAccel = values;
            timeAccel = interval;
            sum_accel[0] = 0;
            sum_accel[1] = 0;
            sum_accel[2] = 0;
            count_accel = 0;
            return true;
        }
        // Example: reference 10.000 s and a reading at 10.020 s gives 0.020 < 0.036, so the
        // reading is summed and false is returned; a reading less than 1 s older than the
        // reference also lands here.
        if (interval - timeAccel < samplePeriod * (1 - INTERVAL_THRESHOLD)) {
            sum_accel[0] += values[0];
            sum_accel[1] += values[1];
            sum_accel[2] += values[2];
            count_accel += 1;
        } else if (interval - timeAccel >= samplePeriod * (1 - INTERVAL_THRESHOLD)
                && interval - timeAccel <= samplePeriod * 2) {
            // A reading at 10.040 s falls in the 0.036–0.08 s window: it joins the sum, the mean
            // of, say, two readings becomes lastAccel, and the reference moves to 10.040.
            sum_accel[0] += values[0];
            sum_accel[1] += values[1];
            sum_accel[2] += values[2];
            count_accel += 1;
            lastAccel[0] = sum_accel[0] / count_accel;
            lastAccel[1] = sum_accel[1] / count_accel;
            lastAccel[2] = sum_accel[2] / count_accel;
            sum_accel[0] = 0;
            sum_accel[1] = 0;
            sum_accel[2] = 0;
            count_accel = 0;
            timeAccel = interval;
            return true;
        } else {
            // Between 0.08 s and maxIntervalAccel the gap is too long to average, so the raw
            // reading is emitted and the sum reset.
            lastAccel = values;
            timeAccel = interval;
            sum_accel[0] = 0;
            sum_accel[1] = 0;
            sum_accel[2] = 0;
            count_accel = 0;
            return true;
        }
        return false;
    }

    /**
     * Same rules as processAccel, applied to the gyroscope fields.
     */
    public static boolean processGyro(float[] values, long timestamp) {
        double interval = (double) timestamp / 1e3;
        if (timeGyro < 0.001 || Math.abs(interval - timeGyro) > maxIntervalGyro) {
            lastGyro = values;
            timeGyro = interval;
            sum_gyro[0] = 0;
            sum_gyro[1] = 0;
            sum_gyro[2] = 0;
            count_gyro = 0;
            return true;
        }
        if (interval - timeGyro < samplePeriod * (1 - INTERVAL_THRESHOLD)) {
            sum_gyro[0] += values[0];
            sum_gyro[1] += values[1];
            sum_gyro[2] += values[2];
            count_gyro += 1;
        } else if (interval - timeGyro >= samplePeriod * (1 - INTERVAL_THRESHOLD)
                && interval - timeGyro <= samplePeriod * 2) {
            sum_gyro[0] += values[0];
            sum_gyro[1] += values[1];
            sum_gyro[2] += values[2];
            count_gyro += 1;

            lastGyro[0] = sum_gyro[0] / count_gyro;
            lastGyro[1] = sum_gyro[1] / count_gyro;
            lastGyro[2] = sum_gyro[2] / count_gyro;

            sum_gyro[0] = 0;
            sum_gyro[1] = 0;
            sum_gyro[2] = 0;
            count_gyro = 0;
            timeGyro = interval;
            return true;
        } else {
            lastGyro = values;
            timeGyro = interval;
            sum_gyro[0] = 0;
            sum_gyro[1] = 0;
            sum_gyro[2] = 0;
            count_gyro = 0;
            return true;
        }
        return false;
    }

}

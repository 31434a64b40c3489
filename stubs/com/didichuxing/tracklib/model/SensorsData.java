// Stand-in for the security track SDK (not served): one sample of the three motion sensors.
package com.didichuxing.tracklib.model;

public class SensorsData {
    private final Axis acc = new Axis();
    private final Axis gyro = new Axis();
    private final Axis magn = new Axis();
    private long timeStamp;

    public Axis getAcc() {
        return acc;
    }

    public Axis getGyro() {
        return gyro;
    }

    public Axis getMagn() {
        return magn;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /** x, y, z of one sensor. */
    public static class Axis {
        private final double[] data = new double[3];

        public double[] getData() {
            return data;
        }
    }
}

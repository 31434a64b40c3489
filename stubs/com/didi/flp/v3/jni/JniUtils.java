// Stand-in for the fused-location engine's JNI bridge (native engine, not on this host): keeps the
// latest sensor samples handed to the engine.
package com.didi.flp.v3.jni;

public final class JniUtils {
    private static volatile float[] acceleration;
    private static volatile float[] gyroscope;
    private static volatile float[] orientation;
    private static volatile long lastSampleTimestamp;

    private JniUtils() {
    }

    public static void updateAcceleration(float[] values, long timestamp, long timestampNanos) {
        acceleration = values.clone();
        lastSampleTimestamp = timestamp;
    }

    public static void updateGyroscope(float[] values, long timestamp, long timestampNanos) {
        gyroscope = values.clone();
        lastSampleTimestamp = timestamp;
    }

    public static void updateOrientation(float azimuth, float pitch, float roll, long timestamp) {
        orientation = new float[]{azimuth, pitch, roll};
        lastSampleTimestamp = timestamp;
    }

    /** The engine's DC message endpoint; the real one lives in native code, so an example host stands in. */
    public static String getPushUrl() {
        return "https://loc-dc.example/dc/push";
    }
}

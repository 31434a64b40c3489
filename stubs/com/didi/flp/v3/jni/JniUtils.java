// Stand-in for the fused-location engine's JNI bridge (native engine, not on this host): keeps the
// latest sensor samples handed to the engine.
package com.didi.flp.v3.jni;

/**
 * Keeps the latest sensor samples, GPS and Wi-Fi fixes, raw data, flag, order state and route ids
 * in static volatile fields, each update replacing the last one. Array arguments are cloned before
 * they are stored. Any acceleration, gyroscope or orientation update also sets the shared
 * last-sample timestamp. clearVdrState drops the fixes and motion samples but keeps the raw data,
 * flag, order and route state.
 */
public final class JniUtils {
    private static volatile float[] acceleration;
    private static volatile float[] gyroscope;
    private static volatile float[] orientation;
    private static volatile long lastSampleTimestamp;
    private static volatile double[] gpsLocation;
    private static volatile double[] wifiLocation;
    private static volatile String gnssMeasurements;
    private static volatile byte[] rawData;
    private static volatile int flag;
    private static volatile int orderStage;
    private static volatile int orderStartFlag;
    private static volatile String orderId;
    private static volatile long[] routeIds;
    private static volatile long currentRouteId;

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

    public static void updateGpsLocation(double lon, double lat, double altitude, float accuracy, float bearing, float speed, long time) {
        gpsLocation = new double[]{lon, lat, altitude, accuracy, bearing, speed, time};
    }

    public static void updateWifiLocation(double lon, double lat, float accuracy, long time) {
        wifiLocation = new double[]{lon, lat, accuracy, time};
    }

    public static void setGNSSMeasurements(String measurements) {
        gnssMeasurements = measurements;
    }

    public static void updateRawData(byte[] data) {
        rawData = data.clone();
    }

    public static void setFlag(int value) {
        flag = value;
    }

    public static void setOrderStage(int stage) {
        orderStage = stage;
    }

    public static void setOrderStart(int startFlag, String id) {
        orderStartFlag = startFlag;
        orderId = id;
    }

    public static void setRouteIds(long[] all, long current) {
        routeIds = all.clone();
        currentRouteId = current;
    }

    /** Forgets the fixes and samples held for dead reckoning. */
    public static void clearVdrState() {
        gpsLocation = null;
        wifiLocation = null;
        acceleration = null;
        gyroscope = null;
        orientation = null;
    }
}

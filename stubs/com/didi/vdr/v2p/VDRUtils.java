// Stand-in for the native VDR engine (not rebuilt): its calls from the VDR location provider.
package com.didi.vdr.v2p;

import android.util.Log;

import com.didi.vdr.entity.CarAttitude;
import com.didi.vdr.entity.EKFVdrPosition;
import com.didi.vdr.entity.FLPPosition;
import com.didi.vdr.entity.GPSData;
import com.didi.vdr.entity.Speed;
import com.didi.vdr.entity.VDRElevatedRoadDecRes;
import com.didi.vdr.entity.VDRLinkInfo;
import com.didi.vdr.entity.VDRPosition;

/**
 * It dead-reckons nothing and answers with the last GPS input, stamped by the clock the provider
 * drives. Sensor, model and map inputs are taken and dropped.
 */
public final class VDRUtils {
    public static final float ENGINE_VERSION = 1f;
    /** Status: no fix yet, GPS position. */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_GPS = 1;
    /** Source of a position taken from GPS. */
    public static final int SRC_GPS = 1;

    private static boolean initialised;
    private static GPSData lastGps;
    private static long curUs;
    private static long lastGpsUs;

    private VDRUtils() {
    }

    /** The engine version; negative when no phone type is given. */
    public static synchronized float initDiDiVDR(String phoneType, String trainModelPath, boolean async) {
        if (phoneType == null || phoneType.isEmpty()) {
            return -1;
        }
        initialised = true;
        return ENGINE_VERSION;
    }

    public static synchronized void releaseDiDiVDR() {
        initialised = false;
        lastGps = null;
        curUs = 0;
        lastGpsUs = 0;
    }

    public static void setTimeManagerType(int type) {
        checkInit();
    }

    public static synchronized void setTimeManagerCurUS(long us) {
        curUs = us;
    }

    public static void setTimeManagerCurGPSMS(long ms) {
    }

    public static synchronized void updateGps(GPSData gps) {
        checkInit();
        lastGps = gps;
        lastGpsUs = curUs;
    }

    public static synchronized VDRPosition getPosition(int type) {
        checkInit();
        VDRPosition position = new VDRPosition();
        if (lastGps != null) {
            position.mLon = lastGps.mLon;
            position.mLat = lastGps.mLat;
            position.mAltitude = lastGps.mAltitude;
            position.mLonLatSrc = SRC_GPS;
            position.mAltitudeSrc = SRC_GPS;
            position.mHorizontalAccuracy = lastGps.mAccuracy;
            position.mVerticalAccuracy = lastGps.mAccuracy;
            position.mConfidence4Use = 1;
        }
        return position;
    }

    public static synchronized CarAttitude getCarAttitude(int type, int src) {
        CarAttitude attitude = new CarAttitude();
        if (lastGps != null && lastGps.mBearing >= 0) {
            attitude.mYaw = lastGps.mBearing;
            attitude.mYawVDR = lastGps.mBearing;
            attitude.mYawConfidence = 1;
            attitude.mYawSrc = src;
        }
        return attitude;
    }

    public static synchronized Speed getSpeed(int src) {
        Speed speed = new Speed();
        if (lastGps != null && lastGps.mSpeed >= 0) {
            speed.mSpeed = lastGps.mSpeed;
            speed.mConfidence = 1;
            speed.mSrc = src;
        }
        return speed;
    }

    public static int getCarState() {
        return 0;
    }

    public static float getCarStateConfidence() {
        return 0;
    }

    public static int getPhoneState() {
        return 0;
    }

    public static float getPhoneStateConfidence() {
        return 0;
    }

    /** Milliseconds of the engine clock since the last GPS input. */
    public static synchronized long getTimeGapForLastGpsUpdate() {
        return lastGps == null ? -1 : (curUs - lastGpsUs) / 1000;
    }

    public static synchronized int getVDRStatus() {
        return lastGps == null ? STATUS_NONE : STATUS_GPS;
    }

    public static int getStaticStatus() {
        return 0;
    }

    public static float getRelativeDiffAngle(int type) {
        return 0;
    }

    public static int getRecallState() {
        return 0;
    }

    public static VDRElevatedRoadDecRes getElevatedRoadDetectionResult() {
        return new VDRElevatedRoadDecRes();
    }

    public static synchronized EKFVdrPosition getEKFPostion() {
        EKFVdrPosition position = new EKFVdrPosition();
        if (lastGps != null) {
            position.mLon = lastGps.mLon;
            position.mLat = lastGps.mLat;
            position.mGpsAccuracy = lastGps.mAccuracy;
        }
        return position;
    }

    public static void setTunnelStatus(int status) {
    }

    public static void printSDKLog(String log) {
        Log.i("VDRUtils", log);
    }

    public static void setModelPath(String path) {
    }

    public static void setTcnXgbPath(String path) {
    }

    public static void setTcnDnnPath(String path) {
    }

    public static void setTCNModelPath(String path) {
    }

    public static void setAoeVersion(int version) {
    }

    public static void setSpeedLimit(float low, float high, float lambda, int usePositionSpeed) {
    }

    public static void setPhoneModelCustomParams(long[] params) {
    }

    public static void setMMInfo(VDRLinkInfo linkInfo) {
    }

    public static void setSlopeStatus(int status) {
    }

    public static void updateFLP(FLPPosition position) {
    }

    public static void updateAcceleration(float[] values) {
    }

    public static void updateGyroscope(float[] values) {
    }

    public static void updateMag(float[] values) {
    }

    public static void updatePressure(float[] values) {
    }

    public static void handleSensorException() {
    }

    private static void checkInit() {
        if (!initialised) {
            throw new IllegalStateException("VDR engine not initialised");
        }
    }
}

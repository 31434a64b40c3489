/*
 * Turns phone sensor samples, GPS fixes and fused positions into dead-reckoned vehicle locations
 * by feeding them to the VDRUtils engine and reading its results back. setBizId must supply a
 * phone type before start(), which sets up the engine, registers sensorListener and sets running.
 * The accelerometer handler advances the shared microsecond clocks timestampUs and gpsTimeUs, and
 * the GPS, FLP and location paths all read them. With useTcn set, the constructor also starts a
 * TCN model check that retries on a 2000 ms delay or waits on a connectivity broadcast, giving up
 * after MAX_RETRY_COUNT attempts.
 */
package com.didi.vdr.v2p;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.SensorManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import ay.SensorReporter;

import com.didi.aoe.didivdr.AoeSDK;
import com.didi.aoe.maplib.IFXLicenseManger;
import com.didi.vdr.entity.CarAttitude;
import com.didi.vdr.entity.DidiVDRLocation;
import com.didi.vdr.entity.EKFVdrPosition;
import com.didi.vdr.entity.FLPPosition;
import com.didi.vdr.entity.GPSData;
import com.didi.vdr.entity.GeoPoint;
import com.didi.vdr.entity.Speed;
import com.didi.vdr.entity.VDRElevatedRoadDecRes;
import com.didi.vdr.entity.VDRLinkInfo;
import com.didi.vdr.entity.VDRPosition;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import util.Md5Util2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import device.DeviceInfo;

import com.peltelin.driver.util.PrivacyHookUtil;

import app.positioning.AlgoSwitch;
import vdrcore.EngineVersion;
import app.positioning.GnssHelper;
import app.positioning.ModelFiles;
import app.positioning.SdkLogger;
import vdrcore.VdrConstants;
import app.positioning.VdrListener;
import app.positioning.VdrLocationProvider;

public class DidiVDRLocationProvider extends VdrLocationProvider {
    /**
     * Static, so the flag set by the most recently built instance is the one every instance reads.
     */
    public static boolean useTcn;
    /**
     * Engine version returned by initDiDiVDR, copied into each built location; any negative value
     * makes start() fail.
     */
    public float vdrVersion = 0;
    /**
     * Sensor clock in microseconds, advanced only by accelerometer gaps in handleAcceleration and
     * read to stamp GPS and FLP inputs.
     */
    public long timestampUs = 0;

    /**
     * Sensor gaps above maxGap * 5 (100000) count as abnormal in the three sensor handlers.
     */
    public int maxGap = 20000;
    public boolean running = false;

    public Context context;
    public GnssHelper vdrSensor;
    public List<Float> acceGaps = new ArrayList<>();
    public List<Float> gyroGaps = new ArrayList<>();
    public List<Float> magGaps = new ArrayList<>();
    /**
     * Estimated sensor gaps; -1 means not yet estimated, and sampling into the matching list
     * continues until a positive estimate appears.
     */
    public float accGap = -1, gyroGap = -1, magGap = -1;
    /**
     * Wall-clock milliseconds of the last handled sample per sensor; 0 means none yet, which turns
     * off gap correction for the first sample.
     */
    public long lastAccTime = 0, lastGyroTime = 0, lastMagTime = 0;
    /**
     * gpsTimeUs is seeded from each fix in microseconds and then advanced by accelerometer gaps;
     * lastGpsSentMs keeps the value pushed to the engine increasing.
     */
    public long gpsTimeUs = 0, lastGpsSentMs = 0, lastGpsTime = 0;
    public String phoneType = "";
    /**
     * Makes buildLocation log its first result once; resetState does not set it back, so this
     * happens once per instance.
     */
    public boolean firstUpdate = true;

    public final int sensorTypeCode = SensorManager.SENSOR_DELAY_UI;

    public volatile Handler handler = null;

    /**
     * 隧道状态
     */
    public int tunnelStatus;

    public EngineVersion.TcnVersion tcnVersion = null;

    public boolean fallbackMode = false;

    /**
     * Counts checkTcnModel attempts across network retries and broadcast triggers alike.
     */
    public int retryCount = 0;

    public final int MAX_RETRY_COUNT = 3;

    public boolean aoeEnabled = false;

    /**
     * With a null context it returns before any setup, leaving context, handler, tcnVersion and
     * aoeEnabled at their defaults.
     */
    public DidiVDRLocationProvider(Context context, Handler handler) {
        super();

        if (context == null) {
            return;
        }

        this.context = context;
        this.handler = handler;
        ModelFiles.init(context);
        // tcnVersion must be set before initAoe, which skips the model check and reports 106 when
        // it is null or unknown.
        tcnVersion = EngineVersion.fromVersion(AlgoSwitch.getTcnVersionKey());
        useTcn = AlgoSwitch.getTcnFlags()[0] == 1;
        if (useTcn) {
            // AOE setup failures are only logged, so construction still succeeds without a TCN
            // model.
            try {
                initAoe();
            } catch (Throwable t) {
                logInfo("aoe init fail : " + t.getMessage());
            }
        }
        aoeEnabled = AlgoSwitch.isAoeEnabled();
    }

    /**
     * 接收网络改变的广播
     * <p> 网络由无变有的时候检查模型是否加载
     */
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        // Never set back, so this receiver calls checkTcnModel at most once for the life of the
        // provider, on the first connected broadcast.
        public boolean triggered = false;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //网络变化
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                if (isNetworkConnected(context) && !triggered) {
                    //网络连接
                    checkTcnModel();
                    triggered = true;
                }
            }
        }
    };

    @Deprecated
    @Override
    public void setParams(boolean multi, Map<String, String> params) {
        // do nothing: deprecated interface
    }

    @Override
    public void start() {

        // A second start while running is reported with code 101 and leaves the running engine
        // untouched.
        if (running) {
            SensorReporter.reportInitResult(context, 101, "running=true", null);
            return;
        }

        logVdr("VDR: Recognize phone type: " + phoneType);
        // phoneType comes only from setBizId, so setBizId must be called before start.
        if (phoneType.length() == 0) {
            logInfo("VDR: Unspport phone type!");
            SensorReporter.reportInitResult(context, 102, "unsupported phone type", null);
            return;
        }

        // Phone-specific parameters go to the engine before sensors start and before initDiDiVDR.
        setPhoneModelParams();

        // On failure stopSensor still runs, because startSensor may already have set vdrSensor
        // before the registration threw.
        if (!startSensor()) {
            stopSensor();
            logInfo("VDR: Failed to enable VDR sensor!");
            SensorReporter.reportInitResult(context, 103, "failed to enable vdr sensor", null);
            return;
        }

        // Model assets must be on disk before initDiDiVDR and the model path setters below read
        // them.
        ModelFiles.copyAssetDir(context.getApplicationContext(), "models", ModelFiles.getModelDirectory());

        Throwable initException = null;
        try {
            vdrVersion = VDRUtils.initDiDiVDR(phoneType, ModelFiles.getTrainModelPath(), true);
        } catch (Throwable t) {
            initException = t;
            logInfo("VDR: Failed to init VDR:\n" + Log.getStackTraceString(t));
            // A negative sentinel so that the version check below takes the failure branch and the
            // exception is attached to report 104.
            vdrVersion = -2.1474836E9F;
        }

        if (vdrVersion < 0) {
            logInfo("VDR: Failed to init VDR mVersion=" + vdrVersion);
            stopSensor();
            SensorReporter.reportInitResult(context, 104, "invaild version=" + vdrVersion, initException);
            return;
        } else {
            try {
                // running turns true only after the time manager type is set; if that throws,
                // running stays false and sensors remain registered.
                VDRUtils.setTimeManagerType(1);
                running = true;
                SensorReporter.reportInitResult(context, 0, "succ", null);
            } catch (Throwable e) {
                logInfo("VDR: Failed to init VDR setTimeManagerType fail");
                running = false;
                SensorReporter.reportInitResult(context, 105, "set time manager error", e);
                return;
            }
        }

        // Missing elevated-road or TCN model files are only logged; the engine keeps running
        // without them.
        try {
            VDRUtils.setModelPath(ModelFiles.getElevatedRoadModelPath());
            VDRUtils.setTcnXgbPath(ModelFiles.getTcnXgbModelPath());
            VDRUtils.setTcnDnnPath(ModelFiles.getTcnDnnModelPath());
        } catch (Throwable t) {
            logInfo("VDR: Failed to init elev or TcnXgb model:\n" + Log.getStackTraceString(t));
        }

        setSpeedLimitFromApollo();

        logInfo("VDR: V2P Succeed to start!");

        logInfo("use tcn:" + useTcn);
    }

    /**
     * Reads speed limits from the remote toggle and passes them to the engine; when
     * toggle.sevengrvhr() is false, it logs and returns without touching the engine.
     */
    public final void setSpeedLimitFromApollo() {
        IToggle toggle = Apollo.sevenftmxepisp("vdrsdk_tunnel_speed_limit");
        if (!toggle.sevengrvhr()) {
            logInfo("check SpeedLimit apollo toggle.allow=false");
            return;
        }
        IExperiment exp = toggle.sevenzuthmfa();
        // Each value falls back to its string default, such as "2.78" and "41.67"; a value that
        // fails to parse skips setSpeedLimit entirely.
        try {
            float speedLimitLow = Float.parseFloat(exp.sevenvcclib("speed_low_limit", "2.78"));
            float speedLimitHigh = Float.parseFloat(exp.sevenvcclib("speed_high_limit", "41.67"));
            float speedLimitLambda = Float.parseFloat(exp.sevenvcclib("speed_percent", "0.9"));
            int usePositionSpeed = Integer.parseInt(exp.sevenvcclib("enable_speed_limit", "0"));
            VDRUtils.setSpeedLimit(speedLimitLow, speedLimitHigh, speedLimitLambda, usePositionSpeed);
        } catch (Throwable t) {
            logInfo("set Apollo Speed Limit Error");
        }
    }

    /**
     * Fills a location straight from a raw GPS fix with every engine-derived slot set to 0, src
     * set to 1, and the horizontal accuracy copied into both posa slots.
     */
    public final DidiVDRLocation buildLocationFromGps(Location gps) {
        DidiVDRLocation location = new DidiVDRLocation();

        location.a[0] = gps.getBearing();
        location.a[1] = 0;
        location.a[2] = 0;

        location.ac[0] = 0;
        location.ac[1] = 0;
        location.ac[2] = 0;

        location.as[0] = 0;
        location.as[1] = 0;
        location.as[2] = 0;

        location.pos[0] = gps.getLongitude();
        location.pos[1] = gps.getLatitude();
        location.pos[2] = gps.getAltitude();

        location.posa[0] = gps.getAccuracy();
        location.posa[1] = gps.getAccuracy();

        location.poss[0] = 0;
        location.poss[1] = 0;

        location.phoa[0] = 0;
        location.phoa[1] = 0;
        location.phoa[2] = 0;

        location.phoac[0] = 0;
        location.phoac[1] = 0;
        location.phoac[2] = 0;

        location.s = gps.getSpeed();
        location.sc = 0;
        location.ss = 0;

        location.cs = 0;
        location.csc = 0;

        location.ps = 0;
        location.psc = 0;

        location.tg = gps.getTime();
        location.ts = gps.getTime();

        location.v = vdrVersion;

        location.src = 1;
        return location;
    }

    /**
     * Queries the engine for channel type and assembles one location, returning null whenever any
     * engine call throws or attitude or speed come back null.
     */
    public final DidiVDRLocation buildLocation(int type, long ts, long elapsedRealTime) {
        DidiVDRLocation location = new DidiVDRLocation();

        location.ts = ts;
        location.ts_elapsed_realtime = elapsedRealTime;
        location.v = vdrVersion;

        VDRPosition position = null;
        CarAttitude carAgl = null;
        Speed speed = null;
        try {
            position = VDRUtils.getPosition(type);
            carAgl = VDRUtils.getCarAttitude(type, position.mLonLatSrc);
            speed = VDRUtils.getSpeed(position.mLonLatSrc);
        } catch (Throwable t) {
            return null;
        }

        if (carAgl == null || speed == null) {
            return null;
        }

        // Negative TCN values mean no TCN estimate; otherwise they replace the engine yaw and
        // speed, and yaw source becomes 3.
        if (position.mTCNYaw >= 0) {
            carAgl.mYaw = position.mTCNYaw;
            carAgl.mYawVDR = position.mTCNYaw;
            carAgl.mYawConfidence = position.mTCNYawConfidence;
            carAgl.mYawVDRConfidence = position.mTCNYawConfidence;
            carAgl.mYawSrc = 3;
        }

        if (position.mTCNSpeed >= 0) {
            speed.mSpeed = position.mTCNSpeed;
            speed.mConfidence = position.mTCNSpeedConfidence;
        }

        // (int)(x * 100) / 100f truncates toward zero to two decimals, for example 12.3456 becomes
        // 12.34 and -1.239 becomes -1.23.
        location.a[0] = (int) (carAgl.mYaw * 100) / 100f;
        location.a[1] = (int) (carAgl.mPitch * 100) / 100f;
        location.a[2] = (int) (carAgl.mRoll * 100) / 100f;

        location.ac[0] = (int) (carAgl.mYawConfidence * 100) / 100f;
        location.ac[1] = (int) (carAgl.mPitchConfidence * 100) / 100f;
        location.ac[2] = (int) (carAgl.mRollConfidence * 100) / 100f;

        location.as[0] = carAgl.mYawSrc;
        location.as[1] = carAgl.mPitchSrc;
        location.as[2] = carAgl.mRollSrc;

        location.phoa[0] = (int) (carAgl.mGyroscopeYaw * 100) / 100f;
        location.phoa[1] = (int) (carAgl.mGyroscopePitch * 100) / 100f;
        location.phoa[2] = (int) (carAgl.mGyroscopeRoll * 100) / 100f;

        location.phoac[0] = (int) (carAgl.mGyroscopeYawConfidence * 100) / 100f;
        location.phoac[1] = (int) (carAgl.mGyroscopePitchConfidence * 100) / 100f;
        location.phoac[2] = (int) (carAgl.mGyroscopeRollConfidence * 100) / 100f;

        // Coordinates keep six decimals by the same truncation, for example 116.3974289 becomes
        // 116.397428.
        location.pos[0] = (int) (position.mLon * 1e6) / 1e6;
        location.pos[1] = (int) (position.mLat * 1e6) / 1e6;
        location.pos[2] = (int) (position.mAltitude * 1e6) / 1e6;

        location.poss[0] = position.mLonLatSrc;
        location.poss[1] = position.mAltitudeSrc;

        location.posa[0] = (int) (position.mHorizontalAccuracy * 100) / 100f;
        location.posa[1] = (int) (position.mVerticalAccuracy * 100) / 100f;

        location.confidence4Use = position.mConfidence4Use;

        location.s = (int) (speed.mSpeed * 100) / 100f;
        location.ss = speed.mSrc;
        location.sc = (int) (speed.mConfidence * 100) / 100f;

        int vdrStatus;
        try {
            location.cs = VDRUtils.getCarState();
            location.csc = (int) (VDRUtils.getCarStateConfidence() * 100) / 100f;

            location.ps = VDRUtils.getPhoneState();
            location.psc = (int) (VDRUtils.getPhoneStateConfidence() * 100) / 100f;

            location.tg = VDRUtils.getTimeGapForLastGpsUpdate();

            location.src = VDRUtils.getVDRStatus();
            location.vdr_bearing = location.a[0];
            location.vdr_bearing_confidence = location.ac[0];
            location.staticStatus = VDRUtils.getStaticStatus();

            // The angle difference keeps four decimals, for example 0.123456 becomes 0.1234.
            location.vdr_angle_diff = (int) (VDRUtils.getRelativeDiffAngle(type) * 10000) / 10000f;
            location.vdr_recall_state = VDRUtils.getRecallState();

            vdrStatus = VDRUtils.getVDRStatus();

            // Any throw from these later engine calls also discards the whole location, even
            // though the attitude and position fields are already filled.
            VDRElevatedRoadDecRes res = VDRUtils.getElevatedRoadDetectionResult();
            location.slopeStatus = (int) res.isElevated;
            location.slopeStatusConfidence = res.confidence;
            location.relativeAltitude = res.relativeAltitude;

            DidiVDRLocation extraLoc = new DidiVDRLocation();
            EKFVdrPosition ekfVdrPosition = VDRUtils.getEKFPostion();
            extraLoc.pos[0] = (int) (ekfVdrPosition.mLon * 1e6) / 1e6;
            extraLoc.pos[1] = (int) (ekfVdrPosition.mLat * 1e6) / 1e6;

            extraLoc.ekfGpsAccuracy = ekfVdrPosition.mGpsAccuracy;

            location.extraVdrPos = extraLoc;

        } catch (Throwable throwable) {
            return null;
        }

        // A VDR status of 3 is reported together with the current tunnelStatus, the CSV form of
        // the location and the channel, but the location is still returned.
        if (vdrStatus == 3) {
            String vdrLoc = location.getCSV();
            logVdr("VDR loc filter : tunnel flag is " + tunnelStatus + ";vdr loc is " + vdrLoc);

            HashMap<String, String> map = new HashMap<>();
            map.put("tf", String.valueOf(tunnelStatus));
            map.put("vdrloc", String.valueOf(vdrLoc));
            map.put("channel", String.valueOf(type));
            SensorReporter.reportInvalidLocation(map);

        }

        // Clamps each value: negatives become 0 and values in [0, 0.01) become 0.01, for example
        // -3 becomes 0 and 0.004 becomes 0.01.
        for (int i = 0; i < location.a.length; ++i) {
            if (location.a[i] < 0) {
                location.a[i] = 0;
            } else if (location.a[i] < 0.01f) {
                location.a[i] = 0.01f;
            }
        }
        for (int i = 0; i < location.phoa.length; ++i) {
            if (location.phoa[i] < 0) {
                location.phoa[i] = 0;
            } else if (location.phoa[i] < 0.01f) {
                location.phoa[i] = 0.01f;
            }
        }

        if (firstUpdate) {
            firstUpdate = false;
            String log = "VDR: first update gps " + location.toJson();
            try {
                VDRUtils.printSDKLog(log);
            } catch (Throwable t) {
                // ignore
            }
            logVdr(log);
        }
        return location;
    }

    @Override
    public void stop() {
        // stop() releases the engine, clears the clocks and does nothing when the engine is not
        // running.
        if (!running) {
            return;
        }
        // Sensors are unregistered first so the handlers stop feeding the engine that is released
        // next.
        stopSensor();
        VDRUtils.releaseDiDiVDR();
        running = false;
        logInfo("VDR: Release VDR!");
        // Clears the clocks and gap estimates; the gap sample lists and firstUpdate keep their
        // values.
        resetState();
    }

    @Override
    public void onLinkInfoUpdate(VDRLinkInfo vdrLinkInfo) {
        try {
            // Engine errors are swallowed so that a bad link update never reaches the caller.
            VDRUtils.setMMInfo(vdrLinkInfo);
        } catch (Throwable t) {
            // ignore
        }
    }

    @Override
    public void onLocationChanged(Location gps) {
        if (gps == null) {
            return;
        }

        if (!running) {
            logVdr("VDR: called updateGps but vdr not running");
            return;
        }

        GPSData gpsData = new GPSData();

        gpsData.mLon = gps.getLongitude();
        gpsData.mLat = gps.getLatitude();
        gpsData.mAltitude = gps.getAltitude();
        gpsData.mAccuracy = gps.getAccuracy();
        gpsData.mTimestamps = gps.getTime();

        // A bearing of 360 or more is sent as 0, and a missing bearing or speed is sent as -1.
        if (gps.hasBearing()) {
            gpsData.mBearing = gps.getBearing();
            if (gpsData.mBearing >= 360) {
                gpsData.mBearing = 0;
            }
        } else {
            gpsData.mBearing = -1;
        }

        if (gps.hasSpeed()) {
            gpsData.mSpeed = gps.getSpeed();
        } else {
            gpsData.mSpeed = -1;
        }

        // Seeds the GPS clock from the fix time in microseconds; handleAcceleration then advances
        // it between fixes.
        gpsTimeUs = gps.getTime() * 1000;
        lastGpsTime = gps.getTime();

        Bundle extras = gps.getExtras();
        if (extras != null) {
            // Extras without these keys give -1, the same value the engine gets for a missing
            // bearing.
            gpsData.mUseInFixNumber = extras.getInt("didi_fix_satellite_num", -1);
            gpsData.hdop = extras.getFloat("didi_nmea_gga_hdop", -1f);
        }

        // Overrides the fix time with the sensor clock in milliseconds, so GPS and sensor samples
        // share one time base.
        gpsData.mTimestamps = timestampUs / 1000;

        try {
            VDRUtils.updateGps(gpsData);
        } catch (Throwable t) {
            logVdr("VDR：updateGps error : " + t.getMessage());
        }
    }

    @Override
    public DidiVDRLocation getLocation() {
        if (!running) {
            return null;
        }

        // No location is built until a fix has arrived since the last start or reset, because both
        // GPS clocks are 0 until then.
        if (lastGpsTime == 0 || gpsTimeUs == 0) {
            return null;
        }

        // Stamps the location with the accelerometer-advanced GPS clock in milliseconds, not with
        // the last fix time.
        long filteredTime = gpsTimeUs / 1000;
        DidiVDRLocation location = buildLocation(2, filteredTime, SystemClock.elapsedRealtime());
        if (location == null) {
            return null;
        }

        return location;
    }

    /**
     * With a known TCN version, sets up the AOE SDK and engine version and then starts the model
     * check; otherwise reports 106 and does nothing else.
     */
    public final void initAoe() throws Throwable {
        if (tcnVersion != null && !tcnVersion.isUnknown()) {
            AoeSDK.sevengrvhr().sevengcrszp(context, tcnVersion.getName());

            VDRUtils.setAoeVersion(tcnVersion.getAoeVersion());

            checkTcnModel();

        } else {
            SensorReporter.reportInitResult(context, 106, "unknown tcn version", null);
        }
    }

    /**
     * Each call makes one attempt and counts it, so 2000 ms retries and the connectivity broadcast
     * share the limit of MAX_RETRY_COUNT; once the limit is reached it reports -3.
     */
    public final void checkTcnModel() {
        if (retryCount < MAX_RETRY_COUNT) {

            AoeSDK.sevengrvhr().sevenrbfxobrui(new sevenwxumq.sevengrvhr_2.sevengcrszp_2() {
                @Override
                public void sevengrvhr(boolean b) {
                    // Work after a positive result runs on handler, so it needs a non-null handler
                    // from the constructor.
                    if (b) {
                        // tcn model is ready
                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                String path = AoeSDK.sevengrvhr().sevenzuthmfa();
                                String md5 = Md5Util2.getMd5(path);
                                logVdr(String.format("VDR:tcn model md5: %s;choosed tcn version: %s", md5, tcnVersion == null ? "null" : tcnVersion.toString()));

                                //这里需要调用license
                                IFXLicenseManger licenseManager = IFXLicenseManger.o(context);
                                licenseManager.sevenrhxnjjmm(true);

                                // The path goes to the engine only when licenseManager.q(path) is
                                // true; otherwise error -1 is reported.
                                boolean licenseVer = licenseManager.q(path);
                                if (licenseVer) {
                                    try {
                                        VDRUtils.setTCNModelPath(path);
                                    } catch (Throwable throwable) {
                                        throwable.printStackTrace();
                                    }

                                } else {
                                    reportError(-1, false);
                                }

                                //如果fallback 过就取消网络监听
                                if (fallbackMode) {
                                    unregisterConnectivityReceiver();
                                }
                            }
                        });
                    } else {
                        // With a network the check repeats in 2000 ms; without one the receiver is
                        // registered only the first time, and fallbackMode marks that.
                        if (isNetworkConnected(context)) {//如果能联网 2秒后重试
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    checkTcnModel();
                                }
                            }, 2000);
                        } else if (!fallbackMode) {
                            registerNetworkReceiver();
                            fallbackMode = true;
                            reportError(-2, true);
                        }
                    }
                }
            });

            // Counted as soon as the callback is registered, before any result comes back.
            retryCount++;
        } else {
            // The receiver is only registered in fallback mode, so only then is it unregistered
            // here.
            if (fallbackMode) {
                unregisterConnectivityReceiver();
            }
            reportError(-3, fallbackMode);
        }
    }

    /**
     * Sends the error number with a 0 or 1 monitored flag; the callers here use -1 for a failed
     * license check, -2 for no network and -3 for exhausted retries.
     */
    public final void reportError(int errno, boolean monitor) {
        Map<String, Integer> info = new HashMap<>();
        info.put("err_no", errno);
        info.put("monitored", monitor ? 1 : 0);
        SensorReporter.reportTcnModelFileError(info);
        SdkLogger.getInstance().log("load tcn file fail:" + errno);
    }

    @Override
    public void setMode(int mode) {
        // Kept so that invalid-location reports in buildLocation can include the last tunnel
        // status.
        this.tunnelStatus = mode;
        try {
            VDRUtils.setTunnelStatus(mode);
        } catch (Throwable t) {
            // ignore
        }
    }

    @Deprecated
    @Override
    public void setListener(VdrListener listener) {
        // do nothing: deprecated interface
    }

    public final void setPhoneModelParams() {
        long[] params = AlgoSwitch.getPhoneModelParams();
        // Custom parameters are applied only when both of the first two values are positive.
        if (params[0] > 0 && params[1] > 0) {
            try {
                VDRUtils.setPhoneModelCustomParams(params);
                logInfo(String.format("VDR:model: %s, customization: %d, %d", DeviceInfo.getModel(context), params[0], params[1]));
            } catch (Throwable t) {
                logVdr("VDR: exception when set custom params 4 phone model:\n" + Log.getStackTraceString(t));
                t.printStackTrace();
            }
        }
    }

    /**
     * Returns false if getting the helper or registering the listener throws; start() treats false
     * as a failed start.
     */
    public final boolean startSensor() {
        try {
            vdrSensor = GnssHelper.getInstance();
            vdrSensor.registerSensorListener(sensorListener);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    public final void stopSensor() {
        if (null != vdrSensor) {
            vdrSensor.unregisterSensorListener(sensorListener);
            vdrSensor = null;
        }
    }

    /**
     * Converts the fix's elapsed-realtime nanoseconds to milliseconds, for example 5,000,000,000
     * ns gives 5000 ms; without a fix it uses the current elapsed realtime.
     */
    public final long getElapsedMillis(Location gps) {
        if (gps != null) {
            return gps.getElapsedRealtimeNanos() / 1000000;
        }
        return SystemClock.elapsedRealtime();
    }

    /**
     * Forwards only acceleration, magnetic, gyroscope and pressure samples, ignoring null arrays;
     * the other callbacks are left empty.
     */
    public GnssHelper.SensorListener sensorListener = new GnssHelper.SensorListener() {
        @Override
        public void onGnss(float v, float v1, float v2, long l, long l1) {
            // no need to handle this
        }

        @Override
        public void onAcceleration(float[] values) {
            if (values != null) {
                handleAcceleration(values);
            }
        }

        @Override
        public void onMagnetic(float[] values) {
            if (values != null) {
                handleMagnetic(values);
            }
        }

        @Override
        public void onOrientation(float[] values, long sensorTimeStampNs, long elapsedRealTimeNanos) {
            // no need to handle this
        }

        @Override
        public void onGyroscope(float[] values) {
            if (values != null) {
                handleGyroscope(values);
            }
        }

        @Override
        public void onLight(float[] values, long whichSensor) {
            // no need to handle this
        }

        @Override
        public void onPressure(float[] values) {
            if (values != null) {
                updatePressure(values);
            }
        }

        @Override
        public void onTemperature(float[] values, long whichSensor) {
            // no need to handle this
        }

        @Override
        public void onProximity(float[] values, long whichSensor) {
            // no need to handle this
        }

        @Override
        public void onGravity(float[] values, long whichSensor) {
            // no need to handle this
        }

        @Override
        public void onLinearAcceleration(float[] values, long whichSensor) {
            // no need to handle this
        }

        @Override
        public void onRotation(float[] values, long sensorTimeStampNs, long elapsedRealTimeNanos) {
            // no need to handle this
        }

        @Override
        public void onAmbientLight(float[] values, long whichSensor) {
            // no need to handle this
        }

        @Override
        public void onUncalibrated(float[] values, long sensorTimeStampNs, long elapsedRealTimeNanos) {
            // no need to handle this
        }

        @Override
        public void onGameRotation(float[] values, long sensorTimeStampNs, long elapsedRealTimeNanos) {
            // no need to handle this
        }
    };

    public final void updatePressure(float[] values) {
        // values[3] is gap
        if (values[3] == Integer.MAX_VALUE) {
            return;
        }
        try {
            VDRUtils.updatePressure(values);
        } catch (Throwable t) {
            // ignore
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setState(int state) {
        try {
            VDRUtils.setSlopeStatus(state);
        } catch (Throwable t) {
            // ignore
        }
    }

    /**
     * Returns -1 until at least 200 samples are stored, so callers keep adding samples; at 200 or
     * more it averages them and clears the list.
     */
    public static float averageGapAndClear(List<Float> gaps) {
        float sum = -1;
        if (gaps.size() < 200) {
            return -1;
        }

        for (int i = 0; i < gaps.size(); ++i) {
            sum += (gaps.get(i) / 1000);
        }

        float ret = sum / gaps.size() * 1000;
        gaps.clear();
        return ret;
    }

    /**
     * Slot 3 carries the gap since the previous sample in the same unit as timestampUs
     * (microseconds); only this handler advances the shared clocks.
     */
    public final void handleAcceleration(float[] event) {
        // values[3] is gap
        if (event[3] == Integer.MAX_VALUE) {
            return;
        }
        long now = System.currentTimeMillis();
        // Only gaps in (0, 100000) are sampled, and sampling stops once the estimate is positive.
        if (accGap < 0 && event[3] < maxGap * 5 && event[3] > 0) {
            acceGaps.add(event[3]);
            accGap = averageGapAndClear(acceGaps);
            if (accGap > 0) {
                logVdr("[VDR] acce estimated gap " + accGap);
            }
        }
        // An abnormal gap is replaced by the estimate, or by the wall-clock difference in
        // microseconds, for example 1000 ms to 1250 ms gives 250000.
        if (lastAccTime != 0 && event[3] > maxGap * 5) {

            if (accGap > 0) {
                logVdr("[VDR] acce time gap exception, adjust by estimated gap from " + event[3] + " to " + accGap);
                event[3] = accGap;
            } else {
                float adjustedGap = (now - lastAccTime) * 1000L;
                logVdr("[VDR] acce time gap exception, adjust by system time from " + event[3] + " to " + adjustedGap);
                event[3] = adjustedGap;
            }
        }
        // The clock advances before the sample is sent, so the engine's current time matches this
        // sample.
        timestampUs += (long) event[3];
        try {
            VDRUtils.setTimeManagerCurUS(timestampUs);
            VDRUtils.updateAcceleration(event);
        } catch (Throwable t) {
            // ignore
        }
        lastAccTime = now;
        if (gpsTimeUs > 0) {
            gpsTimeUs += (long) event[3];
            // Only a value larger than the last one sent goes to the engine, so the GPS time it
            // receives never moves backwards.
            long gpsTimeMs = (long) (gpsTimeUs / 1e6 - 0.2);
            if (gpsTimeMs > lastGpsSentMs) {
                try {
                    VDRUtils.setTimeManagerCurGPSMS(gpsTimeMs * 1000);
                } catch (Throwable t) {
                    // ignore
                }
                lastGpsSentMs = gpsTimeMs;
            }
        }
    }

    /**
     * Magnetic samples do not advance any clock; an abnormal gap is corrected like the
     * accelerometer one.
     */
    public final void handleMagnetic(float[] event) {
        // values[3] is gap
        if (event[3] == Integer.MAX_VALUE) {
            return;
        }
        long now = System.currentTimeMillis();
        if (magGap < 0 && event[3] < maxGap * 5 && event[3] > 0) {
            magGaps.add(event[3]);
            magGap = averageGapAndClear(magGaps);
            if (magGap > 0) {
                logVdr("[VDR] gyro estimated gap " + magGap);
            }
        }
        if (lastMagTime != 0 && event[3] > maxGap * 5) {

            // An abnormal gap more than 1000 ms after the previous sample is reported to the
            // engine as a sensor exception, and the gap is passed on unchanged.
            if (now - lastMagTime > 1000) {
                try {
                    VDRUtils.handleSensorException();
                } catch (Throwable t) {
                    // ignore
                }
                logVdr("[VDR] handleSensorException 1s");

            } else {
                if (magGap > 0) {
                    event[3] = magGap;
                } else {
                    event[3] = (now - lastMagTime) * 1000L;
                }
            }
        }
        try {
            VDRUtils.updateMag(event);
        } catch (Throwable t) {
            // ignore
        }
        lastMagTime = now;
    }

    /**
     * Zeroing gpsTimeUs and lastGpsTime stops getLocation, and zeroing gpsTimeUs also stops
     * GPS-clock updates, until the next fix arrives.
     */
    public final void resetState() {
        lastGpsSentMs = 0;
        gpsTimeUs = 0;

        accGap = -1;
        gyroGap = -1;
        magGap = -1;

        lastAccTime = 0;
        lastGyroTime = 0;
        lastMagTime = 0;

        timestampUs = 0;

        lastGpsTime = 0;
    }

    /**
     * Handles gyroscope samples the same way as magnetic ones, with their own gap estimate and
     * timestamp, and does not advance any clock.
     */
    public final void handleGyroscope(float[] event) {
        // values[3] is gap
        if (event[3] == Integer.MAX_VALUE) {
            return;
        }
        long now = System.currentTimeMillis();
        if (gyroGap < 0 && event[3] < maxGap * 5 && event[3] > 0) {
            gyroGaps.add(event[3]);
            gyroGap = averageGapAndClear(gyroGaps);
            if (gyroGap > 0) {
                logVdr("[VDR] gyro estimated gap " + gyroGap);
            }
        }
        if (lastGyroTime != 0 && event[3] > maxGap * 5) {

            if (now - lastGyroTime > 1000) {
                try {
                    VDRUtils.handleSensorException();
                } catch (Throwable t) {
                    // ignore
                }
                logVdr("[VDR] handleSensorException 1s");
            } else {
                if (gyroGap > 0) {
                    event[3] = gyroGap;
                } else {
                    event[3] = (now - lastGyroTime) * 1000L;
                }
            }
        }
        try {
            VDRUtils.updateGyroscope(event);
        } catch (Throwable t) {
            // ignore
        }
        lastGyroTime = now;
    }

    @Override
    public void setBizId(String bizId) {
        // The only source of phoneType; an empty string makes start() report 102.
        phoneType = bizId;
    }

    @Override
    public void onPositionChanged(FLPPosition flpPosition) {
        if (!running) {
            return;
        }

        try {
            // Restamps the fused position with the sensor clock in milliseconds before it goes to
            // the engine.
            flpPosition.setTimestamp(timestampUs / 1000);
            VDRUtils.updateFLP(flpPosition);
        } catch (Throwable t) {
            // ignore
        }
    }

    @Override
    public void setMatchedRoute(GeoPoint[] points) {
        // do nothing: deprecated interface
    }

    /**
     * Returns true only when an active network is both available and connected; a null manager or
     * no active network gives false.
     */
    public final boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) PrivacyHookUtil.getSystemServiceHooked(context,
                Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable() && mNetworkInfo.isConnected();
            }
        }
        return false;
    }

    public void registerNetworkReceiver() {
        if (context == null) {
            return;
        }

        try {
            IntentFilter f = new IntentFilter();
            f.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Registration errors are swallowed, so checkTcnModel sets fallbackMode even when the
            // receiver is not registered.
            context.registerReceiver(connectivityReceiver, f);
        } catch (Exception e) {
            // ignore
        }
    }

    public void unregisterConnectivityReceiver() {
        if (context == null) {
            return;
        }

        try {
            // Android throws when the receiver is not registered; that exception is swallowed
            // here.
            context.unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            // ignore
        }
    }

    public final void logVdr(String logContent) {
        SdkLogger.getInstance().log(logContent);
        if (VdrConstants.LOG_ENABLED) {

        }
    }

    public final void logInfo(String logContent) {
        SdkLogger.getInstance().log(logContent);
    }
}

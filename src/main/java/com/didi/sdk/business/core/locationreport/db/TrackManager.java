/*
 * Caches billing-point location tracks in a local database keyed by the driver's encrypted phone,
 * and controls when tracks are captured. init registers login and locate-state listeners: a login
 * success or a logout clears the cache, while locate start and stop, each delayed by one second,
 * add or remove a location listener together with sensor collection. Each location result that
 * passes the login and phone checks becomes a Track and is inserted on the single worker thread
 * EXECUTOR, which also runs the load, trim and clear operations, so all database work here runs
 * one task at a time in submission order.
 */
package com.didi.sdk.business.core.locationreport.db;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.api.CityInfoProvider;
import com.didi.sdk.business.api.LocationModels;
import com.didi.sdk.business.api.LoginStateListeners;
import com.didi.sdk.business.api.TrackApi;
import com.didi.sdk.business.core.locationreport.LocationReportBusinessServiceProviderImpl;
import com.didi.sdk.business.core.locationreport.LocationReportFlavor;
import com.didi.sdk.foundation.tools.SensorCollector;
import com.didi.sdk.tools.utils.PhoneCrypto;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.TextUtil;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import locationpoint.ExtraPointInfo;
import locationpoint.PointIdResolver;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

/**
 * 计费点处理
 * a.负责本地缓存计费点
 */
public final class TrackManager {

    public static final String TAG = "TrackManager -> ";

    /**
     * One named worker thread runs every database task here, so inserts, deletes and queries never
     * overlap. The handler sees only exceptions from tasks started with execute, such as inserts;
     * tasks started with submit keep their exception inside the returned Future.
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            Thread t = new Thread(runnable, "TrackManagerThread");
            t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    TrackApi.getInstance().reportError("driver_track", e);
                    LocationReportBusinessServiceProviderImpl.logError(TAG, "计费点处理线程异常!", e);
                }
            });
            return t;
        }
    });

    public static final TrackLocateStateListener locateStateListener = new TrackLocateStateListener();

    public static final LoginStateListeners.LoginStateListener loginStateListener = TrackManager::onLoginStateChanged;

    public static final LoginStateListeners.LoginSuccessListener loginSuccessListener = TrackManager::onLoginSuccess;

    private TrackManager() {
    }

    /**
     * Must run before caching works at all: until these three listeners are registered, no login
     * change clears the cache and no locate start begins saving.
     */
    public static void init() {
        BusinessEnv businessEnv = BusinessEnv.getInstance();
        businessEnv.addLoginStateListener(loginStateListener);
        businessEnv.addLoginSuccessListener(loginSuccessListener);
        CityInfoProvider.getInstance().addLocateStateListener(locateStateListener);
    }

    public static String getEncryptedPhone() {
        String phone = BusinessEnv.getInstance().getPhone();
        // Returns null for an empty phone; the location callback then drops the point, and
        // queryUnreported receives null as the phone.
        return !TextUtil.isEmpty(phone) ? PhoneCrypto.encrypt(phone) : null;
    }

    public static Future<List<Track>> loadUnreportedTracksAsync() {
        return EXECUTOR.submit(TrackManager::loadUnreportedTracks);
    }

    public static List<Track> loadUnreportedTracks() throws Exception {
        // Reads only rows for the current encrypted phone, capped at the flavor's report limit;
        // the log prints 0 when the result is null.
        List<Track> tracks = DriverDatabase.getInstance().queryUnreported(getEncryptedPhone(), LocationReportFlavor.getReportLimit());
        LocationReportBusinessServiceProviderImpl.logInfo(TAG, "加载到未上报的计费点缓存 " + (tracks != null ? tracks.size() : 0) + "条");
        return tracks;
    }

    /**
     * Given 120, rows whose sequence number is at most 120 are removed, as the log states, while
     * rows saved later stay cached.
     */
    public static Future<Integer> removeTracksUpToAsync(final long lastOldestId) {
        return EXECUTOR.submit(() -> removeTracksUpTo(lastOldestId));
    }

    public static Integer removeTracksUpTo(long id) throws Exception {
        int count = DriverDatabase.getInstance().deleteUpTo(id);
        LocationReportBusinessServiceProviderImpl.logInfo(TAG, "移除了" + count + "条序列号<=" + id + "的计费点数据");
        return count;
    }

    public static Future<Integer> clearCacheAsync() {
        return EXECUTOR.submit(TrackManager::clearCache);
    }

    public static Integer clearCache() throws Exception {
        int count = DriverDatabase.getInstance().deleteAll();
        LocationReportBusinessServiceProviderImpl.logInfo(TAG, "清空计费点缓存，共移除" + count + "条数据");
        return count;
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }

    /**
     * A fresh login and a logout both wipe the whole cache, so points cached under one account are
     * not kept after an account change.
     */
    public static void onLoginSuccess() {
        LocationReportBusinessServiceProviderImpl.logInfo(TAG, "计费点模块监听到登录成功");
        clearCacheAsync();
    }

    public static void onLoginStateChanged(boolean isLogin) {
        // Only the logged-out transition acts here; isLogin true is ignored because onLoginSuccess
        // handles logins.
        if (!isLogin) {
            LocationReportBusinessServiceProviderImpl.logInfo(TAG, "计费点模块监听到退出登录");
            clearCacheAsync();
        }
    }

    public static void onLocateStart() {
        TrackManager.startSaving();
    }

    public static void onLocateStop() {
        TrackManager.stopSaving();
    }

    public static String resolvePhone(String phoneEncrypted) {
        String phone = BusinessEnv.getInstance().getPhone();
        // Reverses encryption only for the current user: if phoneEncrypted equals the encrypted
        // current phone, the plain phone is returned; otherwise the encrypted value comes back
        // unchanged, so another account's number is never shown in plain form.
        return !TextUtil.isEqual(phoneEncrypted, PhoneCrypto.encrypt(phone)) ? phoneEncrypted : phone;
    }

    public static void startSaving() {
        TrackSaver.register();
    }

    public static void stopSaving() {
        TrackSaver.unregister();
    }

    public static class TrackSaver {

        /**
         * Drops null results, logged-out states and a missing phone, and takes the encrypted phone
         * on the callback thread before handing off, so the stored phone is the account's phone at
         * the time the point was received.
         */
        public static final LocationModels.LocationListener locationListener = new LocationModels.LocationCallback() {
            @Override
            public void onLocationReceived(LocationModels.LocationResult result) {

                if (result == null) {
                    LocationReportBusinessServiceProviderImpl.logInfo(TAG, "取消收集计费点数据.(数据为空)");
                    return;
                }

                if (!BusinessEnv.getInstance().isLoggedIn()) {
                    LocationReportBusinessServiceProviderImpl.logInfo(TAG, "取消收集计费点数据.(账户已退出)");
                    return;
                }

                final String encryptedPhone = getEncryptedPhone();
                if (encryptedPhone == null || TextUtils.isEmpty(encryptedPhone)) {
                    LocationReportBusinessServiceProviderImpl.logInfo(TAG, "取消收集计费点数据.(账户手机号信息为空)");
                    return;
                }

                getExecutor().execute(makeTask(encryptedPhone, result));
            }

            private Runnable makeTask(final String encryptedPhone, final LocationModels.LocationResult result) {
                return () -> {
                    // The location is cast to DIDILocation; order data and the sensor snapshot are
                    // read when this task runs on the worker thread, not when the point was
                    // received.
                    Track track = TrackSaver.createTrack(encryptedPhone, (DIDILocation) result.getLocation());
                    long rowId = DriverDatabase.getInstance().insertTrack(track);
                    // insertTrack reports failure with -1; the failure is only logged and the
                    // point is not retried.
                    if (-1 == rowId) {
                        LocationReportBusinessServiceProviderImpl.logInfo(TAG, "插入计费点数据异常！！phone = " + resolvePhone(track.phone) + ", track_id = " + (track.orderData != null ? track.orderData.trackId : null));
                    }
                };
            }
        };

        public static Track createTrack(String phoneEncrypted, DIDILocation location) {
            return buildTrack(phoneEncrypted, location);
        }

        @NonNull
        public static Track buildTrack(@NonNull String phoneEncrypted, @NonNull DIDILocation loc) {
            Track track = new Track();
            track.phone = phoneEncrypted;
            track.mapExtraPointData = PointIdResolver.getInstance().resolveId(new ExtraPointInfo(loc));
            track.orderData = Track.OrderData.fromCurrentOrder();
            track.locationData = Track.LocationData.fromLocation(loc);
            track.sensorData = Track.SensorData.fromSensor(SensorCollector.getInstance());
            return track;
        }

        public static void register() {
            registerCallback();
        }

        public static void unregister() {
            unregisterCallback();
        }

        public static void registerCallback() {
            LocationReportBusinessServiceProviderImpl.logInfo(TAG, "计费点模块注册定位回调");
            // Sensor collection starts and stops together with the location listener, so tracks
            // carry sensor data gathered only while saving is on.
            SensorCollector.getInstance().startCollecting();
            CityInfoProvider.getInstance().addLocationListener(locationListener);
        }

        public static void unregisterCallback() {
            LocationReportBusinessServiceProviderImpl.logInfo(TAG, "计费点模块反注册定位回调");
            SensorCollector.getInstance().stopCollecting();
            CityInfoProvider.getInstance().removeLocationListener(locationListener);
        }
    }

    /**
     * Delays locate start and stop by one second: each event cancels the pending opposite task
     * before posting its own, so a start followed by a stop within 1000 ms runs only the stop task
     * and saving stays off.
     */
    public static class TrackLocateStateListener implements LocationModels.LocateStateCallback {

        public final Runnable onStartTask = TrackManager::onLocateStart;

        public final Runnable onStopTask = TrackManager::onLocateStop;

        private TrackLocateStateListener() {
        }

        @Override
        public void onLocateStart() {
            Schedulers.removeCallbacks(onStopTask);
            Schedulers.postDelayed(onStartTask, 1000L);
        }

        @Override
        public void onLocateStop() {
            Schedulers.removeCallbacks(onStartTask);
            Schedulers.postDelayed(onStopTask, 1000L);
        }
    }
}

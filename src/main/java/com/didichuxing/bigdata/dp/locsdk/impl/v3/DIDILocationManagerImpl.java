/*
 * Singleton that runs location updates for many callers and hands each result to their listeners.
 * Public entry points check their arguments and post the real work to ThreadDispatcher. There,
 * requestLocationUpdatesInternal either adds a LocationListenerWrapper to the live LocCenter or
 * starts the service, which builds a new one. Tagged listeners are collected in a set and served
 * through one internal listener, which gives each result to all of them and then clears the set,
 * so each is called once. stopLocService tears down LocCenter, the business helper and logging,
 * and startLocService rebuilds them. try2Recovery stops the service, keeps the wrappers and
 * replays them after a delay, switching to degrade mode if told to.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ddtaxi.common.tracesdk.TraceFlpHelper;
import com.ddtaxi.common.tracesdk.TraceSdkHelper;
import com.didi.mapbizinterface.common.AppStateMonitor;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.DIDIScene;
import com.didichuxing.bigdata.dp.locsdk.DIDISceneHelper;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.IDIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.SensorMonitor;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.biz.BizManager;
import com.didichuxing.bigdata.dp.locsdk.recover.LocRecoveryManager;
import com.peltelin.driver.util.PrivacyHookUtil;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import app.positioning.AlgoSwitch;
import com.didi.flp.v3.FlpHelper;
import flpsdk.FlpSdk;
import device.DeviceInfo;

public class DIDILocationManagerImpl implements IDIDILocationManager, AppStateMonitor.AppStateListener {
    
    /**
     * Written by setBackgroundMode.
     */
    public static boolean locDriftEnabled = false; //禁用drift
    
    /**
     * Overwritten by setLanguage.
     */
    public static String tag = "test"; 
    
    public final Object lock = new Object();
    
    /**
     * Set to true by startLocService and to false by stopLocService or by a DEGRADE recovery;
     * while true, setState, setGpsEnabled and setPermissionStrategy do nothing.
     */
    public boolean running = false;
    
    /**
     * While true, request and remove calls only change listenerWrappers and never touch LocCenter.
     */
    public boolean inRecovery;
    
    /**
     * Holds the wrappers taken from a stopped LocCenter during recovery; the delayed recovery
     * runnable registers them again.
     */
    public List<LocationListenerWrapper> listenerWrappers;

    /**
     * Set only by a DEGRADE recovery and passed to the constructor of the next LocCenter.
     */
    public boolean inDegrade;

    /**
     * Makes FlpSdk init run at most once per instance, however many times the service is
     * restarted.
     */
    public boolean flpInited = false;

    /**
     * Set to true when stopLocService destroys the business helper, so the next startLocService
     * calls init and start again before it builds a LocCenter.
     */
    private boolean businessHelperDestroyed = false;

    /**
     * Null while stopped; created lazily by startLocService.
     */
    public LocCenter locCenter = null;
    public TraceFlpHelper flpHelper = null;

    /**
     * Application context; each getInstance call refreshes it, not only the first one.
     */
    public static Context appContext;

    /**
     * Volatile so the double-checked locking in getInstance never publishes an instance that is
     * only partly built.
     */
    public volatile static DIDILocationManagerImpl instance;

    /**
     * One-shot tagged listeners; internalListener empties this set after each delivery.
     */
    public HashSet<DIDILocationListener> listeners;

    /**
     * The single listener registered with LocCenter for all tagged listeners; it gives each fix or
     * error to the set and then resets.
     */
    public DIDILocationListener internalListener;

    /**
     * True only until the first LocCenter is built, so later LocCenters are created with false.
     */
    public boolean firstLocCenter = true;
 
    /**
     * Shared option for internalListener; its tag gathers the locType of each waiting tagged
     * listener, joined by "|".
     */
    public DIDILocationUpdateOption updateOption;

    /**
     * One of two flags that keep fused location on; updateUseFlp(false) is called only when the
     * other flag allows it.
     */
    public boolean isStartFlp = false;

    /**
     * Set while navigation locating is active; stopFlp leaves fused location on while this is
     * true.
     */
    public boolean startNavLocateForFlp = false;

    /**
     * Wall-clock time in milliseconds of the latest startLocService call.
     */
    public static volatile long lastStartTime;

    public static Context getAppContext() {
        return appContext;
    }

    public final int kind = 1;

	/**
	 * Cache for isLocating: the time of the last real check on the elapsedRealtime clock, and its
	 * result.
	 */
	public long lastDriftCheckTime = 0;
	public boolean driftAndLowConfidence = false;

    /**
     * Written by setLogEnabled.
     */
    public static boolean mockLocationEnabled;

    /**
     * Returns null for a null context. The outer null check skips the lock once the instance
     * exists, and the inner check stops two threads that pass the outer check together from each
     * building one.
     */
    public static DIDILocationManagerImpl getInstance(Context context) {
        if (context == null) {
            return null;
        }
        appContext = context.getApplicationContext();
        if (instance == null) {
            synchronized (DIDILocationManagerImpl.class) {
                if (instance == null) {
                    instance = new DIDILocationManagerImpl(appContext);
                }
            }
        }
        return instance;
    }

    /**
     * The cache and logging are initialised first because log() is used later. The business helper
     * is started here, which fits businessHelperDestroyed starting as false.
     */
    public DIDILocationManagerImpl(@NonNull Context context) {
        listenerWrappers = new LinkedList<>();
        appContext = context.getApplicationContext();
        LocCacheManager.getInstance().init(appContext);
        LogHelper.init(appContext);
        listeners= new HashSet<>();
        internalListener = new DIDILocationListener() {
            @Override
            public void onLocationChanged(DIDILocation location) {
                // Delivery comes before the reset so the listeners still in the set get this
                // result; after that they are dropped.
                notifyLocationChanged(location);
                resetListeners();
            }

            @Override
            public void onLocationError(int errorCode, ErrInfo errInfo) {
                notifyLocationError(errorCode, errInfo);
                resetListeners();
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {

            }
        };
        // getUpdateOption returns a new object, so this option is owned only by the
        // tagged-listener path.
        updateOption = getUpdateOption();
        updateOption.setIntervalMode(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY);
        updateOption.setNeedReport(true);
        BizManager.getInstance().init(context);
        // Registers with AppStateMonitor so that onAppStateChanged gets foreground changes.
        AppStateMonitor.getInstance().register(context);
        SystemUtil.init(context.getApplicationContext());
        AppStateMonitor.getInstance().addStateListener(this);
        DIDILocBusinessHelper.getInstance().init(context);
        DIDILocBusinessHelper.getInstance().start();
        FlpHelper.instance.init(context);
        log("DIDILocationManager single instance constructed!!");
    }

    /**
     * Also drops the accumulated tag. The removal of internalListener is only posted; when it
     * runs, removeListenerInternal keeps the internal listener if a new tagged listener has been
     * added in the meantime.
     */
    public final void resetListeners() {
        listeners.clear();
        updateOption.setTag(null);
        removeListener(internalListener);
    }

    public final void log(String msg) {
        LogHelper.log(msg);
        Utils.logToCallback(msg);
    }

    /**
     * Iterates the HashSet, so the call order of listeners is not defined.
     */
    public final void notifyLocationError(int errorCode, ErrInfo errInfo) {
        if (listeners != null) {
            for (DIDILocationListener listener : listeners) {
                listener.onLocationError(errorCode, errInfo);
            }
        }
    }

    public final void notifyLocationChanged(DIDILocation location) {
        if (listeners != null) {
            for (DIDILocationListener listener : listeners) {
                listener.onLocationChanged(location);
            }
        }
    }

    /**
     * Runs the stop on the dispatcher and drops the collected wrappers.
     */
    public void stopAndCollectWrappersAsync() {
        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                stopAndCollectWrappers();
            }
        });
    }

    /**
     * Off the main thread it returns an empty list and stops nothing. The wrappers are copied
     * before stopLocService runs, because that call sets locCenter to null.
     */
    @MainThread
    public final List<LocationListenerWrapper> stopAndCollectWrappers() {
        List<LocationListenerWrapper> list = new ArrayList<>();
        if (!ThreadDispatcher.getInstance().isMainThread()) {
            return list;
        }
        if (running && locCenter != null) {
            resetListeners();
            list.addAll(locCenter.getWrappers());
            stopLocService();
        }
        return list;
    }

    /**
     * During recovery it removes only the first buffered wrapper whose listener is the same
     * object; the break ends the loop before the next iteration, avoiding a
     * ConcurrentModificationException.
     */
    @MainThread
    public final void removeListenerInternal(DIDILocationListener listener) {
        if (inRecovery) {
            for (LocationListenerWrapper wrapper : listenerWrappers) {
                if (wrapper.getListener() == listener) {
                    listenerWrappers.remove(wrapper);
                    break;
                }
            }
            return;
        }
        if (running && locCenter != null) {
            // The internal listener stays registered while tagged listeners still wait for a
            // result.
            if (listener == internalListener && listeners.size() > 0) {
                return;
            }

            locCenter.removeListener(listener);
            // The service stops only when LocCenter has no listeners and no tagged listener is
            // waiting.
            if (locCenter.getListenerCount() == 0 && listeners.size() == 0) {
                stopLocService();
            }
        }
    }

    /**
     * Tag example: if the tag is "taxi" and locType is "nav", the tag becomes "taxi|nav"; after a
     * reset the tag is null, so the next call starts with locType alone. Each call registers
     * internalListener again with a new wrapper.
     */
    @MainThread
    public final void addTaggedListener(DIDILocationListener listener, String locType) {
        listeners.add(listener);
        String locTag = updateOption.getTag();
        if (!TextUtils.isEmpty(locTag)) {
            locTag = locTag + "|" + locType;
        } else {
            locTag = locType;
        }
        updateOption.setTag(locTag);
        requestLocationUpdatesWithOption(internalListener, updateOption);
    }

    @MainThread
    public final void requestLocationUpdatesWithOption(@NonNull DIDILocationListener listener, @NonNull DIDILocationUpdateOption option) {
        requestLocationUpdatesInternal(new LocationListenerWrapper(listener, option), "normal");
    }

    /**
     * When the service is already running, the new listener first gets the stored current
     * location, if it is valid and LocCenter has no last info or its last info is not newer. Then
     * LocCenter adds the wrapper, so the listener does not wait for the next fix.
     */
    @MainThread
    public final void requestLocationUpdatesInternal(@NonNull LocationListenerWrapper wrapper, String reason) {
        if (inRecovery) {
            listenerWrappers.add(wrapper);
            return;
        }
        Utils.logToCallback("locMagrImpl requestLocationUpdatesInternal, refer: " + reason
                + ", isRunning:" + running
                + ",mLocCenter: " + locCenter
                + ", listeners: " + wrapper.getListener() + ", " + wrapper.getOption());
        if (running && locCenter != null) {
            DIDILocation lastLocation = LocationStorage.getInstance().getCurrentLocation();
            if (lastLocation != null && lastLocation.isValid()) {
                if (locCenter.getLastLocationInfo() == null || locCenter.getLastLocationInfo().getTimestamp() <= lastLocation.getTime()) {
                    wrapper.getListener().onLocationChanged(lastLocation);
                }
            }
            locCenter.requestLocationUpdates(wrapper);
        } else {
            // When stopped (or after a DEGRADE recovery has set running to false), the first
            // wrapper starts the service and creates LocCenter.
            startLocService(wrapper);
        }
    }

	/**
	 * A repeated call while recovery is pending keeps the buffer that is already there. Once the
	 * service is stopped, stopAndCollectWrappers adds nothing more, because running is false.
	 */
	@MainThread
    public void try2Recovery(final LocRecoveryManager.RecoveryStrategy strategy, String reason, int delay) {
        log("LocManager::try2Recovery: " + strategy + ", refer:" + reason);
        if (!inRecovery) {
            listenerWrappers.clear();
        }
        listenerWrappers.addAll(stopAndCollectWrappers());
        inRecovery = true;
        ThreadDispatcher.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                log("LocManager::" + strategy + ": do try2Recovery");
                // Cleared before the replay so that requestLocationUpdatesInternal starts the
                // service instead of buffering again.
                inRecovery = false;
                
                // DEGRADE drops LocCenter and sets running to false, so the first replayed wrapper
                // builds a new LocCenter in degrade mode. Any other strategy ends degrade mode.
                if (strategy == LocRecoveryManager.RecoveryStrategy.DEGRADE) {
                    inDegrade = true;
                    running = false;
                    locCenter = null;
                    
                } else {
                    inDegrade = false;
                }
                // listenerWrappers is not cleared here; the next try2Recovery clears it because
                // inRecovery is false by then.
                for (LocationListenerWrapper wrapper: listenerWrappers) {
                    requestLocationUpdatesInternal(wrapper, strategy.name());
                }
            }
        }, delay);
    }

    /**
     * Throttled: within getDriftCheckInterval milliseconds of the last check it returns the cached
     * value. Otherwise it recomputes it as jammed (isInitialized) and low confidence
     * (isCacheEnabled). With lastDriftCheckTime at 0, the first call recomputes whenever the time
     * since boot is at least the interval.
     */
    @Override
    public boolean isLocating() {
		long now = SystemClock.elapsedRealtime();
		if (now - lastDriftCheckTime < ApolloProxy.getDriftCheckInterval()) {
			return driftAndLowConfidence;
		}

        driftAndLowConfidence = isInitialized() && isCacheEnabled();
        log("isDriftAndLowConfidenceStatus=" + driftAndLowConfidence);

        lastDriftCheckTime = now;
        return driftAndLowConfidence;
    }
    
    @Override
    public boolean isRunning() {
        return this.running;
    }

    @Override
    public String getVersion()
    {
        return "4.0.2.81-custom";
    }

    @Override
    public String getBuildId()
    {
        return "202510291714";
    }

    /**
     * Changes the caller's option: needReport is forced to true, and SUPER_HIGH_FREQUENCY is
     * lowered to HIGH_FREQUENCY unless Utils.isDrivingRecorderApp is true. A return of 0 means
     * only that the request was posted.
     */
    @Override
    public int registerListenerWithOption(final DIDILocationListener listener, final DIDILocationUpdateOption option) {
        Utils.logToCallback("locMagrImpl requestLocationUpdates, " + listener +", " + option);
        if (listener == null || option == null) {
            return -1;
        }

        if (!option.isNeedReport()) {
            option.setNeedReport(true);
        }
        /*
        只有行车APP才能使用SUPER_HIGH_FREQUENCY
         */
        if (option.getIntervalMode() == DIDILocationUpdateOption.IntervalMode.SUPER_HIGH_FREQUENCY){
            if (!Utils.isDrivingRecorderApp(appContext)) {
                option.setIntervalMode(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY);
            }
        }

        // An empty tag returns -1 at once, and the 202 error reaches the listener later on the
        // dispatcher.
        if (TextUtils.isEmpty(option.getTag())) {
            final ErrInfo errInfo = new ErrInfo(202);
            errInfo.setErrMsg("业务模块没有被授权。");
            ThreadDispatcher.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    listener.onLocationError(202, errInfo);
                }
            });
            return -1;
        }

        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                requestLocationUpdatesWithOption(listener, option);
            }
        });
        return 0;
    }
    
    /**
     * Returns 0 once the removal is posted, before it has happened.
     */
    @Override
    public int removeListener(final DIDILocationListener listener) {
        if (listener == null) {
            return -1;
        }
        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                removeListenerInternal(listener);
            }
        });
        return 0;
    }

    @Override
    public DIDILocation getLastLocation() {
        return LocationStorage.getInstance().getCurrentLocation();
    }

    /**
     * Bit 256 means GPS is not ready and bit 512 means the fine-location check returned nonzero,
     * so both give 768.
     */
    @Override
    public int getLocateState() {
        int state = 0;

        if (!SensorMonitor.getInstance(appContext).isGpsReady()) {
            state |= 256;
        }

        int s = Utils.checkPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION);
        if (s != 0) {
            state |= 512;
        }

        return state;
    }

    /**
     * Bit 16 means the network is not ready and bit 32 means the app permission is not allowed.
     * Bit 64 is set when the permission switch is on, the opposite sense. Example: network down
     * and switch on gives 80.
     */
    @Override
    public int getLocateFlags() {
        int state = 0;

        if (!SensorMonitor.getInstance(appContext).isNetworkReady()) {
            state |= 16;
        }

        if (!Utils.isAppPermissionAllowed(appContext)) {
            state |= 32;
        }

        if (Utils.isPermissionSwitchOn(appContext)) {
            state |= 64;
        }

        return state;
    }

    @Override
    @Nullable
    public ReverseGeoResult getReverseGeoResult() {
        return LocationStorage.getInstance().getReverseGeoResult();
    }

    @Override
    public void cacheReverseGeo(@NonNull ReverseGeoResult reverseGeo, @NonNull String bizId) {
        LocationStorage.getInstance().updateReverseGeoResult(reverseGeo, bizId);
    }

    @Override
    public void updateOrderInfo(String orderNo, RpcPoiBaseInfo start, RpcPoiBaseInfo end, List<RpcPoiBaseInfo> mesnos) {
        LocationStorage.getInstance().setOrderStartEnd(orderNo, start, end, mesnos);
    }

    @Override
    @Nullable
    public Location getLocationByProvider(@NonNull String provider){
        return LocationStorage.getInstance().getLastKnownLocation(provider);
    }

    @Override
    public boolean isSystemLocationEnabled() {
        return Utils.isPermissionSwitchOn(appContext);
    }

    /**
     * True only when the app permission is allowed and the switch value is 3.
     */
    @Override
    public boolean isWifiEnabled() {
        return Utils.isAppPermissionAllowed(getAppContext()) && 3 == Utils.getPermissionSwitchValue(getAppContext());
    }

    /**
     * True when the app permission is allowed and the switch value is 2 or 3.
     */
    @Override
    public boolean isBackgroundMode() {
        boolean allowed = Utils.isAppPermissionAllowed(getAppContext());
        boolean result = false;
        if (allowed) {
            int switchValue = Utils.getPermissionSwitchValue(getAppContext());
            if (switchValue == 3 || switchValue == 2) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Bit 1 means the SIM state is unknown or absent, and bit 2 means the app permission is not
     * allowed.
     */
    @Override
    public int getSimStatus() {
        int state = 0;

        TelephonyManager tm = (TelephonyManager)PrivacyHookUtil.getSystemServiceHooked(appContext, Context.TELEPHONY_SERVICE);
        int simStatus = tm.getSimState();
        if (simStatus != TelephonyManager.SIM_STATE_UNKNOWN && simStatus != TelephonyManager.SIM_STATE_ABSENT) {
        } else {
            state |= 1;
        }

        if (!Utils.isAppPermissionAllowed(appContext)) {
            state |= 2;
        }

        return state;
    }

    @Override
    public String getAppId() {
        return "";
    }
    
    @Override
    public void setUid(String s)
    {
        TraceSdkHelper.setUid(appContext, s);
    }

    @Override
    @Deprecated
    public void setAccessKey(String key) {
    }

    /**
     * When enabling, it logs the current stack trace so the caller that turned it on can be found
     * in the log.
     */
    @Override
    public void setLogEnabled(boolean enabled) {
        mockLocationEnabled = enabled;
        if (enabled) {
            log("enable mock location:\n" + Log.getStackTraceString(new Exception()));
        }
    }

    @Override
    public void setLogFile(File file) {
        LogHelper.setLogFile(file);
    }

    @Override
    public void setDebugMode(boolean enabled){ Utils.setPermissionSwitch(enabled);}

    /**
     * True when the app permission is allowed and the switch value is 3 or 1.
     */
    @Override
    public boolean isAvailable() {
        return Utils.isAppPermissionAllowed(getAppContext()) && (3 == Utils.getPermissionSwitchValue(getAppContext()) ||
                1 == Utils.getPermissionSwitchValue(getAppContext()));
    }

    @Override
    public void setLanguage(String language) {
        tag = language;
    }

    /**
     * Ignored while running; only 0 and 1 reach Utils.setState.
     */
    @Override
    public void setState(int state) {
        if (running) {
            return;
        }
        if (state == 1 || state == 0) {
            Utils.setState(state);
        }
    }

    @Override
    public void setBackgroundMode(boolean active) {
        log("enableLocDrift: " + active);
        locDriftEnabled = active;
    }

    /**
     * Ignored while running.
     */
    @Override
    public void setGpsEnabled(boolean enabled) {
        if (running) {
            return;
        }

        Utils.setLoggingEnabled(enabled);
    }

    @Override
    public boolean isCacheEnabled() {
        return DIDILocationLowConfidenceHelper.getInstance().isLowConfidence();
    }

    @Override
    @Deprecated
    public void setCacheEnabled(boolean enabled) {
    }

    @Deprecated
    @Override
    public void setConfigValue(String value) {
        ApolloProxy.getInstance().setConfigValue(value);
    }

    @Override
    public void setScene(DIDIScene scene) {
        DIDISceneHelper.applyScene(scene);
    }

    @Override
    public String getCurrentCity() {
        // The field is read into a local once, so a stop that sets locCenter to null between the
        // check and the call cannot cause a NullPointerException.
        LocCenter locCenter = this.locCenter;
        if (locCenter != null){
            return locCenter.getCity();
        }
        return "";
    }

    @Deprecated
    @Override
    public void setExtraParam(Object param) {
    }

    @Override
    public void setCityCode(final String s) {
        Utils.saveAppVersion(appContext, s);
    }

    /**
     * Returns AlgoSwitch's delay time when all-scene mode is on, and 0 otherwise.
     */
    @Override
    public int getErrorCode() {
        if (AlgoSwitch.isAllSceneEnabled()) {
            int delayTime = AlgoSwitch.getDelayTime();
            log("LocManager::getFlpAllSceneDelayTime::delayTime" + delayTime);
            return delayTime;
        }
        log("LocManager::getFlpAllSceneDelayTime,no all scene");
        return 0;
    }

    /**
     * Has an effect only in all-scene mode; it records the request in isStartFlp so that stop()
     * keeps fused location on.
     */
    @Override
    public void startFlp() {
        if (AlgoSwitch.isAllSceneEnabled()) {
            log("LocManager::startFlp");
            isStartFlp = true;
            updateUseFlp(true);
            showFlpStatus("全场景开启融合定位");
        } else {
            log("LocManager::startFlp,no all scene");
        }
    }

    /**
     * Changes the mode only when ApolloProxy enables locate modes and the mode differs; switching
     * to SAVE_GPS_POWER logs the caller's stack.
     */
    @Override
    public void setLocateMode(Config.LocateMode mode) {
        if (ApolloProxy.getInstance().isLocateModeEnabled() && Config.getLocateMode() != mode) {
            Config.setLocateMode(mode);
            if (mode == Config.LocateMode.SAVE_GPS_POWER) {
                log("set save GPS mode:\n" + Log.getStackTraceString(new Exception()));
            }
        }
    }

    /**
     * Clears isStartFlp but turns fused location off only if navigation locating is not also
     * holding it.
     */
    @Override
    public void stopFlp() {
        if (AlgoSwitch.isAllSceneEnabled()) {
            isStartFlp = false;
            if (!startNavLocateForFlp) {
                log("LocManager::stopFlp");
                updateUseFlp(false);
                showFlpStatus("全场景结束\n关闭融合定位");
            } else {
                log("LocManager::stopFlp,but isStartNavLocateForFlp true");
                showFlpStatus("全场景结束\n不关闭融合定位");
            }
        } else {
            log("LocManager::stopFlp,no all scene");
        }
    }

    /**
     * The locType checks match registerListenerWithOption: an empty type gets an asynchronous 202
     * error and -1, and a valid one is posted to addTaggedListener.
     */
    @Override
    public  int registerListenerWithTag(DIDILocationListener listener, String locType) {
        if (listener == null) {
             return -1;
        }
        if (TextUtils.isEmpty(locType)) {
            final ErrInfo errInfo = new ErrInfo(202);
            errInfo.setErrMsg("业务模块没有被授权。");

            ThreadDispatcher.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    listener.onLocationError(202, errInfo);
                }
            });
            return -1;
        }
        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                addTaggedListener(listener, locType);
            }
        });
        return 0;
    }

    /**
     * Starts navigation locating. It stores the listener in Config.navListener, marks
     * startNavLocateForFlp and turns fused location on, then registers through
     * registerListenerWithOption with a new HIGH_FREQUENCY option tagged locType. It uses the same
     * monitor as stop() and startLocService.
     */
    @Override
    public synchronized int unregisterListenerWithTag(DIDILocationListener listener, String locType) {
        if (TextUtils.isEmpty(locType)) {
            return -1;
        }
        log("LocManager::startNavLocate");
        Config.navListener = listener;
        DIDIGpsStuckStatHelper.getInstance().reportStart();
        startNavLocateForFlp = true;
        updateUseFlp(true);
        showFlpStatus("开启导航\n开启融合定位");
        DIDILocationUpdateOption option = getUpdateOption();
        option.setTag(locType);
        option.setIntervalMode(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY);
        option.setNeedReport(true);
        return this.registerListenerWithOption(listener, option);
    }

    /**
     * Undoes unregisterListenerWithTag: fused location stays on only while isStartFlp is true. The
     * stats reset is posted only when a background dispatcher exists and is active.
     */
    @Override
    public synchronized void stop() {
        log("LocManager::stopNavLocate");
        DIDIGpsStuckStatHelper.getInstance().reportStop();
        startNavLocateForFlp = false;
        if (!isStartFlp) {
            updateUseFlp(false);
        } else {
            log("LocManager::stopNavLocate::isStartFlp is true");
        }
        // removeListener returns -1 without effect if no navigation listener was stored.
        removeListener(Config.navListener);
        Config.navListener = null;
        if (AlgoSwitch.isAllSceneEnabled()) {
            FLPManager.getInstance().setMode(1);
        }
        if (ThreadDispatcher.getBackgroundDispatcher() != null && ThreadDispatcher.getBackgroundDispatcher().isActive()) {
            ThreadDispatcher.getBackgroundDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    LocOutToNavOmegaUtils.resetStats();
                    LocOutToNavOmegaUtils.resetTimes();
                }
            });
        }

    }

    /**
     * Logs the requested value even when nothing changes; Config is written only when ApolloProxy
     * enables fused location and the value differs.
     */
    public final void updateUseFlp(boolean z) {
        log("set useFlp:" + z);
        if (ApolloProxy.getInstance().isFlpEnabled() && Config.getUseFlp() != z) {
            Config.setUseFlp(z);
        }
    }

    public final void showFlpStatus(String str) { 
    }
    
    /**
     * Rebuilds what stopLocService tore down: logging, the business helper if it was destroyed,
     * and LocCenter if it is null. Every wrapper then goes to that LocCenter. It always returns 0.
     */
    public final synchronized int startLocService(LocationListenerWrapper listener) {
        lastStartTime = System.currentTimeMillis();
        LogHelper.init(appContext);
        if (!flpInited) {
            FlpSdk.getInstance().init(appContext);
            flpInited = true;
        }
        if (businessHelperDestroyed) {
            DIDILocBusinessHelper.getInstance().init(appContext);
            DIDILocBusinessHelper.getInstance().start();
            businessHelperDestroyed = false;
        }
        
        log("LocManager # startLocService called, locListener hash " + listener.hashCode() + ", mIsInDegrade:" + inDegrade);
        log("SDK VER : 4.0.2.81-custom, BUILD : 202510291714, mIsInDegrade:" + inDegrade 
                + ", app_version_code:" + DeviceInfo.getAppVersionCode(appContext));
        if (locCenter == null) {
            locCenter = new LocCenter(appContext, firstLocCenter, inDegrade);
            firstLocCenter = false;
        }
        locCenter.addWrapper(listener);
        running = true;
        log("-startLocService- : success!");
        return 0;
    }
    
    public final void stopLocService() {
        // Returns early only when the service is neither running nor holding a LocCenter, so a
        // half-stopped state is still cleaned up.
        if (!running && this.locCenter == null) {
            return;
        }
        if (locCenter != null)
            locCenter.close();
        locCenter = null;
        // Business helper and log are torn down on every stop; startLocService re-initialises
        // both on the next start.
        DIDILocBusinessHelper.getInstance().destroy();
        businessHelperDestroyed = true;
        LogHelper.close();
        running = false;
    }

    /**
     * Returns a new option on each call; callers never share one through this method.
     */
    @Override
    public DIDILocationUpdateOption getUpdateOption() {
        return new DIDILocationUpdateOption();
    }

    /**
     * Reports whether the jammer interceptor sees a jammed state; it is false before any context
     * is set.
     */
    @Override
    public boolean isInitialized() {
        if (appContext != null) {
            return FilterJammerLocationStrategyInterceptor.getInstance(appContext).isJammed();
        }
        return false;
    }

    @Override
    public void onAppStateChanged(AppStateMonitor.AppState state) {
        if (state == AppStateMonitor.AppState.FOREGROUND) {
            //更新授权状态
            Utils.resetPermissionSwitch();
            log("onAppStateChanged to FOREGROUND, isLocationPermissionGranted:" + Utils.isAppPermissionAllowed(appContext));
        }
    }

    /**
     * Takes effect only while stopped and only for a non-null strategy.
     */
    @Override
    public void setPermissionStrategy(Config.LocatePermissonStrategy strategy) {
        log("setLocatePermissonStrategy strategy=" + strategy + " isRunning=" + running);
        if (!running && strategy != null) {
            Config.strategy = strategy;
        }
    }
}

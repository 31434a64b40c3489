/*
 * Merges fixes from FLP, the OS/GPS path and Bluetooth into one latest location and fans it out to
 * two listener sets. Each source callback converts its input to a DIDILocation, stamps a receive
 * tick and GNSS extras, stores it in lastWrapper, then calls processLocationWrapper. That call
 * notifies internalListeners, sends the current location over Bluetooth, then notifies
 * locationListeners. addLocationListener starts the sources when the first listener arrives and
 * removeLocationListener stops them when the last leaves; setContext must come first, since
 * startup passes context to every manager. useFlp picks either FLPManager or GpsManager plus the
 * Bluetooth listener, not both.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;

import com.didi.flp.data_structure.FLPLocation;
import com.didi.flp.v3.control.FlpController;
import com.didi.sdk.tools.utils.AppStateUtils;
import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.GPSFLPLocationWrapper;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.OSLocationWrapper;
import com.didichuxing.bigdata.dp.locsdk.OmegaUtils;
import com.didichuxing.bigdata.dp.locsdk.SensorMonitor;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * GPS/FLP 位置源统一管理器，负责将 GPS 或融合定位（FLP）的数据归一并分发
 * 单例模式，维护当前最新定位结果的生命周期
 */
public class GPSFLPUnifier {
    /**
     * A Bluetooth fix is dropped when the stored fix came from GPS less than this many
     * milliseconds earlier by local elapsed time.
     */
    public static final long BLUETOOTH_SKIP_WINDOW_MS = 1200L;
    /**
     * Filled by addLocationListener; its size decides when sources start and stop, and it is
     * notified before locationListeners.
     */
    public CopyOnWriteArraySet<LocationUpdateInternalListener> internalListeners = new CopyOnWriteArraySet<>();
    public boolean useFlp;
    public Context context;
    public FLPManager flpManager;
    public GpsManager gpsManager;
    public Config.LocateMode locateMode;
    public BluetoothTransferManager bluetoothManager;
    /**
     * Filled by addInternalListener; notified after internalListeners, and adding here never
     * starts locating.
     */
    public CopyOnWriteArraySet<LocationUpdateInternalListener> locationListeners = new CopyOnWriteArraySet<>();
    /**
     * Read once when the singleton is built; later values are not re-read by this instance.
     */
    public boolean bluetoothAbsoluteLocEnabled = ApolloProxy.getInstance().isBluetoothAbsoluteLocEnabled();
    /**
     * Latest fix from any source, replaced by every accepted callback; stopUpdates does not clear
     * it, so getCurrentLocation still returns it after stopping.
     */
    public GPSFLPLocationWrapper lastWrapper =null;

    /**
     * Mode flags read here are read again in startLocating, so changes before the first start
     * still take effect.
     */
    private GPSFLPUnifier() {
        consecutiveEmptyCount = 0;
        useFlp = Config.isUseFlp();
        locateMode = Config.getLocateMode();
    }

    /**
     * The holder class loads on first call, so the instance is created lazily and once under JVM
     * class initialisation rules.
     */
    public static GPSFLPUnifier getInstance() {
        return InstanceHolder.INSTANCE;
    }
    //monitor
    public int consecutiveEmptyCount;

    /**
     * 获取当前缓存的最新定位结果
     *
     * @return 当前的定位数据，可能为 null
     */
    public DIDILocation getCurrentLocation() {
        return lastWrapper != null? lastWrapper.getLocation() : null;
    }

    /**
     * 检查 GPS 是否停留过久，并在符合条件时重启 GPS 轮询
     */
    public void restartGpsIfStale() {
        // Neither manager exists before startLocating or after stopUpdates, so there is nothing to
        // restart.
        if (gpsManager == null && flpManager == null) {
            return;
        }
        // Uses the GpsManager singleton even when only flpManager is set, so GPS timestamps are
        // checked in FLP mode too.
        GpsManager manager = GpsManager.getInstance();
        long now = Utils.getElapsedRealtime();
        // Both fixes must be older than 120000 ms; e.g. 130 s since the GPS fix but 60 s since the
        // OS fix skips the restart.
        if (now - manager.getLastGpsLocationTime() > 120000L && now - manager.getLastOsLocationTime() > 120000L) {
            // Restarts only in the background and while motion is reported, so a foreground or
            // stationary device keeps its session.
            if (!AppStateUtils.ForegroundHelper.isForeground(context)) {
                SensorMonitor monitor = SensorMonitor.getInstance(context);
                if (monitor.isMoving()) {
                    LogHelper.warn("restart gps");
                    manager.restart();
                }
            }
        }
    }

    /**
     * FLP 定位回调
     */
    public final FLPManager.FLPListener flpListener = new FLPManager.FLPListener() {
        @Override
        public void onLocationChanged(Location location) {
            // The raw Location gets the current wall-clock time as receive time; a null result
            // drops the fix.
            DIDILocation didiLocation = DIDILocation.create(new OSLocationWrapper(location, System.currentTimeMillis()), ETraceSource.gps, 0);
            if (didiLocation == null) {
                return;
            }
            // elapsedRealtime keeps counting through sleep and ignores wall-clock changes.
            didiLocation.getExtras().putLong("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_RECV_GPS_TICK", SystemClock.elapsedRealtime());
            putGnssExtras(didiLocation);
            // Stored before dispatch so getCurrentLocation, used for the Bluetooth send, returns
            // this same fix.
            lastWrapper = new GPSFLPLocationWrapper(didiLocation);
            processLocationWrapper(lastWrapper);
        }

        @Override
        public void onDLocationChanged(DLocation location) {
            DIDILocation didiLocation = DIDILocation.fromDLocation(location);
            if (didiLocation == null) {
                return;
            }
            didiLocation.getExtras().putLong("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_RECV_GPS_TICK", SystemClock.elapsedRealtime());
            putGnssExtras(didiLocation);
            lastWrapper = new GPSFLPLocationWrapper(didiLocation);
            processLocationWrapper(lastWrapper);
        }

        @Override
        public void onFlpLocationChanged(FLPLocation location) {
            DIDILocation didiLocation = DIDILocation.fromFlp(location);
            if (didiLocation == null) {
                return;
            }
            didiLocation.getExtras().putLong("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_RECV_GPS_TICK", SystemClock.elapsedRealtime());
            putGnssExtras(didiLocation);
            lastWrapper = new GPSFLPLocationWrapper(didiLocation);
            processLocationWrapper(lastWrapper);
        }

        @Override
        public void onStatusChanged(int status) {

        }
    };
    /**
     * GPS 定位回调
     */
    public GpsManager.GPSListener gpsListener = new GpsManager.GPSListener() {
        @Override
        public void onOsLocationChanged(OSLocationWrapper wrapper) {
            // Entry point for the non-FLP mode; same convert, stamp, store and dispatch steps as
            // the FLP callbacks.
            DIDILocation location = DIDILocation.fromOs(wrapper);
            if (location == null) {
                return;
            }
            location.getExtras().putLong("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_RECV_GPS_TICK", SystemClock.elapsedRealtime());
            putGnssExtras(location);
            lastWrapper = new GPSFLPLocationWrapper(location);
            processLocationWrapper(lastWrapper);
        }
    };
    public BluetoothTransferManager.BluetoothLocationListener bluetoothLocationListener = new BluetoothTransferManager.BluetoothLocationListener() {
        @Override
        public void onBluetoothLocation(BluetoothLocation bluetoothLocation) {
            // The flag is fixed at construction, so when false every Bluetooth fix is ignored for
            // the singleton's lifetime.
            if (!bluetoothAbsoluteLocEnabled) {
                return;
            }
            if (bluetoothLocation == null) {
                return;
            }
            if (lastWrapper != null) {
                DIDILocation localLocation = lastWrapper.getLocation();
                // Example: GPS fix at local elapsed 10000 and Bluetooth at 11000 gives 1000 <
                // 1200, so Bluetooth is skipped; at 11300 the gap is 1300 and it is used. A
                // Bluetooth time earlier than the GPS time gives a negative gap and is also
                // skipped; non-GPS stored fixes never block it.
                if (localLocation != null
                        && DIDILocation.SOURCE_GPS.equals(localLocation.getSource())
                        && bluetoothLocation.getLocalElapsedRealtime() - localLocation.getLocalElapsedRealtime() < BLUETOOTH_SKIP_WINDOW_MS) {
                    LogHelper.debug("[Bluetooth] dont need bluetooth location");
                    return;
                }
            }
            DIDILocation location = DIDILocation.fromBluetooth(bluetoothLocation);
            if (location == null) {
                return;
            }
            location.getExtras().putLong("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_RECV_GPS_TICK", SystemClock.elapsedRealtime());
            putGnssExtras(location);
            lastWrapper = new GPSFLPLocationWrapper(location);
            processLocationWrapper(lastWrapper);
        }
    };

    /**
     * 将定位包装对象中的结果分发给各监听器
     *
     * @param wrapper 定位包装对象
     */
    public final void processLocationWrapper(GPSFLPLocationWrapper wrapper) {
        // Null wrappers are ignored, but a wrapper holding a null location is still dispatched.
        if (wrapper == null) {
            return;
        }
        notifyLocationListeners(wrapper.getLocation());
        notifyInternalListeners(wrapper.getLocation());
    }

    /**
     * 补充 GNSS 相关的扩展字段
     *
     * @param location 需要补充的定位对象
     */
    public final void putGnssExtras(DIDILocation location) {
        // Satellite count and signal level come from the GpsManager singleton whatever the source,
        // so FLP and Bluetooth fixes carry the GPS manager's current values.
        if (location != null) {
            location.getExtras().putInt("EXTRA_KEY_FIX_LOC_SATELLITE_NUM", GpsManager.getInstance().getFixSatelliteNum());
            location.getExtras().putFloat("EXTRA_KEY_GPS_SIGNAL_LEVEL", GpsManager.getInstance().getGpsSignalLevel());
        }
    }

    /**
     * 启动各定位管理器
     */
    public final void startLocating() {
        locateMode = Config.getLocateMode();
        useFlp = Config.isUseFlp();
        LogHelper.debug("use flp ab," + "config:" + ApolloProxy.getInstance().getFlpAbConfig() + "," + useFlp);
        LogHelper.info("[Bluetooth] apollo : use bluetooth absolute loc = " + bluetoothAbsoluteLocEnabled, true);
        LogHelper.debug("[apollo] locsdk_allow_trace_ap : " + ApolloProxy.getInstance().isAllowTraceAp());
        // Initialised in both modes so notifyLocationListeners can send fixes over it, but its
        // location listener is attached only in GPS mode.
        bluetoothManager = BluetoothTransferManager.getInstance();
        bluetoothManager.init(context);

        if (useFlp) {
            flpManager = FLPManager.getInstance();
            flpManager.init(context);
            flpManager.addListener(flpListener);
        } else {
            // 初始化并开启 GPS 监听
            gpsManager = GpsManager.getInstance();
            gpsManager.init(context);
            gpsManager.addListener(gpsListener);
            bluetoothManager.addListener(bluetoothLocationListener);
        }
        // 拦截GPS干扰
        FilterJammerLocationStrategyInterceptor.getInstance(context).start();
        FlpController.start();
    }

    /**
     * 将定位结果分发给内部监听器
     *
     * @param location 定位结果
     */
    public final void notifyInternalListeners(DIDILocation location) {
        // Iterates locationListeners, the set filled by addInternalListener; the copy-on-write set
        // lets listeners add or remove themselves during the loop.
        for (LocationUpdateInternalListener listener : locationListeners) {
            listener.onLocation(location, 0);
        }
    }

    /**
     * 移除内部定位事件监听器
     *
     * @param listener 监听器
     */
    public void removeInternalListener(LocationUpdateInternalListener listener) {
        locationListeners.remove(listener);
    }

    public void addInternalListener(LocationUpdateInternalListener listener) {
        locationListeners.add(listener);
    }

    public final void notifyLocationListeners(DIDILocation location) {
        // Iterates internalListeners, the set filled by addLocationListener.
        for (LocationUpdateInternalListener listener : internalListeners) {
            listener.onLocation(location, 0);
        }
        if (bluetoothManager != null) {
            // Sends the stored lastWrapper location, not the argument; from the callbacks they are
            // the same object because lastWrapper is set first.
            bluetoothManager.sendLocation(getCurrentLocation());
        }
    }

    public void setUseFlp(boolean value) {
        // Unchanged mode returns early, so the same listener is not added to a manager twice.
        if (useFlp == value) {
            return;
        }
        LogHelper.debug("applyUseFlp useFlp:" + value + " mUseFlp:" + useFlp);
        // The new source is registered before the old one is detached.
        if (value) {
            flpManager = FLPManager.getInstance();
            flpManager.init(context);
            flpManager.addListener(flpListener);

            if (gpsManager != null) {
                gpsManager.removeListener(gpsListener);
                gpsManager = null;
            }
            // Bluetooth fixes are only taken in GPS mode, so switching to FLP detaches the
            // listener while the manager stays alive.
            if (bluetoothManager != null) {
                bluetoothManager.removeListener(bluetoothLocationListener);
            }
        } else {
            gpsManager = GpsManager.getInstance();
            gpsManager.init(context);
            gpsManager.addListener(gpsListener);
            if (bluetoothManager != null) {
                bluetoothManager.addListener(bluetoothLocationListener);
            }

            if (flpManager != null) {
                flpManager.removeListener(flpListener);
                flpManager = null;
            }
        }
        // Set last so stopUpdates, which branches on useFlp, detaches the manager now active.
        useFlp = value;
    }

    /**
     * 获取最近一次有效的定位包装对象
     *
     * @return 合法的定位包装对象，若当前数据无效则返回 null
     */
    public GPSFLPLocationWrapper getValidLocation() {
        // Goes through isLocationValid, so each call may report interruptions and change
        // consecutiveEmptyCount.
        if (lastWrapper == null || !isLocationValid(lastWrapper.getLocation())) {
            return null;
        }
        return lastWrapper;
    }

    public synchronized void addLocationListener(LocationUpdateInternalListener listener) {
        // The first listener starts all sources; synchronized with removeLocationListener so the
        // empty-set checks do not interleave.
        if (internalListeners.size() == 0) {
            startLocating();
        }
        internalListeners.add(listener);
    }

    /**
     * 校验定位结果是否有效，同时在与系统定位时间相差过大时上报中断
     *
     * @param location 待校验的定位结果
     * @return 若定位有效则返回 true，否则返回 false
     */
    public boolean isLocationValid(DIDILocation location) {
        long locTime;
        // This local shadows the field and always uses the singleton, so the check works while the
        // field is null in FLP mode.
        GpsManager gpsManager = GpsManager.getInstance();
        OSLocationWrapper systemLocationResult = gpsManager.getLastOsLocation();
        if (location == null) {
            if (systemLocationResult != null) {
                locTime = systemLocationResult.getTime();
                // A null fix counts only while the OS fix is under 3000 ms old; the third such
                // call reports an interruption with fix time -1 and restarts the count. Non-null
                // fixes do not reset it; only this branch and stopUpdates do.
                if (System.currentTimeMillis() - locTime < 3000L) {
                    consecutiveEmptyCount += 1;
                    if (consecutiveEmptyCount == 3) {
                        OmegaUtils.reportInterruption(locTime, -1L);
                        consecutiveEmptyCount = 0;
                    }
                }
            }
            return false;
        }
        if (systemLocationResult != null) {
            locTime = systemLocationResult.getTime();
            long fixTime = location.getTime();
            long municationLoss = locTime - fixTime;
            // Example: OS fix at 10000 ms and this fix at 6500 gives 3500 > 3000, so an
            // interruption is reported, yet the result still rests only on the age test below.
            if (municationLoss > 3000) {
                OmegaUtils.reportInterruption(locTime, fixTime);
            }
        }
        // Valid only when under 30000 ms old by wall clock; a fix 31 s old returns false.
        return System.currentTimeMillis() - location.getTime() < 30000;
    }

    public void updateLocateMode(Config.LocateMode mode, long passiveWindowMs) {
        // Locate mode affects only the GPS path; in FLP mode the stored locateMode stays
        // unchanged.
        if (useFlp) {
            return;
        }
        // A mode change restarts GPS before the new mode is stored.
        if (locateMode != mode) {
            if (gpsManager != null) {
                gpsManager.restart();
            }
            locateMode = mode;
        }

        // The interval is applied on every call in SAVE_GPS_POWER mode, even without a mode
        // change, so a new window needs no restart.
        if (locateMode == Config.LocateMode.SAVE_GPS_POWER) {
            if (gpsManager != null) {
                gpsManager.setSaveGpsPowerInterval(passiveWindowMs);
            }
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public static class InstanceHolder {
        public static final GPSFLPUnifier INSTANCE = new GPSFLPUnifier();

        private InstanceHolder() {
        }
    }

    /**
     * The last listener out stops all sources; removing from an already empty set calls
     * stopUpdates again.
     */
    public synchronized void removeLocationListener(LocationUpdateInternalListener listener) {
        internalListeners.remove(listener);
        if (internalListeners.size() == 0) {
            stopUpdates();
        }
    }

    /**
     * 停止定位相关的更新
     */
    public final void stopUpdates() {
        // Only the manager for the current mode is detached, which is why setUseFlp swaps managers
        // itself before updating useFlp.
        if (useFlp) {
            if (flpManager != null) {
                flpManager.removeListener(flpListener);
                flpManager = null;
            }
        } else {
            if (gpsManager != null) {
                gpsManager.removeListener(gpsListener);
                gpsManager = null;
            }
        }
        FilterJammerLocationStrategyInterceptor.getInstance(context).stop();
        // In FLP mode the Bluetooth listener was never added, so only release is needed; nulling
        // the field stops notifyLocationListeners from sending.
        if (bluetoothManager != null) {
            if (!useFlp) {
                bluetoothManager.removeListener(bluetoothLocationListener);
            }
            bluetoothManager.release();
            bluetoothManager = null;
        }

        // A later start counts null fixes from zero.
        consecutiveEmptyCount = 0;
        FlpController.stop();
    }

}

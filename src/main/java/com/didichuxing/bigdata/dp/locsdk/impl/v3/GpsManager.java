/*
 * Shares one LocationManager GPS subscription among GPSListener objects. The first listener added
 * starts updates and a GNSS status callback on the main looper, and the last one removed stops
 * both. Each valid fix is wrapped with wall-clock time, stored along with its elapsed-realtime
 * arrival and handed to every listener. The status callback keeps satellite totals and the mean
 * C/N0 of the satellites used in the fix. init must run before a listener is added; otherwise
 * startRequest finds no location manager and does nothing.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.OSLocationWrapper;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * GPS source: listens to the host location manager's GPS provider while it has listeners, keeps
 * the last fix and the satellite counts and signal level of the last GNSS status.
 */
public class GpsManager {

    public interface GPSListener {
        void onOsLocationChanged(OSLocationWrapper wrapper);
    }

    public static class InstanceHolder {
        public static final GpsManager INSTANCE = new GpsManager();
    }

    public static GpsManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public final CopyOnWriteArraySet<GPSListener> listeners = new CopyOnWriteArraySet<>();
    public Context context;
    public LocationManager locationManager;
    public boolean requesting;
    /**
     * The interval actually requested; it changes only after a request succeeds.
     */
    public long intervalValue = DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY.getValue();
    public long saveGpsPowerInterval = intervalValue;
    public volatile OSLocationWrapper lastOsLocation;
    /** Elapsed-realtime milliseconds of the last fix, 0 before the first one. */
    public volatile long lastGpsLocationTime;
    public volatile int totalSatelliteNum;
    public volatile int fixSatelliteNum;
    public volatile float gpsSignalLevel;

    public final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Fixes with NaN coordinates are ignored and do not update lastGpsLocationTime.
            if (location == null || Double.isNaN(location.getLatitude()) || Double.isNaN(location.getLongitude())) {
                return;
            }
            // The wrapper carries wall-clock time while lastGpsLocationTime uses elapsed realtime,
            // so compare each only with its own clock.
            OSLocationWrapper wrapper = new OSLocationWrapper(location, System.currentTimeMillis());
            lastOsLocation = wrapper;
            lastGpsLocationTime = SystemClock.elapsedRealtime();
            for (GPSListener listener : listeners) {
                listener.onOsLocationChanged(wrapper);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public final GnssStatus.Callback gnssCallback = new GnssStatus.Callback() {
        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            int used = 0;
            float cn0Sum = 0;
            // Example: 12 satellites, 3 of them used with C/N0 of 30, 35 and 40, give total 12,
            // fix 3 and level 35. With none used the level is 0 rather than a division by zero.
            for (int i = 0; i < status.getSatelliteCount(); i++) {
                if (status.usedInFix(i)) {
                    used++;
                    cn0Sum += status.getCn0DbHz(i);
                }
            }
            totalSatelliteNum = status.getSatelliteCount();
            fixSatelliteNum = used;
            gpsSignalLevel = used > 0 ? cn0Sum / used : 0;
        }
    };

    private GpsManager() {
    }

    public synchronized void init(Context context) {
        if (this.context == null) {
            // Only the first context is kept and later calls do nothing. The context must be
            // non-null on the first call.
            this.context = context.getApplicationContext();
            locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        }
    }

    /** The first listener starts GPS updates, the last one removed stops them. */
    public synchronized void addListener(GPSListener listener) {
        listeners.add(listener);
        // requesting stays false after a failed start, so each later add retries.
        if (!requesting) {
            startRequest();
        }
    }

    public synchronized void removeListener(GPSListener listener) {
        listeners.remove(listener);
        // Removing a listener that was never added still stops updates when the set is empty.
        if (listeners.isEmpty()) {
            stopRequest();
        }
    }

    public synchronized void restart() {
        // Applies a changed interval or locate mode by re-requesting; does nothing while not
        // requesting.
        if (requesting) {
            stopRequest();
            startRequest();
        }
    }

    /** Interval used while the locate mode saves GPS power; applied on the next (re)start. */
    public void setSaveGpsPowerInterval(long intervalMillis) {
        saveGpsPowerInterval = intervalMillis;
    }

    @SuppressLint("MissingPermission")
    public final void startRequest() {
        // With no location manager (init not called) or no GPS provider on the device, nothing is
        // requested and requesting stays false.
        if (locationManager == null || !locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
            LogHelper.log("GpsManager: no gps provider");
            return;
        }
        // Save-power mode uses saveGpsPowerInterval and any other mode the high-frequency
        // interval. The minimum distance is 0, so only time throttles fixes.
        long interval = Config.getLocateMode() == Config.LocateMode.SAVE_GPS_POWER ? saveGpsPowerInterval
                : DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY.getValue();
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval, 0, locationListener, Looper.getMainLooper());
            locationManager.registerGnssStatusCallback(gnssCallback, new Handler(Looper.getMainLooper()));
            intervalValue = interval;
            requesting = true;
            LogHelper.log("GpsManager: gps started, interval " + interval);
        } catch (SecurityException e) {
            LogHelper.log("GpsManager: no location permission " + e.getMessage());
        }
    }

    public final void stopRequest() {
        if (locationManager != null && requesting) {
            locationManager.removeUpdates(locationListener);
            locationManager.unregisterGnssStatusCallback(gnssCallback);
            LogHelper.log("GpsManager: gps stopped");
        }
        // Cleared in every case, so a later add starts a fresh request.
        requesting = false;
    }

    public OSLocationWrapper getLastOsLocation() {
        return lastOsLocation;
    }

    public long getLastGpsLocationTime() {
        return lastGpsLocationTime;
    }

    /**
     * Same elapsed-realtime value as getLastGpsLocationTime.
     */
    public long getLastOsLocationTime() {
        return lastGpsLocationTime;
    }

    public long getIntervalValue() {
        return intervalValue;
    }

    public int getFixSatelliteNum() {
        return fixSatelliteNum;
    }

    /**
     * Same value as getFixSatelliteNum.
     */
    public int getFixLocSatelliteNum() {
        return fixSatelliteNum;
    }

    public int getTotalSatelliteNum() {
        return totalSatelliteNum;
    }

    public float getGpsSignalLevel() {
        return gpsSignalLevel;
    }

    public float getFixLocGpsSignalLevel() {
        return gpsSignalLevel;
    }
}

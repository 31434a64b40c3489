/*
 * Lazily created singleton that keeps the application context and answers readiness queries by
 * asking system services on every call, caching nothing. Movement is inferred from GpsManager's
 * last OS fix, whose speed must exceed MOVING_SPEED.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.GpsManager;

/**
 * Readiness of the location inputs: GPS provider, network, the system location switch, and
 * whether the device is moving (by the speed of the last GPS fix).
 */
public class SensorMonitor {
    /** Speeds above this many metres per second count as moving. */
    public static final float MOVING_SPEED = 1.0f;

    /**
     * Holds only the application context, which getInstance stores and which lives as long as the
     * process.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile SensorMonitor instance;

    public final Context context;

    private SensorMonitor(Context context) {
        this.context = context;
    }

    public static SensorMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (SensorMonitor.class) {
                if (instance == null) {
                    // Stores getApplicationContext, so an Activity passed in is not retained, and
                    // the context given on later calls is ignored.
                    instance = new SensorMonitor(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean isGpsReady() {
        LocationManager manager = locationManager();
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public boolean isLocationServiceEnabled() {
        LocationManager manager = locationManager();
        return manager != null && manager.isLocationEnabled();
    }

    public boolean isNetworkReady() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        // Needs a network that is both available and connected; when there is no active network,
        // getActiveNetworkInfo gives null and the result is false.
        return info != null && info.isAvailable() && info.isConnected();
    }

    public boolean isMoving() {
        OSLocationWrapper last = GpsManager.getInstance().getLastOsLocation();
        // Example: a last fix at 0.8 m/s counts as still and one at 1.5 m/s as moving; no last fix
        // at all counts as still.
        return last != null && last.getLocation().getSpeed() > MOVING_SPEED;
    }
}

/*
 * Works out the app's location permission bit set from ContextCompat checks, and the state of the
 * system location switch from LocationManager. setEnabled turns on a debug override that makes
 * isAppAllowed true. Every check asks the system afresh; the shared instance holds only that
 * override flag.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * Location permission state of the app. The switch value is a bit set: 1 fine location granted,
 * 2 background location granted. In debug mode (setEnabled(true)) the app counts as allowed.
 */
public class PermissionSwitchUtils {
    public static final PermissionSwitchUtils instance = new PermissionSwitchUtils();

    /**
     * volatile so that a flag set through setEnabled on one thread is seen by checks made on
     * another.
     */
    public volatile boolean debugAllowed;

    public static PermissionSwitchUtils getInstance() {
        return instance;
    }

    public static int getSwitchValue(Context context) {
        int value = 0;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            value |= 1;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            value |= 2;
        }
        return value;
    }

    public void setEnabled(boolean on) {
        debugAllowed = on;
    }

    /** The switch value with bit 4 set while the system location switch is on. */
    public int getSwitchState(Context context) {
        // Example: fine location granted, background not granted and the switch on gives 1 | 4 =
        // 5.
        return getSwitchValue(context) | (isSwitchOn(context) ? 4 : 0);
    }

    /** Whether the system location switch is on. */
    public boolean isSwitchOn(Context context) {
        LocationManager manager = context != null ? (LocationManager) context.getSystemService(Context.LOCATION_SERVICE) : null;
        // A null context, or no location service, reads as switched off.
        return manager != null && manager.isLocationEnabled();
    }

    public boolean isSystemAllowed(Context context) {
        return isSwitchOn(context);
    }

    public boolean isAppAllowed(Context context) {
        // Only bit 1 matters here; background permission alone does not allow the app.
        return debugAllowed || (getSwitchValue(context) & 1) != 0;
    }

    /** Forgets the permission results cached by Utils so the next check asks the system again. */
    public void reset() {
        AnrCacheValueManager.getInstance().clear();
    }
}

/*
 * Answers whether the app may use location right now. A permission check (fine, then coarse) and a
 * read of the system location mode are combined into an availability test, and that test gates the
 * background-location decision. Every method is static and reads system state fresh on each call,
 * so nothing is cached between calls.
 */
package app.positioning;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import device.DeviceInfo;

/**
 * 检查手机的定位服务与权限是否满足条件
 */
public class LocationPermissions {

    /**
     * The class's own numbering for the mode that getLocationMode returns; -1 is used separately
     * for a failed read.
     */
    public static final int MODE_OFF = 0;
    public static final int MODE_SENSORS_ONLY = 1;
    public static final int MODE_BATTERY_SAVING = 2;
    public static final int MODE_HIGH_ACCURACY = 3;

    /**
     * Fine is checked first, so coarse is queried only when fine is not granted; either grant
     * alone gives true.
     */
    public static boolean hasLocationPermission(Context context) {
        int fineCheck = LocationPermissions.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        if (fineCheck == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        int coarseCheck = LocationPermissions.checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (coarseCheck == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Any exception from the permission query is reported as denied, so callers need no try block
     * of their own.
     */
    public static int checkPermission(Context context, String permission) {
        try {
            return ContextCompat.checkSelfPermission(context, permission);
        } catch (Exception e) {
            return PackageManager.PERMISSION_DENIED;
        }
    }

    /**
     * A failed read yields -1, which is not the off value, so an unreadable setting counts as not
     * off here.
     */
    public static boolean isLocationModeOff(Context context) {
        return LocationPermissions.getLocationMode(context) == Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * 读取系统定位模式，读取失败时返回 -1
     */
    public static int getLocationMode(Context context) {
        int locationMode = MODE_OFF;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(),
                    Settings.Secure.LOCATION_MODE);

            // Known platform modes are mapped onto the MODE constants; any other value falls
            // through the default and is returned unchanged.
            switch (locationMode) {
                case Settings.Secure.LOCATION_MODE_OFF:
                    locationMode = MODE_OFF;
                    break;
                case Settings.Secure.LOCATION_MODE_SENSORS_ONLY:
                    locationMode = MODE_SENSORS_ONLY;
                    break;
                case Settings.Secure.LOCATION_MODE_BATTERY_SAVING:
                    locationMode = MODE_BATTERY_SAVING;
                    break;
                case Settings.Secure.LOCATION_MODE_HIGH_ACCURACY:
                    locationMode = MODE_HIGH_ACCURACY;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            locationMode = -1;
        }
        return locationMode;
    }

    public static boolean isLocationUnavailable(Context context) {
        if (!hasLocationPermission(context)
                || isLocationModeOff(context))
            return true;
        return false;
    }

    /**
     * A null context or unavailable location gives false first. Otherwise the result is true when
     * the OS is API 28 or lower and its codename is not "Q", when background location is not
     * denied, or when DeviceInfo reports it unsupported.
     */
    public static boolean isBackgroundLocationRequired(Context context) {
        if (context == null) return false;
        if (isLocationUnavailable(context)) {
            return false;
        }
        return (Build.VERSION.SDK_INT <= 28 &&
                !"Q".equals(Build.VERSION.CODENAME)) ||
                LocationPermissions.checkPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_DENIED ||
                !DeviceInfo.isBackgroundLocationSupported(context);
    }

}

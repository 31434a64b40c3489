// Stand-in for the device-info SDK (not served): reads Build, the package manager and system services.
package device;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device and app facts. The forms without a Context read the application context kept by
 * {@link #init} (or by the first call that passes a Context) and answer "" / 0 before that.
 */
public final class DeviceInfo {
    private static Context appContext;

    private DeviceInfo() {
    }

    public static void init(Context context) {
        remember(context);
    }

    private static Context remember(Context context) {
        if (context != null && appContext == null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
        return context;
    }

    // ---- device ----

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getModel(Context context) {
        return getModel();
    }

    public static String getDefaultModel() {
        return getModel();
    }

    public static String getDeviceModel() {
        return getModel();
    }

    public static String getPhoneModel(Context context) {
        return getModel();
    }

    public static String model() {
        return getModel();
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getBrand(Context context) {
        return getBrand();
    }

    public static String getDefaultBrand() {
        return getBrand();
    }

    public static String brand() {
        return getBrand();
    }

    public static String getManufacturer(Context context) {
        return Build.MANUFACTURER;
    }

    /** Build display id, which names the ROM build. */
    public static String romName() {
        return Build.DISPLAY;
    }

    public static String abi() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : Build.CPU_ABI;
    }

    /** Key a device list matches against: manufacturer and model, lower case, e.g. "xiaomi_mi 9". */
    public static String deviceKey(Context context) {
        return (Build.MANUFACTURER + "_" + Build.MODEL).toLowerCase(java.util.Locale.ROOT);
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOsVersion(Context context) {
        return getOsVersion();
    }

    public static String getSysVersion(Context context) {
        return getOsVersion();
    }

    public static String getDefaultSysVersion() {
        return getOsVersion();
    }

    public static String getSystemVersion() {
        return getOsVersion();
    }

    public static String getOsName(Context context) {
        return "Android";
    }

    /** One line: brand, model, OS release and SDK level. */
    public static String getInfo(Context context) {
        return Build.BRAND + " " + Build.MODEL + "; Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(remember(context).getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    public static String getUniId(Context context) {
        return getDeviceId(context);
    }

    /** SIM operator MCC+MNC, e.g. "46000"; "" without a SIM. */
    public static String getFinanceCode(Context context) {
        TelephonyManager tm = (TelephonyManager) remember(context).getSystemService(Context.TELEPHONY_SERVICE);
        String code = tm != null ? tm.getSimOperator() : null;
        return code != null ? code : "";
    }

    /** "WIFI", "MOBILE", ... of the active network; "UNKNOWN" when none is connected. */
    public static String getNetworkTypeName(Context context) {
        ConnectivityManager cm = (ConnectivityManager) remember(context).getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() ? info.getTypeName() : "UNKNOWN";
    }

    public static boolean isBackgroundLocationSupported(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** The user restricted the app's background work (API 28+). */
    public static boolean isBackgroundRestricted(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        ActivityManager am = (ActivityManager) remember(context).getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isBackgroundRestricted();
    }

    public static Long currentTime() {
        return System.currentTimeMillis();
    }

    // ---- app ----

    /** No process of this app is in the foreground. */
    public static boolean isBackground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public static String getPackageName() {
        return appContext != null ? appContext.getPackageName() : "";
    }

    public static String getPackageName(Context context) {
        return remember(context).getPackageName();
    }

    public static String packageName() {
        return getPackageName();
    }

    public static String getDefaultPackageName() {
        return getPackageName();
    }

    /** The main process is named after the package. */
    public static String getMainProcessName(Context context) {
        return getPackageName(context);
    }

    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) remember(context).getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return "";
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = remember(context).getApplicationInfo();
        return String.valueOf(info.loadLabel(context.getPackageManager()));
    }

    public static boolean isDebug(Context context) {
        return (remember(context).getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getAppVersion() {
        return appContext != null ? getAppVersion(appContext) : "";
    }

    public static String getAppVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public static String getDefaultAppVersion() {
        return getAppVersion();
    }

    public static String getAppVersionName(Context context) {
        return getAppVersion(context);
    }

    public static String getVersionName() {
        return getAppVersion();
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    public static int getVersionCode() {
        return appContext != null ? getAppVersionCode(appContext) : 0;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return remember(context).getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

/*
 * Static helpers shared by the location SDK for global flags, logging, permission checks, device
 * and network queries, location validation and value conversion. Mutable public static fields such
 * as state, logger, restrictArea and lastMccMnc act as process-wide shared state; some helpers
 * read them and some write them. Permission queries go to the PermissionSwitchUtils singleton, and
 * raw system permission results are cached in AnrCacheValueManager. Most helpers catch exceptions
 * and return a default such as false, 0, -1, null or "" instead of throwing.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.didi.sdk.util.SystemUtil;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.NRCellLocation;
import com.didichuxing.omega.sdk.Omega;
import com.peltelin.driver.util.PrivacyHookUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import device.DeviceInfo;

public class Utils {
    public static int counter = 0;

    /**
     * Last valid MCC/MNC pair found by parseMccMnc, reused when a later parse yields nothing.
     */
    public static String[] lastMccMnc = null;

    /**
     * 初始化的状态是1。
     */
    public static int state = 1;

    public static LcyLoggerInterface logger = null;

    public static boolean loggingEnabled = false;
    public static boolean sampleFlag = false;

    public static boolean debugMode = false;

    /**
     * Bounding box read lazily by isWithinLatLngArea on its first call and kept in this field
     * afterwards.
     */
    public static ApolloProxy.RestrictLatLngArea restrictArea;
    /**
     * Set once the first out-of-area analytics event is sent, so later out-of-area fixes are
     * rejected without sending another event.
     */
    public static boolean outOfAreaReported = false;

    public static void setState(int st) {
        state = st;
    }

    public static void setSampleFlag(boolean flag) {
        sampleFlag = flag;
    }

    public static boolean getSampleFlag() {return sampleFlag;}

    public static void setLogger(LcyLoggerInterface loggerI) {
        logger = loggerI;
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public static void setPermissionSwitch(boolean on) {
        PermissionSwitchUtils.getInstance().setEnabled(on);
    }

    public static int getPermissionSwitchValue(Context context) {
        return PermissionSwitchUtils.getSwitchValue(context);
    }

    public static int getSwitchState(Context context) {
        return PermissionSwitchUtils.getInstance().getSwitchState(context);
    }

    public static boolean isPermissionSwitchOn(Context context) {
        return PermissionSwitchUtils.getInstance().isSwitchOn(context);
    }

    public static boolean hasGpsProvider(LocationManager locationManager) {
        if (locationManager == null) {
            return false;
        }

        try {
            List<String> providers = locationManager.getAllProviders();
            if (providers == null) {
                return false;
            }
            return (providers.contains(LocationManager.GPS_PROVIDER));
        }catch (Exception e) {
            LogHelper.logInfo("hasGpsProvider Exception" + e.getMessage());
            return false;
        }
    }

    /**
     * Returns false when the manager or its provider list is null.
     */
    public static boolean hasPassiveProvider(LocationManager locationManager) {
        if (locationManager == null) {
            return false;
        }

        List<String> providers = locationManager.getAllProviders();
        if (providers == null) {
            return false;
        }

        return providers.contains(LocationManager.PASSIVE_PROVIDER);
    }

    public static void saveAppVersion(Context paramContext, String paramString) {
        SharedPreferences.Editor localEditor = paramContext.getSharedPreferences("prefs_name_appversion", 0 /* MODE_PRIVATE */).edit();
        localEditor.putString("prefs_name_appversion", paramString);
        localEditor.apply();
    }

    /**
     * Returns "" when no version was saved or the read throws.
     */
    public static String getSavedAppVersion(Context paramContext) {
        SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("prefs_name_appversion", 0 /* MODE_PRIVATE */);
        String version = "";
        try {
            version = localSharedPreferences.getString("prefs_name_appversion", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Rejects a fix at exactly (0,0) only when it carries no accuracy: (0,0) with an accuracy
     * value passes. Any NaN coordinate fails every range comparison and is caught by the last
     * branch.
     */
    public static boolean isValidLocation(Location paramLocation) {
        boolean validFlag = true;
        if (paramLocation == null ) {
            LogHelper.logInfo("sys loc null!");
            return false;
        } else {
            double lng = paramLocation.getLongitude();
            double lat = paramLocation.getLatitude();
            if (lng == 0 && lat == 0 && !paramLocation.hasAccuracy()) {
                LogHelper.logInfo("invalid loc: lon&lat 0, no acc.");
                validFlag = false;
            } else if ((lng > 180) || (lat > 90)) {
                LogHelper.logInfo("invalid loc lon:lat : " + lng + ":" + lat);
                validFlag = false;
            } else if ((lng < -180) || (lat < -90)) {
                LogHelper.logInfo("invalid loc lon:lat : " + lng + ":" + lat);
                validFlag = false;
            } else if (Double.isNaN(lng) || Double.isNaN(lat)){
                LogHelper.logInfo("invalid loc lon:lat : " + lng + ":" + lat);
                validFlag = false;
            }
        }
        return validFlag;
    }

    public static boolean isStateZero() {
        return (state == 0);
    }

    /** 把log写到callback里面 */
    public static void logToCallback(String text) {
        if (logger != null) {
            logger.log(text);
        }
    }

    /**
     * 先通过callback写log，再写到LogHelper。
     */
    public static void logMessage(String text) {
        logToCallback(text);
        LogHelper.logInfo(text);

    }

    /**
     * 直接写到callback，再写到LogHelper。
     */
    public static void logInfoWithCallback(String text) {
        LcyLoggerInterface loggerI = logger;
        if (loggerI != null) {
            loggerI.log(text);
        }
        LogHelper.logInfo(text);
    }

    public static int getState() {
        return state;
    }

    public static boolean isMockLocationEnabled(Context context) {
        return MockLocationChecker.isMockEnabled(context);
    }

    /**
     * 获取当前network信息
     */
    public static int getActiveNetworkType(NetworkInfo networkInfo) {
        // -1 means no usable connection: a null info, or a network that is unavailable or not
        // connected.
        return ((networkInfo != null) && networkInfo.isAvailable() && networkInfo.isConnected()) ? networkInfo.getType() : -1;
    }

    public static boolean isSystemPermissionAllowed(Context context){
        return PermissionSwitchUtils.getInstance().isSystemAllowed(context);
    }

    public static boolean isAppPermissionAllowed(Context context){
        return PermissionSwitchUtils.getInstance().isAppAllowed(context);
    }


    /**
     * Requires both the app-level and the system-level permission, whatever Config.strategy says.
     */
    public static boolean canLocate(Context context){
        return isAppPermissionAllowed(context) && isSystemPermissionAllowed(context);
    }

    /**
     * The result follows Config.strategy: app-only, system-only, both, or always true. Any other
     * strategy value yields false.
     */
    public static boolean canLocateByStrategy(Context context) {
        boolean canLocate;

        switch (Config.strategy){
            case  LOCATE_IF_APP_PERMISSON_ALLOWED:
                canLocate = isAppPermissionAllowed(context);
                break;
            case  LOCATE_IF_SYSTEM_PERMISSON_ALLOWED:
                canLocate = isSystemPermissionAllowed(context);
                break;
            case LOCATE_IF_ALL_PERMISSION_ALLOWED:
                canLocate = (isAppPermissionAllowed(context) && (isSystemPermissionAllowed(context)));
                break;
            case LOCATE_INGORE_PERMISSION:
                canLocate = true;
                break;
            default:
                canLocate = false;
                break;
        }

        return canLocate;
    }

    public static boolean isAppOrAllStrategy() {
        return (Config.strategy == Config.LocatePermissonStrategy.LOCATE_IF_APP_PERMISSON_ALLOWED) || (Config.strategy == Config.LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED);
    }

    public static boolean isSystemOrAllStrategy() {
        return (Config.strategy == Config.LocatePermissonStrategy.LOCATE_IF_SYSTEM_PERMISSON_ALLOWED) || (Config.strategy == Config.LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED);
    }

    /**
     * && binds tighter than ||, so this is true when the device is Pie or older and not a Q
     * preview, or the background permission is not denied, or the device is not
     * background-restricted. All of these are checked only after canLocate passes.
     */
    public static boolean shouldRequestBackgroundLocation(Context context) {
        if (!canLocate(context)) {
            return false;
        }

        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && !"Q".equals(Build.VERSION.CODENAME)
                || (checkPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_DENIED)
                        || !DeviceInfo.isBackgroundRestricted(context);
    }

    public static int checkPermission(Context context, String permission) {
        return checkSystemPermission(context, permission, false);
    }

    /**
     * 权限检查结果会被缓存，resultIgnored为true时不读缓存
     */
    public static int checkSystemPermission(Context context, String permission, boolean resultIgnored) {
        int result = -1;
        String cacheKey = "Utils_checkSystemPermission_" + permission;

        if (!resultIgnored && AnrCacheValueManager.getInstance().contains(cacheKey)) {
            return AnrCacheValueManager.getInstance().getInt(cacheKey, -1);
        }

        try {
            result = ContextCompat.checkSelfPermission(context, permission);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AnrCacheValueManager.getInstance().putInt(cacheKey, result);

        return result;
    }

    public static boolean isAirplaneModeOn(Context context) {
        if (context == null) {
            return false;
        } else {
            ContentResolver contentResolver = context.getContentResolver();
            try {
                // getInt without a default throws when the setting is missing, which the catch
                // turns into false.
                return (Settings.Global.getInt(contentResolver, "airplane_mode_on") == 1);
            } catch (Exception exception) {
                LogHelper.logDebug("AIRPLANE_MODE: exceptioin 1: " + exception.toString());
            }
            return false;
        }
    }

    /**
     * Converts the fix's elapsed-realtime nanoseconds to milliseconds, e.g. 5_000_000_000 ns
     * becomes 5000 ms. A null location falls back to the current elapsed realtime, the same clock,
     * so the two values are comparable.
     */
    public static long getLocationTimeMillis(Location loc) {
        if (loc != null) {
            return loc.getElapsedRealtimeNanos() / 1000000L;
        }
        return getElapsedRealtime();
    }

    public static void resetPermissionSwitch(){
        PermissionSwitchUtils.getInstance().reset();
    }

    public static boolean isMockProviderLocation(Location paramLocation) {
        return paramLocation.isFromMockProvider();
    }

    /**
     * Maps a state linearly, e.g. 1 gives 2*1-113 = -111 and 0 gives -113.
     */
    public static int encodeState(int state) {
        return (state * 2) - 113;
    }

    /**
     * Goes through the decimal string so the printed float value is kept: 0.1f becomes 0.1, not
     * 0.10000000149011612 as a plain widening cast would give.
     */
    public static double floatToDouble(float paramFloat) {
        return Double.valueOf(new BigDecimal(String.valueOf(paramFloat)).doubleValue());
    }

    /**
     * Parses the double's decimal string and rounds it to the nearest float.
     */
    public static float doubleToFloat(double paramDouble) {
        return Float.valueOf(new BigDecimal(String.valueOf(paramDouble)).floatValue());
    }

    /** 0: unknown, 1: wifi, 2: 其他 */
    public static int getNetworkType(Context paramContext) {
        String networkType = DeviceInfo.getNetworkTypeName(paramContext);
        if ("UNKNOWN".equalsIgnoreCase(networkType)) {
            return 0;
        }
        if ("WIFI".equalsIgnoreCase(networkType)) {
            return 1;
        }
        return 2;
    }

    /**
     * Codes returned: 1 for GSM, 4 for LTE, 6 for NR, 2 for any other type, and 0 in airplane mode
     * or for a null location. The 2 is set only if the CDMA class loads; if Class.forName throws,
     * the code stays 0.
     */
    public static int getCellType(CellLocation paramCellLocation, Context paramContext) {
        int cellType = 0;
        boolean isAirplaneModeOn = isAirplaneModeOn(paramContext);

        if (isAirplaneModeOn || paramCellLocation == null) {
            return cellType;
        }

        try {
            if (paramCellLocation instanceof GsmCellLocation) {
                cellType = 1;
            } else if (paramCellLocation instanceof LteCellLocation) {
                cellType = 4;
            } else if (paramCellLocation instanceof NRCellLocation) {
                cellType = 6;
            } else {
                Class.forName("android.telephony.cdma.CdmaCellLocation");
                cellType = 2;
            }
        } catch (Exception e) {
            LogHelper.logDebug(e.toString());
        }

        return cellType;
    }

    /**
     * The list must be non-empty, because get(0) throws on an empty list. The strict < keeps the
     * earliest entry on ties.
     */
    public static LocData getMaxConfidenceLoc(List<LocData> locDataList){
        LocData maxLoc = locDataList.get(0);
        for (LocData p : locDataList){
            LogHelper.logVerbose("-getMaxConfiLoc- confi=" + p.confidence);

            if (maxLoc.confidence < p.confidence) {
                maxLoc = p;
            }
        }
        return maxLoc;
    }

    /**
     * Ranks entries by confidence times transprob, e.g. 0.9*0.5=0.45 loses to 0.6*0.8=0.48. Like
     * getMaxConfidenceLoc, it needs a non-empty list and keeps the earliest entry on ties.
     */
    public static LocData getMaxTransprobLoc(List<LocData> locDataList){
        LocData maxLoc = locDataList.get(0);
        for (LocData p : locDataList){
            LogHelper.logVerbose("-getMaxConfiTransprobLoc- confi*transprob=" + p.confidence*p.transprob);

            if (maxLoc.confidence * maxLoc.transprob < p.confidence * p.transprob) {
                maxLoc = p;
            }
        }
        return maxLoc;
    }


    public static boolean isGpsLocation(DIDILocation didiLocation) {
        if (didiLocation == null) {
            return false;
        } else {
            return LocationManager.GPS_PROVIDER.equals(didiLocation.getProvider());
        }
    }

    /**
     * Matches only the SDK's own wifi and cell provider names.
     */
    public static boolean isWifiOrCellLocation(DIDILocation didiLocation){
        if (didiLocation == null) {
            return false;
        } else {
            return "didi_wifi".equals(didiLocation.getProvider())||
                    "didi_cell".equals(didiLocation.getProvider());
        }
    }

    public static boolean isDrivingRecorderPackage(String packageName) {
        boolean isDrivingRecorderPack = false;
        if ("com.didi.drivingrecorder".equals(packageName)) {
            isDrivingRecorderPack = true;
        }
        return isDrivingRecorderPack;
    }

    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Compares the manufacturer string case-insensitively.
     */
    public static boolean isHonorDevice(Context context) {
        String manufacturer = DeviceInfo.getManufacturer(context);

        return "HONOR".equalsIgnoreCase(manufacturer);
    }

    public static boolean isHuaweiDevice(Context context) {
        String manufacturer = DeviceInfo.getManufacturer(context);

        return "Huawei".equalsIgnoreCase(manufacturer);
    }

    public static boolean isDrivingRecorderApp(Context context){
        String pkgName = DeviceInfo.getPackageName(context);

        boolean isDrivingRecorderPack = false;

        if("com.didi.drivingrecorder".equals(pkgName)){
            isDrivingRecorderPack = true;
        }

        return isDrivingRecorderPack;
    }

    /**
     * Accepts only locType 0 fixes that are not within 1e-7 degrees of (0,0) and are within valid
     * coordinate ranges. If the restriction is enabled, the fix must also lie inside the
     * configured box. The bounds are inclusive, so a point exactly on minLng is accepted.
     */
    public static boolean isWithinLatLngArea(DIDILocation location) {
        if (location == null) {
            return false;
        }

        if (location.getLocType() != 0) {
            return false;
        }

        if (Math.abs(location.getLongitude()) < 0.0000001
                && Math.abs(location.getLatitude()) < 0.0000001) {
            return false;
        }

        if (Math.abs(location.getLongitude()) > 180.0 || Math.abs(location.getLatitude()) > 90.0) {
            return false;
        }

        if (restrictArea == null) {
            restrictArea = ApolloProxy.getRestrictLatLngArea();
        }

        if (restrictArea.enabled) {
            if (location.getLongitude() < restrictArea.minLng
                    || location.getLongitude() > restrictArea.maxLng
                    || location.getLatitude() < restrictArea.minLat
                    || location.getLatitude() > restrictArea.maxLat) {

                //track Omega

                if (!outOfAreaReported && OmegaUtils.isEventEnabled(restrictArea.eventName)) {
                    // The report carries the fix's coordinates, accuracy, speed, source, provider
                    // and a device identifier from SystemUtil.
                    Map<String, Object> paramsMap = new HashMap<>();
                    paramsMap.put("bad_lng", location.getLongitude());
                    paramsMap.put("bad_lat", location.getLatitude());
                    paramsMap.put("acy", location.getAccuracy());
                    paramsMap.put("spd", location.getSpeed());
                    paramsMap.put("src", location.getSource());
                    paramsMap.put("provider", location.getProvider());
                    paramsMap.put("ddfp", SystemUtil.getIMEI());
                    Omega.trackEvent("map_locsdk_restrict_latlng_area_bt", paramsMap);
                    outOfAreaReported = true;
                }

                // The fix is rejected whether or not an event was sent.
                return false;
            }
        }

        return true;

    }

    /**
     * Looks up the service through the application context. Any Throwable is swallowed and gives
     * null.
     */
    public static Object getServiceObject(Context mContext, String tag) {
        Object service = null;
        if (mContext == null) {
            return null;
        }
        try {
            service = PrivacyHookUtil.getSystemServiceHooked(mContext.getApplicationContext(), tag);
        } catch (Throwable e) {
        }
        return service;
    }

    /**
     * Example: finance code "46001" gives MCC "460" and MNC "01". Because the code must be all
     * digits, the digit-counting loop always takes every character after the MCC as the MNC. Codes
     * of four characters or fewer, or with non-digits, keep {"0","0"}.
     */
    public static String[] parseMccMnc(Context paramContext){
        String financeCode = DeviceInfo.getFinanceCode(paramContext);
        String[] mccMnc = {"0","0"};

        // 0.第一步，从financeCode里解析出mcc和mnc
        if (! TextUtils.isEmpty(financeCode)){
            if (financeCode.length()>4 && TextUtils.isDigitsOnly(financeCode)){
                mccMnc[0] = financeCode.substring(0, 3);    // mcc

                char[] chars = financeCode.substring(3).toCharArray();
                int count = 0;
                for (int i=0; i<chars.length; i++){
                    if (Character.isDigit(chars[i])) count++;
                    else break;
                }
                mccMnc[1]=financeCode.substring(3, 3+count);    // mnc
            }
        }

        int mcc = 0;
        try {
            mcc = Integer.parseInt(mccMnc[0]);
        } catch (Exception e) {
        }
        // An MCC that parses to 0 (e.g. "000") or fails to parse is normalised to "0" for the
        // checks below.
        if (mcc == 0){
            mccMnc[0] = "0";
        }

        // 1.第二步，如果financeCode里解析出来的mcc和mnc是有效的，就用解析出来的
        if (! mccMnc[0].equals("0") && ! mccMnc[1].equals("0")){
            // The returned array and lastMccMnc are the same object, so a caller that writes into
            // the result changes the cached pair.
            lastMccMnc = mccMnc;
        }
        // 2.第三步，如果解析出来无效，但是lastMccMnc是有效的，就用之前的
        else if (mccMnc[0].equals("0") && mccMnc[1].equals("0") && lastMccMnc != null){
            LogHelper.logDebug("try to fix mnc_sid mcc");
            mccMnc = lastMccMnc;
        }
        // 3.第四步，如果financeCode也无效，lastMccMnc也是无效的，那么mcc, mnc就是默认值"0"
        return mccMnc;
    }

    public static int parseIntOrDefault(String value, int defalutValue){
        try{
            return Integer.parseInt(value);
        }catch (Exception e){
            return defalutValue;
        }
    }

    /**
     * Returns a boxed Float; the primitive default is autoboxed on failure.
     */
    public static Float parseFloatOrDefault(String value, float defalutValue){
        try{
            return Float.parseFloat(value);
        }catch (Exception e){
            return defalutValue;
        }
    }

    public static int getSdkVersion(){
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * Keeps any extras already on the location and adds the flag to them. Exceptions are
     * swallowed, so a failed write leaves the location unchanged.
     */
    public static void setUseNtpTimestamp(Location location, boolean useNtpTimestamp) {
        try {
            if (location != null) {
                Bundle bundle = location.getExtras() != null ? location.getExtras() : new Bundle();

                bundle.putBoolean("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_USE_NTP_TIMESTAMP", useNtpTimestamp);

                location.setExtras(bundle);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Defaults to false when the location, its extras or the key is missing, or on any exception.
     */
    public static boolean isUseNtpTimestamp(Location location) {
        try {
            if (location != null && location.getExtras() != null) {
                return location.getExtras().getBoolean("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_USE_NTP_TIMESTAMP", false);
            }

        } catch (Exception e) {
        }

        return false;
    }

    public interface LcyLoggerInterface {
        public void log(String str);
    }
}

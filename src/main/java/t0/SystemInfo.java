/*
 * Static helpers that read device and SIM identifiers. The telephony getters obtain a
 * TelephonyManager through PrivacyHookUtil and return null when none is available. getDeviceId
 * uses TelephonyProvider and otherwise falls back to a hardware serial cached in a static field,
 * which setSerial can preset. The CID that getEmmcCid reads from sysfs is the input
 * getStorageVendor expects.
 */
package t0;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import com.peltelin.driver.util.PrivacyHookUtil;

public class SystemInfo {

    /**
     * Cached fallback device id, null until getDeviceId computes it or setSerial assigns it.
     */
    public static String serial;

    /**
     * 是否有sim存在
     * iccid为空或以8986开头时返回false
     */
    public static boolean hasSim(Context context) {
        String iccid = getIccId(context);

        if (TextUtils.isEmpty(iccid)) {
            return false;
        }

        // An ICCID with this prefix counts as no SIM, the same as a null or empty one.
        if (iccid.startsWith("8986")) {
            return false;
        }

        return true;
    }

    /**
     * 从emmc获取cid
     */
    public static String getEmmcCid() {
        String emmcCid = FileUtils.readFile("/sys/block/mmcblk1/device/cid", "utf-8");

        return emmcCid.trim();
    }

    public static String getSubscriberId(Context context) {
        String subscriberId = null;

        TelephonyManager tm = (TelephonyManager) PrivacyHookUtil.getSystemServiceHooked(context, Context.TELEPHONY_SERVICE);

        if (tm != null) {
            // Returns an empty string whenever a telephony manager exists, and null only when none
            // is available.
            subscriberId = "";
        }

        return subscriberId;
    }

    public static String getAndroidId(Context context) {
        String androidId = PrivacyHookUtil.getAndroidId(null, context.getContentResolver(), Settings.Secure.ANDROID_ID);

        return androidId;
    }

    /**
     * 获取手机号
     */
    public static String getPhoneNumber(Context context) {
        String line1Number = null;
        TelephonyManager tm = (TelephonyManager) PrivacyHookUtil.getSystemServiceHooked(context, Context.TELEPHONY_SERVICE);


        if (tm != null) {
            line1Number = tm.getLine1Number();
        }

        return line1Number;
    }

    /**
     * 根据cid获取emmc厂商
     */
    public static String getStorageVendor(String cid) {
        String vendorDesc = "unknown";
        // Null or empty input yields null, but a CID shorter than six characters or one with an
        // unlisted code yields "unknown".
        if (TextUtils.isEmpty(cid)) {
            return null;
        }

        if (cid.length() >= 6) {
            // The vendor code is characters 2 to 5, so for example a cid "xx534d..." gives "534d".
            // Two different codes map to the same vendor.
            String emmcVendor = cid.substring(2, 6);

            if ("5344".equals(emmcVendor)) {
                return "SanDisk";
            } else if ("534d".equals(emmcVendor)) {
                return "Samsung";
            } else if ("544d".equals(emmcVendor)) {
                return "Toshiba";
            } else if ("4144".equals(emmcVendor)) {
                return "Toshiba";
            } else if ("5449".equals(emmcVendor)) {
                return "Kingston";
            }
        }

        return vendorDesc;
    }

    /**
     * 获取显示版本号
     */
    static public String getDisplayVersion() {
        return Build.DISPLAY;
    }

    static public String getDeviceId() {
        // When TelephonyProvider supplies a manager, its device id is returned and the cached
        // serial is neither read nor set.
        if (TelephonyProvider.getInstance().getTelephonyManager() != null) {
            return TelephonyProvider.getInstance().getTelephonyManager().getDeviceId();
        } else {
            if (serial == null) {
                synchronized (SystemInfo.class) {
                    // This second check inside the lock means only the first thread to arrive
                    // reads the serial and writes the log line.
                    if (serial == null) {

                        // Build.SERIAL serves releases before O, and from O onward Build.getSerial
                        // is used instead.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            serial = Build.SERIAL;
                        } else {
                            serial = Build.getSerial();
                        }

                        AppLog.log("SystemInfoUtils", "getDeviceId -> deviceId = " + serial);
                    }
                }
            }
            return serial;
        }
    }

    /**
     * 获取sim卡的iccid编号
     */
    public static String getIccId(Context context) {
        String simSerialNumber = null;
        TelephonyManager tm = (TelephonyManager) PrivacyHookUtil.getSystemServiceHooked(context, Context.TELEPHONY_SERVICE);

        if (tm != null) {
            // The number comes from PrivacyHookUtil, not from tm, which only decides whether to
            // ask.
            simSerialNumber = PrivacyHookUtil.getSimSerialNumber();
        }

        return simSerialNumber;
    }

    public static void setSerial(String deviceId) {
        serial = deviceId;
    }

    public static String getImei(Context context) {
        String deviceId = null;
        TelephonyManager tm = (TelephonyManager) PrivacyHookUtil.getSystemServiceHooked(context, Context.TELEPHONY_SERVICE);

        if (tm != null) {
            // Like getSubscriberId, this yields an empty string when a manager exists, else null.
            deviceId = "";
        }

        return deviceId;
    }
}

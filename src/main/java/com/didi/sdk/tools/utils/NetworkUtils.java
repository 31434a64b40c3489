/*
 * Answers connectivity questions on Android: whether a network is up, whether it is Wi-Fi or a
 * 2G/3G/4G mobile type, the active network's name, and a local IP address found by walking
 * NetworkInterface addresses. System services are fetched through
 * PrivacyHookUtil.getSystemServiceHooked rather than directly from the Context, and host addresses
 * come from PrivacyHookUtil.getHostAddress. No state is kept. getIpAddress only checks that an
 * active network exists and then delegates to getLocalIpAddress. isNetworkAvailable,
 * getNetworkName and getLocalIpAddress catch exceptions and return false or null.
 */
package com.didi.sdk.tools.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.peltelin.driver.util.PrivacyHookUtil;
import device.DeviceInfo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.regex.Pattern;

/**
 * 网络工具类库.
 */
public abstract class NetworkUtils {

    public static boolean isIpAddress(String ipAddress) {
        if (TextUtils.isEmpty(ipAddress)) {
            return false;
        }
        return IP_PATTERN.matcher(ipAddress).matches();
    }

    public static String getIpAddress(Context context) {
        ConnectivityManager manager = (ConnectivityManager) PrivacyHookUtil.getSystemServiceHooked(
                context, Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Only the existence of an active network is checked here. The returned address comes from
        // scanning all interfaces, not specifically that network's interface.
        if (info == null) {
            return null;
        }
        return getLocalIpAddress();
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) PrivacyHookUtil.getSystemServiceHooked(
                context, Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is checked first, so a connected Wi-Fi network yields "wifi" even when mobile data
        // is also up.
        NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isConnected()) {
            return "wifi";
        }
        TelephonyManager mTelephonyManager = (TelephonyManager) PrivacyHookUtil.getSystemServiceHooked(context, Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE the result is "UNKNOWN". This check precedes the
        // TelephonyManager.getNetworkType call, which needs that permission.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "UNKNOWN";
        }
        // Only the listed radio types are classified. Any other type, such as HSPA or NR, falls to
        // "UNKNOWN".
        switch (mTelephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            default:
                return "UNKNOWN";
        }
    }

    public static final String getDeviceInfo(Context context) {
        return DeviceInfo.getInfo(context);
    }

    /**
     * 检查网络是否连接
     *
     * @param context
     * @return true 网络可用, fasle 网络连接失败
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean isAvailable = false;

        if (context == null) {
            return isAvailable;
        }

        try {
            ConnectivityManager manager
                    = (ConnectivityManager) PrivacyHookUtil.getSystemServiceHooked(
                    context, Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return isAvailable;
            }

            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            // A network counts as up only when it is active and both isAvailable and isConnected
            // are true. A null context, a null manager or any exception yields false.
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                isAvailable = true;
            }
        } catch (Exception e) {
            // do nothing
        }

        return isAvailable;
    }

    public static String getNetworkName(Context context) {
        String netType = null;
        try {
            ConnectivityManager connectMgr =
                    (ConnectivityManager) PrivacyHookUtil.getSystemServiceHooked(
                            context, Context.CONNECTIVITY_SERVICE);

            if (connectMgr != null) {
                NetworkInfo info = connectMgr.getActiveNetworkInfo();
                // No active network leaves netType null. Wi-Fi always yields "wifi". Other types
                // return NetworkInfo.getExtraInfo lowercased, or null when it has no extra info.
                if (info != null) {
                    // check is wifi
                    if (ConnectivityManager.TYPE_WIFI == info.getType()) {
                        netType = "wifi".toLowerCase();
                    } else {
                        String netOperatorInfo = info.getExtraInfo();
                        if (netOperatorInfo != null) {
                            netType = netOperatorInfo.toLowerCase();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return netType;
    }

    public static String getLocalIpAddress() {
        try {
            final Enumeration<NetworkInterface> networkInterfaces =
                    NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                final NetworkInterface networkInterface = networkInterfaces.nextElement();
                final Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    final InetAddress inetAddress = inetAddresses.nextElement();
                    // Returns the first address, in interface-then-address enumeration order, that
                    // is neither loopback nor link-local. This may be IPv4 or IPv6 depending on
                    // that order. The method returns null when no address qualifies or when
                    // enumeration throws.
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        return PrivacyHookUtil.getHostAddress(inetAddress);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /** Ip正则表达式 */
    public static final Pattern IP_PATTERN = Pattern
            .compile("^(([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])\\.){3}([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])$");
}

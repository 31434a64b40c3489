/*
 * Reports network conditions from one shared instance. init gets the connectivity, Wi-Fi and
 * telephony services and starts a listener for mobile signal changes. Callers can then read the
 * Wi-Fi signal level, the mobile signal as a percentage, whether Wi-Fi or any network is
 * connected, and a coarse network generation. The Wi-Fi level and the active network info are
 * cached in fields with separate expiry times. The mobile level is updated by system callbacks
 * rather than polled.
 */
package g7;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.didi.mapbizinterface.protobuf.NetworkState;
import com.peltelin.driver.util.PrivacyHookUtil;

/**
 * 网络监控
 *
 */
public class NetworkMonitor {

    /**
     * The Wi-Fi level is re-read at most once a minute and network info at most about once a
     * second. Both are timed with SystemClock.elapsedRealtime, so changes to the wall clock do not
     * affect expiry.
     */
    public static final long WIFI_SIGNAL_CACHE_MS = 60_000L;
    public static final long NETWORK_INFO_CACHE_MS = 950L;

    public ConnectivityManager connectivityManager;
    public WifiManager wifiManager;
    public TelephonyManager telephonyManager;
    public PhoneSignalListener phoneSignalListener;

    public long lastWifiSignalTime = 0L;
    public int wifiSignalLevel;

    public long lastNetworkInfoTime = 0L;
    public NetworkInfo cachedNetworkInfo;

    public NetworkMonitor() {
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and class loading makes that
     * construction thread-safe and one-time.
     */
    public static class InstanceHolder {
        public static NetworkMonitor INSTANCE = new NetworkMonitor();
    }

    public static NetworkMonitor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Must run before the query methods are useful; until then each manager is null and they
     * return -1, false, null or NET_UNKNOWN. Services come from the application context, and the
     * phone listener is registered for service-state and signal-strength changes only if a
     * TelephonyManager exists.
     */
    public void init(Context context) {
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        connectivityManager = (ConnectivityManager) PrivacyHookUtil.getSystemServiceHooked(appContext, Context.CONNECTIVITY_SERVICE);
        wifiManager = (WifiManager) PrivacyHookUtil.getSystemServiceHooked(appContext, Context.WIFI_SERVICE);
        telephonyManager = (TelephonyManager) PrivacyHookUtil.getSystemServiceHooked(appContext, Context.TELEPHONY_SERVICE);

        phoneSignalListener = new PhoneSignalListener();
        if (telephonyManager != null) {
            telephonyManager.listen(phoneSignalListener, PhoneStateListener.LISTEN_SERVICE_STATE | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
    }

    /**
     * Returns 0 to 100, because calculateSignalLevel with 101 levels maps the RSSI onto 0..100. A
     * successful read refreshes the timestamp. A null WifiInfo or an exception returns -1 and
     * leaves the timestamp alone, so the next call retries.
     */
    public final int getWifiSignalLevel() {
        if (wifiManager != null) {
            long currentTime = SystemClock.elapsedRealtime();
            if (currentTime - lastWifiSignalTime < WIFI_SIGNAL_CACHE_MS) {
                return wifiSignalLevel;
            }

            try {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    lastWifiSignalTime = currentTime;
                    wifiSignalLevel = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 101);
                    return wifiSignalLevel;
                }
            } catch (Exception e) {
                // do nothing
            }
        }
        return -1;
    }

    public int getSignalLevelFallback() {
        return -1;
    }

    public final int getPhoneSignalLevel() {
        return phoneSignalListener != null ? phoneSignalListener.getSignalLevel() : -1;
    }

    /**
     * Queries ConnectivityManager directly on each call, bypassing the cached info; any exception
     * reads as not connected.
     */
    public final boolean isWifiConnected() {
        if (connectivityManager != null) {
            try {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return true;
                }
            } catch (Exception e) {
                // do nothing
            }
        }
        return false;
    }

    /**
     * Refreshes when nothing is cached or 950 ms have passed. A null result leaves the cache
     * empty, so an offline device is queried on every call.
     */
    public final NetworkInfo getCachedNetworkInfo() {
        long time = SystemClock.elapsedRealtime();
        if (cachedNetworkInfo == null || time - lastNetworkInfoTime >= NETWORK_INFO_CACHE_MS) {
            if (connectivityManager != null) {
                lastNetworkInfoTime = time;
                cachedNetworkInfo = connectivityManager.getActiveNetworkInfo();
            } else {
                return null;
            }
        }
        return cachedNetworkInfo;
    }

    public boolean isNetworkAvailable() {
        NetworkInfo networkInfo = getCachedNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
    }

    /**
     * Wi-Fi is checked first, from the cached info. Otherwise the telephony network type is
     * grouped into 2G, 3G or 4G, and any unlisted type or exception gives NET_UNKNOWN.
     */
    public NetworkState getNetworkState() {
        NetworkInfo networkInfo = getCachedNetworkInfo();
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkState.NET_WIFI;
        }

        if (telephonyManager == null) {
            return NetworkState.NET_UNKNOWN;
        }

        try {
            int netType = telephonyManager.getNetworkType();
            switch (netType) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return NetworkState.NET_2G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return NetworkState.NET_3G;
                case TelephonyManager.NETWORK_TYPE_LTE: {
                    return NetworkState.NET_4G;
                }
                default:
                    break;
            }
        } catch (Exception ex) {
            // do nothing
        }
        return NetworkState.NET_UNKNOWN;
    }

    /**
     * Inner class fed by the callbacks registered in init; signalLevel holds the last raw level
     * and is reset to 0 when service is lost or the radio is off.
     */
    public class PhoneSignalListener extends PhoneStateListener {

        public static final int DEFAULT_LEVELS = 5;

        public int levels = DEFAULT_LEVELS;
        public int signalLevel;

        @Override
        public void onDataConnectionStateChanged(int state) {

        }

        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            final int state = serviceState.getState();
            if (state == ServiceState.STATE_OUT_OF_SERVICE || state == ServiceState.STATE_POWER_OFF) {
                signalLevel = 0;
            }
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            signalLevel = signalStrength.getLevel();
        }

        /**
         * Converts the raw level to a percentage of levels. With 5 levels, raw 0 gives 100*1/5 =
         * 20, raw 2 gives 60, and raw 5 or more gives 100. A negative level or a non-positive
         * level count gives -1. Before any callback signalLevel is 0, so the result is 20.
         */
        public int getSignalLevel() {
            if (levels <= 0 || signalLevel < 0) {
                return -1;
            }
            if (signalLevel >= levels) {
                return 100;
            } else {
                return 100 * (signalLevel + 1) / levels;
            }

        }
    }
}

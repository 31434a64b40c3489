/*
 * Stands in for reads of device and network identifiers. The SIM, subscriber, Wi-Fi and Android-id
 * getters each return an empty string, and each reports the call as a privacy tracking event
 * through TrackLogUtil, together with a short stack summary. The address getters hand back real
 * data only after PrivacyManager reports that the user agreed. getWifiInfo queries the Wi-Fi
 * service only while the shared flag systemHookAllowed is off. That flag stays false until
 * initSystemHookToggle registers its listener and a toggle update arrives.
 */
package com.peltelin.driver.util;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import androidx.annotation.Nullable;

import appcore.AppContextUtils;

import com.didi.sdk.business.api.ApolloManager;
import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.business.api.ToggleApi;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.apollo.sdk.IToggle;
import com.peltelin.driver.other.privacy.PrivacyManager;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.util.ArrayList;
import java.util.List;

public final class PrivacyHookUtil {
    public static final String LOG_TAG = "HookUtil ->";

    public static final int MAX_TRACE_DEPTH = 3; //hook检查追踪的方法堆栈深度

    /**
     * Boxed flag read by getWifiInfo and written only by the listener from initSystemHookToggle,
     * so before that call getWifiInfo takes the real Wi-Fi path.
     */
    public static Boolean systemHookAllowed = Boolean.FALSE;

    /**
     * Becomes event "tech_kf_privacy_report" with the report key, the stack text and the returned
     * value; every identifier getter here passes an empty value.
     */
    public static void reportHookCall(String reportStr, String methodStack, String value) {
        TrackLogUtil.logTechKfPrivacyReport(reportStr, methodStack, value);
    }

    /**
     * Emits one line per frame: class name, method name, "lineNumber:" and the line number, with
     * no separator between class and method. Null or empty input yields "".
     */
    public static String getStackTraceSummary(StackTraceElement[] stackTrace) {
        StringBuilder sb = new StringBuilder("");
        if (stackTrace == null || stackTrace.length <= 0) {
            return sb.toString();
        }

        for (int i = 0; i < stackTrace.length; i++) {
            sb.append(stackTrace[i].getClassName())
                    .append(stackTrace[i].getMethodName())
                    .append("lineNumber:")
                    .append(stackTrace[i].getLineNumber())
                    .append("\n");

            // The check runs after appending, so indexes 0 through MAX_TRACE_DEPTH + 1 are kept:
            // with depth 3 and a 10-frame trace, frames 0 to 4 give five lines. Frame 0 is the
            // getter that created the Throwable, so its callers follow it.
            if (i > MAX_TRACE_DEPTH) {
                break;
            }
        }
        return sb.toString();
    }

    @Nullable
    public static Context getAppContext() {
        return AppContextHolder.getInstance().getAppContext();
    }

    /**
     * Only logs and reports, then returns ""; the next four getters share this shape, each with
     * its own report key.
     */
    public static final String getSimSerialNumber() {
        String result = "";
        LogFacade.getLogger().info(LOG_TAG + "getSimSerialNumber");
        reportHookCall("simserialnumber", getStackTraceSummary(new Throwable().getStackTrace()), result);
        return result;
    }

    public static final String getSubscriberId() {
        String result = "";
        LogFacade.getLogger().info(LOG_TAG + "getSubscriberId");
        reportHookCall("subscriberid", getStackTraceSummary(new Throwable().getStackTrace()), result);
        return result;
    }

    public static String getBssid() {
        String result = "";
        LogFacade.getLogger().info(LOG_TAG + "getBSSID");
        reportHookCall("bssid", getStackTraceSummary(new Throwable().getStackTrace()), result);
        return result;
    }

    public static String getSsid() {
        String result = "";
        LogFacade.getLogger().info(LOG_TAG + "getSSID");
        reportHookCall("ssid", getStackTraceSummary(new Throwable().getStackTrace()), result);
        return result;
    }

    public static String getMacAddress() {
        String result = "";
        LogFacade.getLogger().info(LOG_TAG + "getMacAddress");
        reportHookCall("mac", getStackTraceSummary(new Throwable().getStackTrace()), result);

        return result;
    }

    /**
     * Returns null when the flag is set, when there is no app context, when ACCESS_WIFI_STATE is
     * not granted, when the service is missing, or when an exception is thrown (which is logged).
     */
    public static WifiInfo getWifiInfo() {
        WifiInfo result = null;
        if (!systemHookAllowed && getAppContext() != null) {
            try {
                if (SystemUtil.checkPermission(getAppContext(), Manifest.permission.ACCESS_WIFI_STATE)) {
                    Context context = getAppContext().getApplicationContext();
                    WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    result = wifiMgr == null ? null : wifiMgr.getConnectionInfo();
                }
            } catch (Exception e) {
                LogFacade.getLogger().error(LOG_TAG + "getWifiInfo", e);
            }
        }

        return result;
    }

    /**
     * inetAddress is dereferenced only once agreement holds; before that, "" comes back whatever
     * was passed.
     */
    public static String getHostAddress(InetAddress inetAddress) {
        LogFacade.getLogger().debug(LOG_TAG + "getHostAddress");
        if (PrivacyManager.getInstance().isAgreed()) {
            return inetAddress.getHostAddress();
        } else {
            return "";
        }
    }

    /**
     * Before agreement a zero-length array is returned, not null.
     */
    public static byte[] getAddress(InetAddress inetAddress) {
        LogFacade.getLogger().debug(LOG_TAG + "getAddress");
        if (PrivacyManager.getInstance().isAgreed()) {
            return inetAddress.getAddress();
        } else {
            return new byte[0];
        }
    }

    /**
     * Returns a new empty list on every call, whatever the network state.
     */
    public static List<InterfaceAddress> getInterfaceAddresses() {
        LogFacade.getLogger().debug(LOG_TAG + "getInterfaceAddresses");

        ArrayList<InterfaceAddress> interfaceAddresses = new ArrayList<>(1);

        return interfaceAddresses;
    }

    /**
     * Ignores all three arguments and, unlike the other getters, writes no log line before
     * reporting.
     */
    public static String getAndroidId(Settings.Secure thisObject, ContentResolver cr, String name) {
        String result = "";
        reportHookCall("android_id", getStackTraceSummary(new Throwable().getStackTrace()), result);

        return result;
    }

    @Nullable
    public static Object getSystemServiceHooked(Context thisObject, String name) {
        // The remote toggle is read on each call. When it allows, the service comes from
        // AppContextUtils' instance; otherwise it comes from thisObject, which must then be
        // non-null.
        if (ApolloManager.getInstance().get("hhdriver_system_service_hook").allow()) {
            return AppContextUtils.getInstance().getSystemService(name);
        } else {
            return thisObject.getSystemService(name);
        }
    }

    public static void initSystemHookToggle() {
        // Uses a different toggle key from getSystemServiceHooked; each update it delivers
        // overwrites systemHookAllowed.
        ApolloManager.getInstance().addListener("kf_android_hook_system", new ToggleApi.ToggleListener() {
            @Override
            public void onToggle(IToggle iToggle) {
                systemHookAllowed = iToggle.allow();
            }
        });
    }
}

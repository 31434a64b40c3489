/*
 * Static facade for the SDK that keeps no state of its own: every method forwards its arguments to
 * a helper and returns that helper's result. Most calls go to the SdkCore singleton. The
 * configuration getter goes to ConfigManager, requestWithCallback to RequestHelper, and the two
 * deprecated registration methods to RequestSender. The no-argument variants, along with sendBatch
 * and switchModeDefault, call a sibling method with null as the JSONObject payload. That null then
 * reaches SdkCore unchanged, so its effect depends entirely on how SdkCore treats a null payload.
 */
package f70;

import android.content.Context;

import e70.RequestSender;

import g70.ConnectListener;
import g70.RequestCallback;
import g70.StatusListener;

import j70.RequestItem;
import j70.ResultCallback;

import java.util.List;

import k70.ConfigManager;

import l70.RequestHelper;

import org.json.JSONObject;

import v60.SdkCore;

public class NaviSdk {
    public static void setEventReportEnabled(Context context, boolean enabled) {
        SdkCore.getInstance().enableEventReport(context, enabled);
    }

    public static String getDeviceId(Context context) {
        return SdkCore.getInstance().getDeviceId(context);
    }

    public static void pauseService() {
        SdkCore.getInstance().pause();
    }

    /**
     * Unlike requestPost and requestGet, this goes through RequestHelper, and its result arrives
     * through a ResultCallback rather than a RequestCallback.
     */
    public static void requestWithCallback(Context context, String path, ResultCallback callback) {
        RequestHelper.request(context, path, callback);
    }

    /**
     * No checking happens here; any IllegalArgumentException comes from SdkCore.sendBatch, the
     * only call, and propagates to the caller.
     */
    public static void sendBatchWithExtra(List<Integer> logFlags, int productId, int actionId, int eventTypeA, int eventTypeB, JSONObject config) throws IllegalArgumentException {
        SdkCore.getInstance().sendBatch(logFlags, productId, actionId, eventTypeA, eventTypeB, config);
    }

    /**
     * getSdkName and getVersionCode call static SdkCore methods, so unlike the rest they do not go
     * through getInstance.
     */
    public static String getSdkName() {
        return SdkCore.getSdkName();
    }

    public static ConfigManager getSdkConfig() {
        return ConfigManager.getInstance();
    }

    public static String getSdkVersion() {
        return SdkCore.getInstance().getSdkVersion();
    }

    public static void sendDefaultReport() {
        NaviSdk.sendReport(null);
    }

    public static void setCallback(RequestCallback callback) {
        SdkCore.getInstance().setCallback(callback);
    }

    public static void setAppInfo(String key, String value) {
        SdkCore.getInstance().setAppInfo(key, value);
    }

    public static void sendEvent(JSONObject content) {
        SdkCore.getInstance().sendEvent(content);
    }

    public static void sendRaw(JSONObject data) {
        SdkCore.getInstance().sendRaw(data);
    }

    public static void addStateListener(StatusListener listener) {
        SdkCore.getInstance().addStateListener(listener);
    }

    /**
     * setStateListener and addStateListener reach different SdkCore methods; whether setting
     * replaces listeners that were added is decided there.
     */
    public static void setStateListener(StatusListener listener) {
        SdkCore.getInstance().setStateListener(listener);
    }

    public static void sendDefaultTrace() {
        NaviSdk.sendTrace(null);
    }

    public static void sendTrace(JSONObject data) {
        SdkCore.getInstance().sendTrace(data);
    }

    public static void reportDefault() {
        NaviSdk.sendOfflineData(null);
    }

    /**
     * Has no session logic of its own: it only passes null to sendEventData, so its effect is
     * whatever SdkCore.sendEventData does with a null payload.
     */
    public static void resetSession() {
        NaviSdk.sendEventData(null);
    }

    public static void sendLog(JSONObject content) {
        SdkCore.getInstance().sendLog(content);
    }

    public static void sendDefaultLogData() {
        NaviSdk.sendLog(null);
    }

    public static void sendReport(JSONObject reportData) {
        SdkCore.getInstance().sendReport(reportData);
    }

    /**
     * Delegates to RequestSender instead of SdkCore; registerTasks is the list form of the same
     * registration.
     */
    @Deprecated
    public static void registerCallback(Context context,RequestItem registerData) {
        RequestSender.registerCallback(context,registerData);
    }

    /**
     * Routes a null payload to sendFeedback, not sendLog; the null-payload form of sendLog is
     * sendDefaultLogData.
     */
    public static void sendDefaultLog() {
        NaviSdk.sendFeedback(null);
    }

    public static void sendAnalytics(JSONObject statistics) {
        SdkCore.getInstance().sendAnalytics(statistics);
    }

    public static void requestPost(Context context, String host, String path, JSONObject params, RequestCallback callback) {
        SdkCore.getInstance().requestPost(context, host, path, params, callback);
    }

    public static void setKey(String key) {
        SdkCore.getInstance().setKey(key);
    }

    public static void sendAnalyticsDefault() {
        NaviSdk.sendAnalytics(null);
    }

    public static RequestCallback getCurrentCallback() {
        return SdkCore.getInstance().getCurrentCallback();
    }


    /**
     * Only passes null to sendRaw, so what happens depends on how SdkCore.sendRaw handles a null
     * payload.
     */
    public static void startNavigationDefault() {
        NaviSdk.sendRaw(null);
    }

    public static void sendFeedback(JSONObject logData) {
        SdkCore.getInstance().sendFeedback(logData);
    }

    public static void sendEventData(JSONObject content) {
        SdkCore.getInstance().sendEventData(content);
    }

    public static boolean isSupported(Context context) {
        return SdkCore.getInstance().isSupported(context);
    }

    public static void sendOfflineData(JSONObject data) {
        SdkCore.getInstance().sendOfflineData(data);
    }

    /**
     * Posts to path on host with no params.
     */
    public static void requestWithParams(Context context, String path, String host, RequestCallback callback) {
        // Takes path before host, the reverse of requestPost, and swaps them back when forwarding,
        // so callers must pass the path as the second argument.
        NaviSdk.requestPost(context, host, path, null, callback);
    }

    public static int getState() {
        return SdkCore.getInstance().getState();
    }

    public static void setConnectListener(ConnectListener listener) {
        SdkCore.getInstance().setConnectListener(listener);
    }

    public static int getVersionCode() {
        return SdkCore.getVersionCode();
    }

    public static void switchMode(int mode, JSONObject options) {
        SdkCore.getInstance().switchMode(mode, options);
    }

    public static void sendBatch(List<Integer> logFlags, int productId, int actionId, int eventTypeA, int eventTypeB) {
        NaviSdk.sendBatchWithExtra(logFlags, productId, actionId, eventTypeA, eventTypeB, null);
    }

    public static void switchModeDefault(int mode) {
        NaviSdk.switchMode(mode, null);
    }

    public static void reset() {
        SdkCore.getInstance().reset();
    }

    @Deprecated
    public static void registerTasks(Context context, List<RequestItem> data) {
        RequestSender.registerTasks(context, data);
    }
    /**
     * Keeps path before host, the reverse of requestPost's order, and forwards both unchanged to
     * SdkCore.requestGet.
     */
    public static void requestGet(Context context, String path, String host, JSONObject params, RequestCallback callback) {
        SdkCore.getInstance().requestGet(context, path, host, params, callback);
    }
    public static String getUserId(Context context) {
        return SdkCore.getInstance().getUserId(context);
    }

    public static String getSdkBuild() {
        return SdkCore.getInstance().getSdkBuild();
    }

}

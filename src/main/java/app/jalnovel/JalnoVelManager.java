/*
 * Holds the process-wide state of one collection session in static fields: context, params,
 * callbacks, URLs, flags and a shared log buffer. init stores the application context, and the
 * setters configure the session. uploadData hands data to the FlowRunner singleton. The exit path
 * runs onBizExit for logging and tracking, then notifyResult, which either lets an attached flow
 * exit first or goes straight to completeCollect; completeCollect clears per-session state and
 * posts the result to the main thread. The reporter and SpStore are created lazily with
 * double-checked locking. Localized strings come from a configuration context built from
 * param.locale and cached until completeCollect clears it.
 */
package app.jalnovel;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.biometric.AUTHENTICATION_TYPE;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.safety.onesdk.business.BizCallback;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.report.OneSDKLogBeanForcarface;
import com.didi.safety.onesdk.report.OnesdkLogBean;
import com.didi.sdk.util.ToastHelper;
import com.didichuxing.dfbasesdk.logupload2.LocationConfig;
import com.didichuxing.omega.sdk.Omega;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.listener.ReadCallback;

import thread.ThreadUtils;

import core.ModelConfig;
import core.AudioPlayer;
import core.ModuleRegistry;
import core.SdkConfigLoader;
import core.SpStore;

import appinfo.AppInfoProvider;

import re.CollectCallback;
import collect.CollectListener;
import collect.ErrorCode2;

import device.DeviceInfo;

import tracking.TrackingManager;

import codec.DeviceInfoEncoder;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class JalnoVelManager {
    /**
     * Shared log buffer: onBizExit may read it for global face checks, and always empties it on
     * every exit.
     */
    public static LogBuilder logBuilder = new LogBuilder();
    /**
     * Allows NaN and Infinity, leaves HTML characters unescaped and pretty-prints; used only in
     * the debug branches of the report methods.
     */
    public static Gson gson =
        new GsonBuilder().serializeSpecialFloatingPointValues().disableHtmlEscaping().setPrettyPrinting().create();

    public static String baseUrl;
    public static String traceId;
    public static String extraInfo;
    public static String clientToken;
    public static String localeTag = null;

    public static boolean debugEnabled;
    public static boolean failReport;
    public static boolean silentUpload;
    public static String sessionUrl;
    public static String customUrl;
    public static String processType;
    public static String sdkVersion;
    public static int sceneType;
    /**
     * Compared with 4 and 10 in isGlobalFaceAliveCheck and with 6 in completeCollect, and added to
     * report params only for face biz types.
     */
    public static int alivePlan = -1; // alive_plan，默认-1
    public static long lastTimestamp = -1;

    //是否开启上报，默认true
    public static boolean reportEnabled = true;

    /**
     * Half of isInitialized; completeCollect clears it, so isInitialized is false after a session
     * ends until a callback is set again.
     */
    public static BizCallback bizCallback;
    public static JSONObject extraParams;
    public static AUTHENTICATION_TYPE authType = AUTHENTICATION_TYPE.BIOMETRIC;
    /**
     * completeCollect takes and clears it, so a callback set once gets at most one result.
     */
    public static CollectCallback pendingCallback;//回调
    public static OneSdkParam param;
    public static Context appContext;
    /**
     * Lazily built by getLocalizedString or getLocalizedFormat and reset in completeCollect, so
     * the next session picks up its own locale.
     */
    public static Context localizedContext;
    public static JalnoVelFlow flow;

    /**
     * completeCollect sends onCancel to each listener here and then empties the list.
     */
    public static List<CollectListener> pendingTasks = new ArrayList<>();
    /**
     * Read by isRunning; completeCollect sets it to false.
     */
    public static AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Volatile so the double-checked creation in getReporter publishes a fully built instance;
     * spStore below follows the same pattern.
     */
    public static volatile LocationConfig reporter;
    public static volatile SpStore spStore;

    /**
     * Passes appContext, so init must run first.
     */
    public static void initSdk() {
        DeviceInfoEncoder.init(appContext);
    }

    public static void setSilentUpload(boolean uploadSilent) {
        JalnoVelManager.silentUpload = uploadSilent;
    }

    public static void setAuthType(AUTHENTICATION_TYPE type) {
        authType = type;
    }

    public static AUTHENTICATION_TYPE getAuthType() {
        return authType;
    }

    public static void setBaseUrl(String baseUrl) {
        if (!TextUtils.isEmpty(baseUrl) && '/' != baseUrl.charAt(baseUrl.length() - 1)) {
            JalnoVelManager.baseUrl = baseUrl + "/";
        } else {
            JalnoVelManager.baseUrl = baseUrl;
        }
    }

    /**
     * Creates the reporter first if none exists yet.
     */
    public static void setAppKey(String appKey) {
        getReporter().setAppKey(appKey);
    }

    /**
     * debug开关
     */
    public static void setDebugEnabled(boolean debugEnabled) {
        JalnoVelManager.debugEnabled = debugEnabled;
    }

    public static void setSdkParam(OneSdkParam param) {
        JalnoVelManager.param = param;
    }

    public static void setSdkVersion(String version) {
        sdkVersion = version;
    }

    public static void setSceneType(int type) {
        sceneType = type;
    }

    public static void reportLog(OnesdkLogBean obj) {
        reportLogTagged(null, obj);
    }

    /**
     * Stamps client_timestamp with the current millis before sending. A null or empty tag sends
     * through the plain log; any other tag goes through reportTagged with a null third argument.
     */
    public static void reportLogTagged(String tag, OnesdkLogBean obj) {
        obj.client_timestamp = System.currentTimeMillis();
        Context context = getAppContext();
        if (DeviceInfo.isDebug(context)) {
            StringBuilder sb = new StringBuilder();
            sb.append("\n--------").append(obj.eventid).append("-------------------------------------------");
            gson.toJson(obj);
        }
        if (TextUtils.isEmpty(tag)) {
            getReporter().log(obj);
        } else {
            //上报标记
            getReporter().reportTagged(obj, tag, null);
        }
    }

    /**
     * Same stamping and debug handling as reportLogTagged, but always uses the plain log, since it
     * takes no tag.
     */
    public static void reportForcarfaceLog(OneSDKLogBeanForcarface obj) {
        obj.client_timestamp = System.currentTimeMillis();
        Context context = getAppContext();
        if (DeviceInfo.isDebug(context)) {
            StringBuilder sb = new StringBuilder();
            sb.append("\n--------").append(obj.eventid).append("-------------------------------------------");
            gson.toJson(obj);
        }
        getReporter().log(obj);
    }

    /**
     * URL-encodes the encoded device info as UTF-8. On any throwable, it reports the message
     * through a bury point and returns that message, which may be null, in place of device info.
     */
    public static String getEncodedDeviceInfo() {
        try {
            String deviceInfo = DeviceInfoEncoder.encodeDeviceInfo(true);
            return URLEncoder.encode(deviceInfo, "UTF-8");
        } catch (Throwable ex) {
            getBuryPoint().reportError(ex.getMessage());
            return ex.getMessage();
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static OneSdkParam getParam() {
        return param;
    }

    /**
     * Pushes the same URL to the reporter as both its URL and its report URL, together with the
     * current reportEnabled.
     */
    public static void setSessionUrl(String sessionUrl) {
        JalnoVelManager.sessionUrl = sessionUrl;
        getReporter().setUrl(sessionUrl);
        getReporter().setReportUrl(sessionUrl, reportEnabled);
    }

    public static void setClientToken(String clientToken) {
        JalnoVelManager.clientToken = clientToken;
    }

    public static void setFailReport(boolean failReport) {
        JalnoVelManager.failReport = failReport;
    }

    public static String getSessionUrl() {
        return sessionUrl;
    }

    /**
     * Tears down the session in a fixed order: report the failure code, clear the running flag,
     * cancel queued listeners, reset the reporter and per-session fields, clear ModelConfig, and
     * then deliver the result if a callback is waiting.
     */
    public static void completeCollect(final ErrorCode2 code, final JSONObject obj) {
        // A code is reported only when failReport is on and the code differs from SUCCESS.
        if (failReport && ErrorCode2.SUCCESS.code != code.code) {
            //上报错误code
            getBuryPoint().reportCode(code.code);
        }
        running.getAndSet(false);
        if (!pendingTasks.isEmpty()) {
            for (CollectListener callback : pendingTasks) {
                callback.onCancel();
            }
            pendingTasks.clear();
        }
        running.getAndSet(false);

        if (!pendingTasks.isEmpty()) {
            for (CollectListener callback : pendingTasks) {
                callback.onCancel();
            }
            pendingTasks.clear();
        }
        getReporter().reset();
        localizedContext = null;
        bizCallback = null;
        extraParams = null;

        ModelConfig.getInstance().clear();
        if (null != pendingCallback) {
            CollectResult result;
            // Global biometric results go through buildCollectResult, which remaps fallback codes
            // and adds processType and authType. Every other biz type carries the code and message
            // unchanged.
            if (BIZ_TYPE.TYPE_GLOBAL_BIOMETRIC == param.bizType) {
                result = buildCollectResult(code, obj);
            } else {
                result = new CollectResult(code.code, code.message, obj);
            }
            if (param != null) {
                result.setOneId(param.oneId);
            }
            // The source is "1" only when sceneType and alivePlan are both 6; in every other case
            // it is "0".
            if (sceneType == 6 && alivePlan == 6) {
                result.source = "1";
            } else {
                result.source = "0";
            }
            // The callback is captured in a final local and the field cleared before posting. The
            // posted Runnable therefore still fires on the main thread, and a callback set after
            // this point is left in place.
            final CollectCallback callback = pendingCallback;
            pendingCallback = null;
            ThreadUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(result);
                }
            });
        }
    }

    /**
     * When FlowRunner has no instance, the callback gets UNKNOWN_ERROR synchronously and nothing
     * is uploaded.
     */
    public static void uploadData(byte[] data, int retryDate, String retryUrl, ReadCallback callback) {
        if (getFlowInstance() == null) {
            callback.onError(ErrorCode2.UNKNOWN_ERROR);
            return;
        }
        getFlowInstance().upload(data, retryDate, retryUrl, callback);
    }

    /**
     * Returns its argument for chaining; passing null detaches the flow, as notifyResult does.
     */
    public static JalnoVelFlow attachFlow(JalnoVelFlow f) {
        JalnoVelManager.flow = f;
        return f;
    }

    /**
     * Created once with the name "jalnovel_sp" from appContext, so init must have run.
     */
    public static SpStore getSpStore() {
        if (spStore == null) {
            synchronized (JalnoVelManager.class) {
                if (spStore == null) {
                    spStore = new SpStore(getAppContext(), "jalnovel_sp");
                }
            }
        }
        return spStore;
    }

    public static void setProcessType(String processType) {
        JalnoVelManager.processType = processType;
    }

    public static boolean isCameraPermissionBackloaded() {
        return (param != null && param.cameraPermissionBackloaded);
    }

    /**
     * With no param or an empty locale, default resources are used. Otherwise a context is built
     * once from a copy of the app configuration with param.locale applied, and then cached. The
     * cache is not keyed by locale, so a locale change takes effect only after completeCollect
     * clears it. Any throwable falls back to default resources.
     */
    public static String getLocalizedString(@StringRes int resId) {
        if (param == null || TextUtils.isEmpty(param.locale)) {
            return getAppContext().getResources().getString(resId);
        }
        try {
            if (localizedContext == null) {
                Configuration config = new Configuration(appContext.getResources().getConfiguration());
                config.setLocale(LocaleUtil.toLocale(getParam().locale));
                localizedContext = appContext.createConfigurationContext(config);
            }
            return (localizedContext == null ? getAppContext() : localizedContext).getResources().getString(resId);
        } catch (Throwable ex) {
            return getAppContext().getResources().getString(resId);
        }
    }

    /**
     * Falls back to a fixed default, which already ends with a slash, when no base URL was set.
     */
    public static String getBaseUrl() {
        if (TextUtils.isEmpty(baseUrl)) {
            return "https://api.service.example/";
        }
        return baseUrl;
    }

    public static void setCollectCallback(CollectCallback callback) {
        pendingCallback = callback;
    }

    /**
     * Codes 100009 and 100023 are both mapped to BIOMETRIC_FALLBACK and drop the stored
     * "biometric_info" entry. For example, code 100023 yields BIOMETRIC_FALLBACK's code and
     * message with the same raw object. An empty processType is reported as "0".
     */
    public static CollectResult buildCollectResult(ErrorCode2 code, JSONObject raw) {
        int resultCode = code.code;
        String resultMessage;
        if (100009 == resultCode || 100023 == resultCode) {
            getSpStore().remove("biometric_info").apply();
            resultCode = ErrorCode2.BIOMETRIC_FALLBACK.code;
            resultMessage = ErrorCode2.BIOMETRIC_FALLBACK.message;
        } else {
            resultMessage = code.message;
        }
        CollectResult result = new CollectResult(resultCode, resultMessage, raw);
        result.processType = TextUtils.isEmpty(processType) ? "0" : processType;
        result.authenticationType = authType;
        return result;
    }

    public static BizCallback getBizCallback() {
        return bizCallback;
    }

    /**
     * Callers check the result for null, as uploadData and onBizExit do.
     */
    public static FlowRunner getFlowInstance() {
        return FlowRunner.getInstance();
    }

    /**
     * Starts with channel "1", then adds the SDK version, param fields and device fields.
     * alive_plan is added only for face biz types. Event params are copied last, so a key such as
     * "code" overrides any default of the same name. A throwable stops the filling, and whatever
     * was added so far is returned.
     */
    public static Map<String, Object> buildReportParams(Map<String, Object> eventParams) {
        Map<String, Object> reportParams = new HashMap<>();
        reportParams.put("channel", "1");
        try {
            reportParams.put("sdk_version", getSdkVersion());
            if (getParam() != null) {
                reportParams.put("biz_code", getParam().bizCode);
                reportParams.put("biz_type", getParam().bizType.ordinal());
                reportParams.put("oneid", getParam().oneId);
                if (getParam().bizType == BIZ_TYPE.TYPE_FACE || getParam().bizType == BIZ_TYPE.TYPE_GLOBAL_FACE) {
                    reportParams.put("alive_plan", alivePlan);
                }
            }
            // With a context, DeviceInfo is asked through the context-taking calls; without one,
            // the no-argument calls are used.
            if (getAppContext() != null) {
                reportParams.put("model", DeviceInfo.getModel(getAppContext()));
                reportParams.put("brand", DeviceInfo.getBrand(getAppContext()));
                reportParams.put("os_version", DeviceInfo.getOsVersion(getAppContext()));
                reportParams.put("app_version", DeviceInfo.getAppVersion(getAppContext()));
                reportParams.put("package_name", DeviceInfo.getPackageName(getAppContext()));
            } else {
                reportParams.put("model", DeviceInfo.getModel());
                reportParams.put("brand", DeviceInfo.getBrand());
                reportParams.put("os_version", DeviceInfo.getOsVersion());
                reportParams.put("app_version", DeviceInfo.getAppVersion());
                reportParams.put("package_name", DeviceInfo.getPackageName());
            }
            if (eventParams != null) {
                for (Map.Entry<String, Object> entry : eventParams.entrySet()) {
                    reportParams.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Throwable ex) {
        }
        return reportParams;
    }

    public static void initConfig(Context context) {
        SdkConfigLoader.load(AppInfoProvider.getInfo(context));
    }

    public static String resolveSessionUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if ('/' != url.charAt(0)) {
            return getSessionUrlOrBase() + url;
        }
        return getSessionUrlOrBase() + url.substring(1);
    }

    /**
     * Same joining rule as resolveSessionUrl, but against getBaseUrl.
     */
    public static String resolveBaseUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if ('/' != url.charAt(0)) {
            return getBaseUrl() + url;
        }
        return getBaseUrl() + url.substring(1);
    }

    public static int getSceneType() {
        return sceneType;
    }

    /**
     * 当前是否为跨国人脸活体检测（alive_plan为4或10）
     */
    public static boolean isGlobalFaceAliveCheck() {
        // The remote switch is checked first; when it is off, the result is false whatever the
        // param is.
        if (!ApolloHolder.isEnabled()) {
            return false;
        }
        return (null != JalnoVelManager.param
            && (BIZ_TYPE.TYPE_GLOBAL_FACE == param.bizType)
            && (4 == alivePlan || 10 == alivePlan));
    }

    /**
     * Builds a new instance on each call from the current param; with no param, the identity
     * fields stay unset.
     */
    public static BuryPoint getBuryPoint() {
        BuryPoint.Builder builder = new BuryPoint.Builder();
        OneSdkParam param = JalnoVelManager.param;
        if (null != param) {
            builder.oneId = param.oneId;
            builder.token = param.token;
            builder.bizCode = param.bizCode;
            builder.cardArray = param.cardArray;
        }
        return new BuryPoint(builder);
    }

    /**
     * 退出并回调业务方
     *
     * @param code 错误码
     * @param raw 回调的raw字段
     */
    public static void onBizExit(ErrorCode2 code, final JSONObject raw) {
        //收集日志并重置
        if (isGlobalFaceAliveCheck()) {
            // The "->" prefix makes appendLog start a new timestamped line before the code is
            // added.
            String log = "->exitAndCallbackBiz,";
            JalnoVelManager.getLogBuilder().appendLog(log)
                .appendLog("code=").appendInt((null != code) ? code.code : 0);
            String localLog = getLogBuilder().toString();
            // Keeps only the last 51200 characters, so the tail holding this exit line is what
            // gets reported.
            if (null != localLog && localLog.length() > 51200) {
                localLog = localLog.substring(localLog.length() - 51200);
            }
            JalnoVelManager.getBuryPoint().reportDetail(localLog);
        }
        // Emptied on every exit, so the next session starts with a clean log.
        JalnoVelManager.getLogBuilder().truncate(0);

        AudioPlayer.getInstance().stop();

        // With no FlowRunner, FlowRunner's static fail codes are reported instead of resetting a
        // runner.
        FlowRunner flowRunner = getFlowInstance();
        if (null == flowRunner) {
            getBuryPoint().reportFailure(FlowRunner.getFailCode(), FlowRunner.getFailSubCode());
        } else {
            flowRunner.reset();
        }
        // On success, a toast is shown unless silentUpload is set, and the counter keyed
        // "enCalculationCount" plus the bizType ordinal is reset to 0 on the IO handler; for
        // example, ordinal 2 gives "enCalculationCount2".
        if (code.code == ErrorCode2.SUCCESS.code) {
            if (!JalnoVelManager.silentUpload) {
                ToastHelper.show(getAppContext(), getLocalizedString(R.string.safety_jalnovel_upload_success));
            }
            if (null != param && null != param.bizType) {
                ThreadUtils.getIoHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        JalnoVelManager.getSpStore().putInt(
                            "enCalculationCount" + JalnoVelManager.getSdkParam().bizType.ordinal(), 0)
                            .apply();
                    }
                });
            }
        }
        //日志上报
        Map<String, Object> eventParams = new HashMap<String, Object>();
        eventParams.put("code", code.code);
        // The same map is reused, and ocr_type is overwritten for each card; two cards therefore
        // send two events, each naming its own card.
        if (null != param && (BIZ_TYPE.TYPE_OCR == param.bizType) && (null != param.cardArray)) {
            for (int i = 0; i < param.cardArray.size(); i++) {
                eventParams.put("ocr_type", param.cardArray.get(i));
                Omega.trackEvent("pub_sstg_jalnovel_ex", buildReportParams(eventParams));
            }
        } else if (null != param && (BIZ_TYPE.TYPE_GLOBAL_BIOMETRIC == param.bizType)) {
            // isDowngrade is 0 when authType is BIOMETRIC and 1 otherwise. subCode and subMessage
            // are copied from raw when present, and JSON errors are ignored.
            eventParams.put("isDowngrade", (AUTHENTICATION_TYPE.BIOMETRIC == authType ? 0 : 1));
            if (raw != null) {
                try {
                    if (raw.has("subCode")) {
                        eventParams.put("subCode", raw.get("subCode"));
                    }
                    if (raw.has("subMessage")) {
                        eventParams.put("subMessage", raw.get("subMessage"));
                    }
                } catch (Throwable ex) {
                }
            }
            Omega.trackEvent("pub_sstg_jalnovel_ex", buildReportParams(eventParams));
        } else {
            Omega.trackEvent("pub_sstg_jalnovel_ex", buildReportParams(eventParams));
        }

        //回调
        notifyResult(code, raw);
    }

    /**
     * 设置sdk额外参数
     *
     * @param extraData 额外数据
     */
    public static void setExtraParams(JSONObject extraData) {
        // completeCollect clears this back to null.
        extraParams = extraData;
    }

    public static JSONObject getExtraParams() {
        return extraParams;
    }

    /**
     * Unlike getLocalizedString, this reads getParam().locale with no null check on param, so
     * param must be set. The cache and fallback work as in getLocalizedString, with format args
     * applied.
     */
    public static String getLocalizedFormat(@StringRes int resId, Object... formatArgs) {
        if (TextUtils.isEmpty(getParam().locale)) {
            return getAppContext().getResources().getString(resId, formatArgs);
        }
        try {
            if (localizedContext == null) {
                Configuration config = new Configuration(appContext.getResources()
                    .getConfiguration());
                config.setLocale(LocaleUtil.toLocale(getParam().locale));
                localizedContext = appContext.createConfigurationContext(config);
            }
            return (localizedContext == null ? getAppContext() : localizedContext)
                .getResources().getString(resId, formatArgs);
        } catch (Throwable ex) {
            ex.printStackTrace();
            return getAppContext().getResources().getString(resId, formatArgs);
        }
    }

    /**
     * With no attached flow, the session completes at once. Otherwise flow.exit is given a
     * Runnable that detaches the flow and then completes, so completion waits until the flow runs
     * it.
     */
    public static void notifyResult(final ErrorCode2 code, final JSONObject raw) {
        JalnoVelFlow currentFlow = flow;
        if (currentFlow == null) {
            completeCollect(code, raw);
        } else {
            currentFlow.exit(code, raw, new Runnable() {
                @Override
                public void run() {
                    JalnoVelManager.attachFlow(null);
                    finishCollect(code, raw);
                }
            });
        }
    }

    /**
     * A non-empty customUrl takes priority over the base URL.
     */
    public static String getSessionUrlOrBase() {
        return TextUtils.isEmpty(customUrl) ? getBaseUrl() : customUrl;
    }

    public static void finishCollect(ErrorCode2 code, JSONObject raw) {
        completeCollect(code, raw);
    }

    public static void exitBiz(ErrorCode2 code) {
        onBizExit(code, null);
    }

    /**
     * Keeps the application context, which lives as long as the process; the tracking, device and
     * module setup steps get the context that was passed in.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        TrackingManager.init(context);
        DeviceInfo.init(context);
        ModuleRegistry.register();
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * True only when init and setBizCallback have both run and the running flag is set.
     */
    public static boolean isRunning() {
        return (isInitialized() && running.get());
    }

    /**
     * 是否初始化了
     */
    public static boolean isInitialized() {
        // True only when both appContext and bizCallback are set.
        return (appContext != null && bizCallback != null);
    }

    public static String getClientToken() {
        return clientToken;
    }

    /**
     * Same trailing-slash rule as setBaseUrl.
     */
    public static void setCustomUrl(String customUrl) {
        if (!TextUtils.isEmpty(customUrl) && '/' != customUrl.charAt(customUrl.length() - 1)) {
            JalnoVelManager.customUrl = customUrl + "/";
        } else {
            JalnoVelManager.customUrl = customUrl;
        }
    }

    public static String getLocaleTag() {
        return localeTag;
    }

    public static String getSdkVersion() {
        return sdkVersion;
    }

    public static LogBuilder getLogBuilder() {
        return logBuilder;
    }

    public static void setBizCallback(BizCallback callback) {
        bizCallback = callback;
    }

    /**
     * Created once, with a null argument, under the class lock.
     */
    public static LocationConfig getReporter() {
        if (reporter == null) {
            synchronized (JalnoVelManager.class) {
                if (reporter == null) {
                    reporter = new LocationConfig(null);
                }
            }
        }

        return reporter;
    }

    public static OneSdkParam getSdkParam() {
        return param;
    }

    /** The running session, named by its param's session id; null before setSdkParam. */
    public static SessionInfo getSessionInfo() {
        return null == param ? null : new SessionInfo(param.sessionId);
    }

    public static void setLocaleTag(String localeTag) {
        JalnoVelManager.localeTag = localeTag;
    }

    /**
     * Same as attachFlow without returning the flow.
     */
    public static void setFlowOnly(JalnoVelFlow flow) {
        JalnoVelManager.flow = flow;
    }

    /**
     * Chainable log builder over a StringBuffer, whose individual appends are synchronized.
     */
    public static class LogBuilder {
        public StringBuffer buffer = new StringBuffer();

        /**
         * truncate(0) empties the buffer; a larger offset keeps that many characters.
         */
        public void truncate(int offset) {
            buffer.setLength(offset);
        }

        public LogBuilder appendLog(CharSequence log) {
            // Text of more than two characters that starts with "->" becomes a new line: "->",
            // then a time in yyyy-MM-dd HH:mm:ss.SSS, then ", " and the rest of the text. "->"
            // alone, and any other text, is appended unchanged, and null is appended as "null".
            if ((null != log) && (log.length() > 2) && ('-' == log.charAt(0)) && ('>' == log.charAt(1))) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                    buffer.append("\n->").append(sdf.format(new Date())).append(", ").append(log.subSequence(2, log.length()));
                } catch (Throwable throwable) {
                    // If formatting throws, epoch millis stand in for the formatted time.
                    buffer.append("\n->").append(System.currentTimeMillis()).append(", ").append(log.subSequence(2, log.length()));
                }
            } else {
                buffer.append(log);
            }
            return this;
        }

        public LogBuilder appendFloat(float val) {
            buffer.append(val);
            return this;
        }

        public LogBuilder appendBoolean(boolean val) {
            buffer.append(val);
            return this;
        }

        public LogBuilder appendInt(int val) {
            buffer.append(val);
            return this;
        }

        public LogBuilder appendLong(long val) {
            buffer.append(val);
            return this;
        }

        @NonNull
        @Override
        public String toString() {
            return buffer.toString();
        }
    }
}

/*
 * Runs one face-verification flow at a time through a single shared instance. startDetection
 * checks the param and the re-entry rule, then stores the caller's callback. If the param has no
 * session id it first fetches one over HTTP in fetchSessionId; otherwise it goes straight to
 * startSdk. startSdk builds a OneSdkParam, passes it to CollectManager.collect and maps the
 * returned numeric code to a DiFaceResult.ResultCode. finishWithResult delivers that result once
 * and clears the stored callback so another run can begin. init must succeed before getContext or
 * isConfigEnabled, because both read config without a null check.
 */
package com.didichuxing.diface.core;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.recorder2.StringListUtils;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.dfbasesdk.http.SecurityAccessWsgInterceptor;
import com.didichuxing.diface.DiFace;
import com.didichuxing.diface.DiFaceConfig;
import com.didichuxing.diface.DiFaceParam;
import com.didichuxing.diface.utils.DiFaceApi;
import com.didichuxing.diface.utils.HttpUtil;

import cz.FaceSdkListener;

import gz.SdkRegistry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import re.CollectCallback;

import s30.DeviceInfo;

import wv.CollectManager;

import wy.EncryptUtils;

import yy.RequestCallback;

/**
 * Every field is public, so code outside this class can read or change the run state directly; the
 * constructor is private, so getInstance is the only way to get an object.
 */
public class DiFaceFacade {

    public static final String[] cameraPermissions = {
            Manifest.permission.CAMERA
    };

    public static final String[] networkPermissions = {
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE
    };

    /**
     * Declared volatile so the double-checked locking in getInstance never hands another thread a
     * reference to a half-built object.
     */
    public static volatile DiFaceFacade instance;

    public int requestCode;
    public String sessionId;
    public String appId;
    public List<String> packageWhitelist;
    public DiFaceConfig config;
    /**
     * A non-null value means a run is waiting for its result; startDetection treats it as the busy
     * flag, and finishWithResult and onSdkExit clear it after calling it once.
     */
    public DiFace.IDiFaceCallback callback;
    /**
     * One-shot listener for the exit path, invoked and cleared by deliverExitResult.
     */
    public DiFace.IDiFaceCallback exitCallback;
    public boolean debugMode = false;
    public boolean initialized = false;
    public boolean running = false;
    public boolean resultPending = false;
    public boolean exiting = false;

    public Map<String, Object> extraParams;

    public String version;
    /**
     * Business code of the run that owns callback; 0 means none is recorded, and isRepeatEntry
     * then applies no restriction.
     */
    public int bizCode;

    public int attempts;

    public String versionCode;

    private DiFaceFacade() {
        // -1 marks that no request code has been set yet.
        requestCode = -1;
    }

    public static DiFaceFacade getInstance() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (DiFaceFacade.class) {
                if (instance == null) {
                    instance = new DiFaceFacade();
                }
            }
        }
        return instance;
    }

    /**
     * 计算数字的位数
     * @param number 要统计位数的数字
     * @return position 位数
     */
    public final int countDigits(long number) {
        // Counts decimal digits by dividing by 10 until the value reaches 0, for example 12345
        // becomes 1234, 123, 12, 1, 0, giving 5; zero and negative input return 0.
        int position = 0;
        long countNum = number;
        while (countNum > 0) {
            countNum = countNum/10;
            position++;
        }
        return position;
    }

    /**
     * Clears the pending and running flags and hands faceResult to the stored callback at most
     * once; faceResult and its resultCode must not be null.
     */
    public void onSdkExit(DiFaceResult faceResult) {
        resultPending = false;
        running = false;
        if (callback != null) {
            callback.onResult(faceResult);
            callback = null;
        }
        StringBuilder sb = new StringBuilder("exit sdk, face result code====");
        sb.append(faceResult.resultCode.getCode());
        Map<String, Object> map = new HashMap<String, Object>();
        if (faceResult.data != null) {
            map.putAll(faceResult.data);
        }
        map.put("code", faceResult.resultCode.getCode());
        // With a request duration of 350 this builds "doCollect_350_ms_3_range", pairing the raw
        // value with its digit count from countDigits.
        map.put("wsgDuration", "doCollect_" + SecurityAccessWsgInterceptor.requestDuration + "_ms_" + countDigits(SecurityAccessWsgInterceptor.requestDuration) + "_range");
    }

    public void buildSidJson(String sid) {
        try {
            new JSONObject().put("sid", sid);
        } catch (Throwable e) {
        }
    }

    public void registerListener() {
        SdkRegistry.register(new FaceSdkListener());
    }

    // Configurations

    public String getVersion() {
        return version;
    }

    public int getVersionCode() {
        // Integer.valueOf throws NumberFormatException if versionCode is null or not a decimal
        // integer.
        return Integer.valueOf(versionCode);
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public Context getContext() {
        // Throws NullPointerException if init has not stored a config yet.
        return getConfig().getContext();
    }

    public boolean isRunning() {
        return running;
    }

    // API

    public boolean isInitialized() {
        return initialized;
    }

    public DiFaceConfig getConfig() {
        return config;
    }

    public void init(DiFaceConfig config) {
        // Only the first successful call takes effect; later calls are ignored even when they pass
        // a different config, and they do not re-check it.
        if (!initialized) {
            if (config == null || config.getContext() == null) {
                throw new RuntimeException("you can't initialize the diface sdk with empty config and context");
            }
            this.config = config;
            this.initialized = true;
        }
    }

    public boolean isConfigEnabled() {
        return getConfig().isEnabled();
    }

    /**
     * Returns true only when a run is waiting, its stored bizCode is non-zero and differs from the
     * new one, the host package name is non-empty, and that name is in the whitelist. Example:
     * stored bizCode 1, new bizCode 2, package listed, gives true, and startDetection then drops
     * the waiting callback.
     */
    public final boolean isRepeatEntry(DiFaceParam param) {
        // 如果不在等待结果中，则不做限制
        if (callback == null) {
            return false;
        }
        // 如果重复调用的业务码是相同的，则不做限制
        if (bizCode == 0 || param.getBizCode() == bizCode) {
            return false;
        }
        if (TextUtils.isEmpty(DeviceInfo.getPackageName())) {
            return false;
        }
        // The whitelist is rebuilt from the toggle's "packageName" parameter each time the toggle
        // allows; when it does not, the list kept from an earlier call still applies.
        IToggle iToggle = Apollo.getToggle("JalnoVel_Repeat_Entry", false);
        if (iToggle != null && iToggle.allow()) {
            IExperiment exp = iToggle.getExperiment();
            if (exp != null) {
                String packageName = exp.getParam("packageName", "");
                packageWhitelist = StringListUtils.splitToList(packageName);
            }
        }
        // 如果在白名单中，则不做限制
        if (packageWhitelist != null && packageWhitelist.size() > 0 && packageWhitelist.contains(DeviceInfo.getPackageName())) {
            return true;
        }
        return false;
    }

    public final void startSdk(DiFaceParam diFaceParam) {
        // The purpose falls back to a default text when empty, the app id falls back to the one
        // set on the facade, and debug is always sent as false.
        OneSdkParam jalnoVelParam = new OneSdkParam.Builder()
                .setBizCode(diFaceParam.getBizCode())
                .setPurpose(TextUtils.isEmpty(diFaceParam.getPurpose()) ?
                        "用于人脸识别，确认用户身份" : diFaceParam.getPurpose())
                .setExtra(diFaceParam.getExtraKey(), diFaceParam.getExtraValue())
                .setSessionId(diFaceParam.getSessionId())
                .setToken(diFaceParam.getToken())
                .setBizType(BIZ_TYPE.TYPE_FACE)
                .setDebug(false)
                .setAppId(
                        TextUtils.isEmpty(diFaceParam.getAppId()) ? appId : diFaceParam.getAppId()
                )
                .setPackageName(diFaceParam.getPackageName())
                .setBizInfo(diFaceParam.getBizInfo())
                .setScene(diFaceParam.getScene())
                .setChannel(diFaceParam.getChannel())
                .setCallerInfo(diFaceParam.getCallerInfo())
                .build();
        // Each code from the collect step becomes exactly one finishWithResult call; oneId is
        // passed through unchanged.
        CollectManager.collect(jalnoVelParam, new CollectCallback() {
            @Override
            public void onResult(CollectResult collectResult) {
                int code = collectResult.code;
                // 100000 is the only code mapped to plain SUCCESS.
                if (code == 100000) {
                    finishWithResult(new DiFaceResult(collectResult.oneId, DiFaceResult.ResultCode.SUCCESS));
                } else if (code == 100001) {
                    // 比对不成功
                    if (collectResult.message.contains("白名单")) {
                        finishWithResult(new DiFaceResult(collectResult.oneId, DiFaceResult.ResultCode.SUCCESS_ACCORDDING_APOLLO));
                    } else {
                        finishWithResult(new DiFaceResult(collectResult.oneId, DiFaceResult.ResultCode.FAILED_COMPARE_FAILED));
                    }
                } else if (code == 100002) {
                    // 系统异常
                    if (collectResult.message.contains("系统异常")) {
                        finishWithResult(new DiFaceResult(collectResult.oneId, DiFaceResult.ResultCode.FAILED_SERVER_ERROR));
                    } else {
                        finishWithResult(new DiFaceResult(collectResult.oneId, DiFaceResult.ResultCode.FAILED_OVER_TIMES));
                    }
                } else if (code == 100003) {
                    // 用户信息不完善
                    finishWithResult(new DiFaceResult(collectResult.oneId, DiFaceResult.ResultCode.FAILED_USER_INFO_NOT_COMPELETE));
                } else if (code == 100004) {
                    // Code 100004 is split the same way: only the too-many-failures text maps to
                    // FAILED_OVER_TIMES.
                    if (collectResult.message.contains("失败次数过多")) {
                        finishWithResult(new DiFaceResult(collectResult.oneId, DiFaceResult.ResultCode.FAILED_OVER_TIMES));
                    } else {
                        finishWithResult(new DiFaceResult(collectResult.oneId, DiFaceResult.ResultCode.ERROR_UNEXPECTED));
                    }
                } else if (code == 100020) {
                    // 验证 token 失败
                    finishWithResult(new DiFaceResult(collectResult.oneId, DiFaceResult.ResultCode.USER_TOKEN_INVALIDATE));
                } else if (code == 999999) {
                    //输入参数错误
                    finishWithResult(new DiFaceResult(collectResult.oneId, DiFaceResult.ResultCode.FAILED_PARAM_INCORRECT));
                } else if (code == 700001) {
                    // 用户手动关闭
                    finishWithResult(new DiFaceResult(collectResult.oneId, DiFaceResult.ResultCode.USER_CANCEL));
                } else if (code == 700002) {
                    // 用户权限被拒
                    finishWithResult(new DiFaceResult(collectResult.oneId, DiFaceResult.ResultCode.USER_PERMISSION_NOT_GRANTED));
                } else if (code == 700003) {
                    // 参数错误
                    finishWithResult(new DiFaceResult(collectResult.oneId, DiFaceResult.ResultCode.FAILED_PARAM_INCORRECT));
                } else if (code == 700004 || code == 700005) {
                    // 文件读取异常
                    finishWithResult(new DiFaceResult(collectResult.oneId, DiFaceResult.ResultCode.FAILED_IO_EXCEPTION));
                } else if (code == 700010) {
                    // sdk 未初始化
                    finishWithResult(new DiFaceResult(collectResult.oneId, DiFaceResult.ResultCode.FAILED_SDK_NOT_INITIALIZED));
                } else if (code == 700013) {
                    // 正式环境使用了alpha的sdk
                    finishWithResult(new DiFaceResult(collectResult.oneId, DiFaceResult.ResultCode.FAILED_ALPHA_SDK));
                } else if (code == 700201) {
                    // 用户不同意协议
                    finishWithResult(new DiFaceResult(collectResult.oneId, DiFaceResult.ResultCode.FAILED_FACE_AGREEMENT_DENY));
                } else if (code == 700202) {
                    finishWithResult(new DiFaceResult(collectResult.oneId, DiFaceResult.ResultCode.FAILED_APPEAL_UNDERWAY));
                } else if (code == 700203) {
                    // 申诉失败
                    finishWithResult(new DiFaceResult(collectResult.oneId, DiFaceResult.ResultCode.FAILED_APPEAL_FAILED));
                } else if (code == 700204) {
                    finishWithResult(new DiFaceResult(collectResult.oneId, DiFaceResult.ResultCode.FAILED));
                } else if (code == 700205) {
                    // 申诉成功，并且可以重试
                    finishWithResult(new DiFaceResult(collectResult.oneId, DiFaceResult.ResultCode.FAILED_APPEAL_SUCCESS_CAN_RETRY));
                } else if (code == 700206) {
                    // 申诉操作超时,需要退出
                    finishWithResult(new DiFaceResult(collectResult.oneId, DiFaceResult.ResultCode.FAILED_TIME_OUT_EXIT));
                } else if (code == 700207) {
                    // 700207 gives the same USER_CANCEL result as a manual close.
                    finishWithResult(new DiFaceResult(collectResult.oneId, DiFaceResult.ResultCode.USER_CANCEL));
                } else if (code == 800000) {
                    // 800000 and any code not listed above both end as ERROR_UNEXPECTED.
                    finishWithResult(new DiFaceResult(collectResult.oneId, DiFaceResult.ResultCode.ERROR_UNEXPECTED));
                } else {
                    finishWithResult(new DiFaceResult(collectResult.oneId, DiFaceResult.ResultCode.ERROR_UNEXPECTED));
                }
            }
        });
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void finishWithResult(DiFaceResult result) {
        // Clears the stored callback after calling it, so a second result for the same run is
        // dropped and a new startDetection is accepted.
        resultPending = false;
        if (callback != null) {
            callback.onResult(result);
            callback = null;
        }
    }

    public void deliverExitResult(DiFaceResult result) {
        // Mirrors finishWithResult for the exit listener: it is called once and then cleared.
        exiting = false;
        if (exitCallback != null) {
            exitCallback.onResult(result);
            exitCallback = null;
        }
    }

    public int getAttempts() {
        return attempts;
    }

    public void startDetection(final DiFaceParam param, DiFace.IDiFaceCallback callback) {
        // A null param fails at once through the given callback without changing any facade state;
        // the callback argument itself must not be null.
        if (param == null) {
            callback.onResult(new DiFaceResult(DiFaceResult.ResultCode.FAILED_PARAM_INCORRECT));
            return;
        }
        // Dropping the waiting callback lets the new business code take over; the earlier caller
        // then gets no result from this class.
        if (isRepeatEntry(param)) {
            this.callback = null;
        }
        // bizCode and callback are recorded before any async work, so a result from either
        // fetchSessionId or startSdk reaches this caller.
        if (this.callback == null) {
            this.bizCode = param.getBizCode();
            this.callback = callback;
            if (TextUtils.isEmpty(param.getSessionId())) {
                fetchSessionId(param);
            } else {
                startSdk(param);
            }
        } else {
            // While another run is waiting, the new caller gets ERROR_UNEXPECTED at once and the
            // waiting run is left unchanged.
            callback.onResult(new DiFaceResult(DiFaceResult.ResultCode.ERROR_UNEXPECTED));
        }
    }

    public final void fetchSessionId(final DiFaceParam param) {
        // One generated key serves two purposes: it is sent encrypted in the "sc" header, and it
        // encrypts the user info in the body, so both must come from the same bytes.
        byte[] bytes = EncryptUtils.generateKey();
        DiFaceApi.addHeader("sc", EncryptUtils.encryptKey(bytes));

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("token", param.getToken());
        map.put("bizCode", param.getBizCode());
        map.put("userInfoJson", EncryptUtils.encrypt(param.getUserInfoJson(), bytes));

        // The URL is built from the param's app id, or from the facade's app id when the param's
        // is empty.
        DiFaceApi.post(HttpUtil.buildUrl(TextUtils.isEmpty(param.getAppId()) ? appId : param.getAppId()),
                map, new RequestCallback<SessionIdResult>() {
                    @Override
                    public void onSuccess(SessionIdResult result) {
                        StringBuilder sb = new StringBuilder("fetch sessionId ok, sessionId=");
                        sb.append(result.sessionId);
                        // The session id is stored on the param before startSdk, because startSdk
                        // reads it from there; getInstance returns this same object, so the
                        // facade's copy is updated too.
                        param.setSessionId(result.sessionId);
                        DiFaceFacade.getInstance().setSessionId(result.sessionId);
                        startSdk(param);
                    }

                    @Override
                    public void onFail(int i, String error) {
                        // Both the fail and error paths report FAILED_PARAM_INCORRECT and clear
                        // the callback, so the collect step is never started.
                        finishWithResult(new DiFaceResult(DiFaceResult.ResultCode.FAILED_PARAM_INCORRECT));
                    }

                    @Override
                    public void onError(int i, String error) {
                        finishWithResult(new DiFaceResult(DiFaceResult.ResultCode.FAILED_PARAM_INCORRECT));
                    }
                }
        );
    }
}

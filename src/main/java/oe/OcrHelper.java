/*
 * Runs a card-capture OCR session through SdkManager.collect and routes its CollectResult to the
 * caller in one of several callback shapes. Each of the four start methods takes the same path:
 * fill a OneSdkParam builder from a JSONObject or an OcrParams, pick a host from the debug
 * environment, the caller's host, or VerifySdk.defaultHost, start collection, and handle the
 * result in a CollectCallback. When upload is true and the code is 100000, the ids are written
 * into the SafetyHttp body and the server's reply is forwarded. Otherwise the raw result, or the
 * result mapped by toResultJson, is forwarded. The static debug settings, the static callback and
 * the SafetyHttp body are shared by every call.
 */
package oe;

import android.content.Context;
import android.text.TextUtils;

import com.didi.safety.god.http.SafetyHttp;
import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.OneSdkParam;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import de.ResultListener;

import if_.Listener;

import je.VerifySdk;

import gz.ErrorReporter;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.tracking.ContextHolder;

import re.CollectCallback;
import re.ErrorCode;

import rf.ResultCallback;
import rf.ResultData;

import hybrid.CallbackFunction;

import wv.SdkManager;

import z20.DebugEnvironment;

public class OcrHelper {

    /**
     * Key read from result.result when the code is NEED_BACKUP_CARD. If it holds a non-empty
     * value, the collect callback returns without reporting anything.
     */
    public final static String backupCardKey = "backupCard";
    /**
     * Toggle name read by isCardAllowed. The toggle's experiment supplies the card and bizCode
     * whitelists.
     */
    public static final String apolloToggleName = "JalnoVel_Ocr";
    /**
     * Card tag. The collect callbacks test it as a substring of the raw cardArray string, while
     * isCardAllowed tests it as an exact element of the parsed list.
     */
    public static final String eidS1Tag = "EID_S1";

    /**
     * Reads every input with opt getters, so a missing key gives "", 0 or false instead of
     * throwing. Results reach the ResultCallback as ResultData, filled differently per branch
     * below.
     */
    public static void startOcrWithResult(final JSONObject data, final ResultCallback callback, final boolean upload, String partner) {
        // Only the string form "1" enables cameraPermissionBackloaded; "true" or any other value
        // leaves it false.
        OneSdkParam.sevenvcclib_2 builder = new OneSdkParam.sevenvcclib_2()
                //配置授权token
                .sevenswehr(data.optString("token"))
                //配置业务码
                .sevenvcclib(data.optInt("bizCode"))
                //配置keeperId
                .sevenusirf(data.optString("keeperId"))
                //配置接入业务
                .sevenzuthmfa(BIZ_TYPE.TYPE_OCR)
                //配置证件类型
                .sevenmjrxlzvq(splitCsv(data.optString("cardArray")))
                //配置相机权限说明，未配置时使用默认说明
                .sevengcrszp(resolveCameraInstructions(data.optString("cameraPermissionInstructions")))
                //配置相机权限是否后置申请
                .sevenlmrzxps("1".equals(data.optString("cameraPermissionBackloaded")));


        // In debug mode the host key is ignored. If debugEnv is empty, no host is set on the
        // builder at all. The static debug fields are applied before collection starts.
        if (data.optBoolean("debug")) {
            DebugEnvironment.configure(debugAppId, debugHost, debugPort, debugTimeout);

            if (!TextUtils.isEmpty(data.optString("debugEnv"))) {
                builder.sevenrbfxobrui(data.optString("debugEnv")); //测试环境
            }
        } else {
            if (!TextUtils.isEmpty(data.optString("host"))) {
                builder.sevenrbfxobrui(data.optString("host"));
            } else {
                //配置正式环境
                builder.sevenrbfxobrui(VerifySdk.defaultHost);
            }
        }
        // The partner is set after the host so that it goes into the same builder that
        // sevengrvhr() turns into the collect parameters.
        builder.sevenzdswbyxta(partner);

        // The method returns right after this call, and all reporting happens inside the
        // CollectCallback.
        SdkManager.collect(builder.sevengrvhr(), new CollectCallback() {

            @Override
            public void onResult(CollectResult result) {
                //需要后备卡时，只有包含eidS1卡且尚未得到后备卡才继续处理
                if (ErrorCode.NEED_BACKUP_CARD.code == result.code) {
                    // A NEED_BACKUP_CARD result is dropped silently unless cardArray contains
                    // "EID_S1" and no backupCard came back. For example, cardArray "EID_S1,X" with
                    // an empty backupCard falls through to the branches below, but a non-empty
                    // backupCard returns here and no callback fires.
                    String cardArray = data.optString("cardArray");
                    String backupCard = result.result != null ? result.result.optString(backupCardKey) : null;
                    if (cardArray == null || !cardArray.contains(eidS1Tag) || !TextUtils.isEmpty(backupCard)) {
                        return;
                    }
                }

                // Only the exact code 100000 triggers the upload. Every other code, including
                // NEED_BACKUP_CARD results that got through the check above, goes to the later
                // branches.
                if (upload && result.code == 100000) {
                    final String token = data.optString("token");
                    final String keeperId = data.optString("keeperId");
                    final int bizCode = data.optInt("bizCode");
                    final String cardArray = data.optString("cardArray");

                    // A fresh factory is built for each upload from the context kept by
                    // ContextHolder.
                    RpcServiceFactory rpcServiceFactory = new RpcServiceFactory(ContextHolder.getContext());

                    //传入sdk http
                    SafetyHttp.putAppIdentity(ContextHolder.getContext());

                    // These four puts must happen before uploadOcrResult, which reads the body
                    // through getBody() again. Values come from data at result time, with the same
                    // opt defaults as above.
                    SafetyHttp.getBody().put("keeperId", keeperId);
                    SafetyHttp.getBody().put("bizCode", bizCode);
                    SafetyHttp.getBody().put("cardArray", cardArray);
                    SafetyHttp.getBody().put("token", token);

                    // Posts the body and query to the upload service at SafetyHttp.getBaseUrl().
                    // The outcome comes back only through the RpcService.Callback below.
                    rpcServiceFactory.sevenlmrzxps(SafetyHttp.OcrUploadService.class, SafetyHttp.getBaseUrl())
                            .uploadOcrResult(SafetyHttp.getBody(), SafetyHttp.getQuery(), new RpcService.Callback<String>() {
                                @Override
                                public void onSuccess(String s) {

                                    // The reply must carry an int "code" and a string "message".
                                    // If either is missing, a JSONException is reported and the
                                    // callback is never called; "data" is optional and sets the
                                    // result only when it is an object.
                                    try {
                                        ResultData resultData = new ResultData();
                                        JSONObject response = new JSONObject(s);
                                        resultData.setCode(response.getInt("code"));
                                        resultData.setMessage(response.getString("message"));
                                        JSONObject jsonObject = response.optJSONObject("data");
                                        if (jsonObject != null) {
                                            resultData.setResult(jsonObject);
                                        }
                                        callback.onResult(resultData);

                                    } catch (JSONException e) {
                                        ErrorReporter.report(e);
                                    }
                                }

                                @Override
                                public void onFailure(IOException e) {
                                    // A network failure is reported to the caller as
                                    // ErrorCode.UNKNOWN's code and message. The IOException itself
                                    // is not passed on.
                                    ResultData resultData = new ResultData();
                                    resultData.setCode(ErrorCode.UNKNOWN.code);
                                    resultData.setMessage(ErrorCode.UNKNOWN.message);
                                    callback.onResult(resultData);
                                }
                            });

                } else if (upload) {
                    // With upload on and a code other than 100000, codes strictly between 700000
                    // and 800000 are not reported at all. Others are passed through raw, not
                    // mapped: 700500 is dropped, while 800000 is forwarded unchanged.
                    if (!((result.code > 700000 && result.code < 800000)) && null != callback) {
                        ResultData resultData = new ResultData();
                        // Setter failures are swallowed, so the callback still gets whatever
                        // fields were set before the failure.
                        try {
                            resultData.setCode(result.code);
                            resultData.setMessage(result.message);
                            resultData.setResult(result.result);

                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        callback.onResult(resultData);
                    }

                } else if (null != callback) {
                    // Without upload, the result goes through toJson, so a USER_CANCEL code
                    // reaches the caller as 100 with "Cancel". toJson always puts "code" and
                    // "message" for a non-null result, and optJSONObject gives null when no
                    // "result" object was stored.
                    ResultData resultData = new ResultData();
                    JSONObject jsonObject = toJson(result);
                    try {
                        resultData.setCode(jsonObject.getInt("code"));
                        resultData.setMessage(jsonObject.getString("message"));
                        resultData.setResult(jsonObject.optJSONObject("result"));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    callback.onResult(resultData);

                }
            }
        });
    }

    /**
     * Single-method callback that receives a plain string result.
     */
    public interface StringCallback {

        void onResult(String result);

    }

    /**
     * Passed to DebugEnvironment.configure by every start method whose debug flag is true. The
     * fields are public and non-final, so a change takes effect on the next debug start.
     */
    public static int debugPort = 26814;
    public static int debugTimeout = 9989;
    public static String debugAppId = "14C1800";
    public static String debugHost = "testeidcloudread.eidlink.com";

    /**
     * Shared receiver for startOcrWithSdkCallback. That method reads it through getCallback() when
     * the result arrives, not when collection starts, so a setCallback in between changes who is
     * notified.
     */
    public static CallbackFunction callback;

    /**
     * Forwards the context to SdkManager.init.
     */
    public static void initSdk(Context context) {
        SdkManager.init(context);
    }

    /**
     * Replaces any earlier receiver for all later results, and null is accepted.
     */
    public static void setCallback(CallbackFunction facade) {
        callback = facade;
    }

    public static CallbackFunction getCallback() {
        return callback;
    }

    /**
     * Same inputs and flow as startOcrWithResult, but results are delivered as JSONObject to the
     * static callback instead of as ResultData.
     */
    public static void startOcrWithSdkCallback(final JSONObject data, final boolean upload, String partner) {
        OneSdkParam.sevenvcclib_2 builder = new OneSdkParam.sevenvcclib_2()
                //配置授权token
                .sevenswehr(data.optString("token"))
                //配置业务码
                .sevenvcclib(data.optInt("bizCode"))
                //配置keeperId
                .sevenusirf(data.optString("keeperId"))
                //配置接入业务
                .sevenzuthmfa(BIZ_TYPE.TYPE_OCR)
                //配置证件类型
                .sevenmjrxlzvq(splitCsv(data.optString("cardArray")))
                //配置相机权限说明，未配置时使用默认说明
                .sevengcrszp(resolveCameraInstructions(data.optString("cameraPermissionInstructions")))
                //配置相机权限是否后置申请
                .sevenlmrzxps("1".equals(data.optString("cameraPermissionBackloaded")));


        if (data.optBoolean("debug")) {
            DebugEnvironment.configure(debugAppId, debugHost, debugPort, debugTimeout);

            if (!TextUtils.isEmpty(data.optString("debugEnv"))) {
                builder.sevenrbfxobrui(data.optString("debugEnv")); //测试环境
            }
        } else {
            if (!TextUtils.isEmpty(data.optString("host"))) {
                builder.sevenrbfxobrui(data.optString("host"));
            } else {
                //配置正式环境
                builder.sevenrbfxobrui(VerifySdk.defaultHost);
            }
        }
        builder.sevenzdswbyxta(partner);

        SdkManager.collect(builder.sevengrvhr(), new CollectCallback() {

            @Override
            public void onResult(CollectResult result) {
                //需要后备卡时，只有包含eidS1卡且尚未得到后备卡才继续处理
                if (ErrorCode.NEED_BACKUP_CARD.code == result.code) {
                    // Same NEED_BACKUP_CARD filter as in startOcrWithResult: it continues only for
                    // a cardArray containing "EID_S1" with no backupCard returned.
                    String cardArray = data.optString("cardArray");
                    String backupCard = result.result != null ? result.result.optString(backupCardKey) : null;
                    if (cardArray == null || !cardArray.contains(eidS1Tag) || !TextUtils.isEmpty(backupCard)) {
                        return;
                    }
                }

                if (upload && result.code == 100000) {
                    final String token = data.optString("token");
                    final String keeperId = data.optString("keeperId");
                    final int bizCode = data.optInt("bizCode");
                    final String cardArray = data.optString("cardArray");

                    // Upload path identical to startOcrWithResult. Only the delivery of the reply
                    // differs.
                    RpcServiceFactory rpcServiceFactory = new RpcServiceFactory(ContextHolder.getContext());

                    //传入sdk http
                    SafetyHttp.putAppIdentity(ContextHolder.getContext());

                    SafetyHttp.getBody().put("keeperId", keeperId);
                    SafetyHttp.getBody().put("bizCode", bizCode);
                    SafetyHttp.getBody().put("cardArray", cardArray);
                    SafetyHttp.getBody().put("token", token);

                    rpcServiceFactory.sevenlmrzxps(SafetyHttp.OcrUploadService.class, SafetyHttp.getBaseUrl())
                            .uploadOcrResult(SafetyHttp.getBody(), SafetyHttp.getQuery(), new RpcService.Callback<String>() {
                                @Override
                                public void onSuccess(String s) {

                                    try {
                                        JSONObject response = new JSONObject(s);
                                        // Only the reply's "data" object is forwarded; its code
                                        // and message are discarded. If "data" is absent or not an
                                        // object, nothing is delivered.
                                        JSONObject jsonObject = response.optJSONObject("data");

                                        if (jsonObject != null) {
                                            getCallback().onCallBack(jsonObject);
                                        }
                                    } catch (JSONException e) {
                                        ErrorReporter.report(e);
                                    }
                                }

                                @Override
                                public void onFailure(IOException e) {
                                    // toJson(null) produces ErrorCode.UNKNOWN's code and message
                                    // with no "result" key.
                                    getCallback().onCallBack(toJson(null));
                                }
                            });

                } else if (upload) {
                    // Codes strictly between 700000 and 800000 are dropped here too. Other codes
                    // are copied raw, and a null result.result leaves out the "result" key, since
                    // JSONObject.put with null removes the mapping.
                    if (!((result.code > 700000 && result.code < 800000)) && null != getCallback()) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("code", result.code);
                            jsonObject.put("message", result.message);
                            jsonObject.put("result", result.result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        getCallback().onCallBack(jsonObject);
                    }

                } else if (null != getCallback()) {
                    // Without upload, the mapped JSON from toResultJson is delivered unchanged.
                    getCallback().onCallBack(toJson(result));

                }
            }
        });
    }

    /**
     * 将采集结果转换为json
     *
     * @param result 采集结果
     * @return 包含code、message、result的json
     */
    public static JSONObject toResultJson(CollectResult result) {
        // The ErrorCode checks run before the switch, so a code that matches an ErrorCode constant
        // never reaches the switch. Through the switch, 100005 and 100008 both become 102, and
        // 100013 and 100014 become 113 with the same message. A code matched nowhere, such as
        // 100000, keeps its own code and message.
        JSONObject jsonObject = new JSONObject();
        try {
            if (result != null) {
                String message = result.message;
                int code = result.code;

                // This empty branch keeps TIMEOUT out of the switch below, so it always keeps its
                // original code and message.
                if (ErrorCode.TIMEOUT.code == code) {
                    //保持原始code和message
                } else if (ErrorCode.CAMERA_UNAVAILABLE.code == code) {
                    //页面相机错误
                    message = "相机不可用";
                    code = 109;
                } else if (ErrorCode.INVALID_PARAM.code == code) {
                    //入参不对
                    message = "调用入参不符合要求";
                    code = 108;
                } else if (ErrorCode.USER_CANCEL.code == code || ErrorCode.BACK_PRESSED.code == code) {
                    //取消
                    message = "Cancel";
                    code = 100;
                } else if (ErrorCode.INIT_FAILED.code == code || ErrorCode.INIT_ERROR.code == code || ErrorCode.LICENSE_ERROR.code == code) {
                    message = "init失败";
                    code = 110;
                } else {
                    // Only the listed codes are rewritten; any other value leaves code and message
                    // as they came from the result.
                    switch (code) {
                        case 100001:
                            message = "init失败";
                            code = 110;
                            break;

                        case 100004:
                            message = "ocr字段缺失";
                            code = 101;
                            break;

                        case 100005:
                        case 100008:
                            message = "准入规则不通过";
                            code = 102;
                            break;

                        case 100009:
                            message = "车型不符合规则，换车绑定";
                            code = 104;
                            break;

                        case 100010:
                            message = "车型申诉中";
                            code = 105;
                            break;

                        case 100011:
                            message = "暂不支持公司车辆";
                            code = 106;
                            break;

                        case 100012:
                            message = "vin码不一致";
                            code = 111;
                            break;

                        case 100013:
                        case 100014:
                            message = "准入规则不通过";
                            code = 113;
                            break;
                    }
                }

                jsonObject.put("code", code);
                jsonObject.put("message", message);
                // The result payload is copied as is. If it is null, the key is left out.
                jsonObject.put("result", result.result);

            } else {
                //未知异常
                ErrorCode unknownError = ErrorCode.UNKNOWN;
                // A null result produces only ErrorCode.UNKNOWN's code and message, with no
                // "result" key.
                jsonObject.put("code", unknownError.code);
                jsonObject.put("message", unknownError.message);
            }
        } catch (Throwable e) {
            // Any failure while putting values is swallowed, so the caller may get a partly filled
            // object but never an exception.
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Falls back in two steps: the caller's text, then VerifySdk's default, then a fixed string.
     * The result is therefore never empty, and null or "" input both trigger the fallback.
     */
    public static String resolveCameraInstructions(String instructions) {
        String _instructions = instructions;

        if (TextUtils.isEmpty(_instructions)) {
            //未配置时使用默认说明
            _instructions = VerifySdk.getDefaultCameraInstructions();
        }

        if (TextUtils.isEmpty(_instructions)) {
            //仍然无法赋予默认值
            _instructions = "用于拍摄证件，识别证件信息";
        }

        return _instructions;
    }

    /**
     * Delegates to toResultJson, so both names give the same mapping, including the UNKNOWN result
     * for null.
     */
    public static JSONObject toJson(CollectResult result) {
        return toResultJson(result);
    }

    /**
     * Unlike the other JSON-driven start, the host is chosen inside the builder chain before the
     * debug check. In debug mode with an empty debugEnv, the host key or VerifySdk.defaultHost
     * therefore stays in effect.
     */
    public static void startOcrWithJsCallback(final JSONObject data, final CallbackFunction callback, final boolean upload, String partner) {
        OneSdkParam.sevenvcclib_2 builder = new OneSdkParam.sevenvcclib_2()
                //配置授权token
                .sevenswehr(data.optString("token"))
                //配置业务码
                .sevenvcclib(data.optInt("bizCode"))
                //配置keeperId
                .sevenusirf(data.optString("keeperId"))
                //配置接入业务
                .sevenzuthmfa(BIZ_TYPE.TYPE_OCR)
                //配置环境，未配置host时使用正式环境
                .sevenrbfxobrui(TextUtils.isEmpty(data.optString("host")) ? VerifySdk.defaultHost : data.optString("host"))
                //配置证件类型
                .sevenmjrxlzvq(splitCsv(data.optString("cardArray")))
                //配置相机权限说明，未配置时使用默认说明
                .sevengcrszp(resolveCameraInstructions(data.optString("cameraPermissionInstructions")))
                //配置相机权限是否后置申请
                .sevenlmrzxps("1".equals(data.optString("cameraPermissionBackloaded")));


        // No else branch is needed because the host was already set above. A non-empty debugEnv
        // overwrites it.
        if (data.optBoolean("debug")) {
            DebugEnvironment.configure(debugAppId, debugHost, debugPort, debugTimeout);

            if (!TextUtils.isEmpty(data.optString("debugEnv"))) {
                builder.sevenrbfxobrui(data.optString("debugEnv")); //测试环境
            }
        }
        builder.sevenzdswbyxta(partner);

        SdkManager.collect(builder.sevengrvhr(), new CollectCallback() {

            @Override
            public void onResult(CollectResult result) {
                //需要后备卡时，只有包含eidS1卡且尚未得到后备卡才继续处理
                if (ErrorCode.NEED_BACKUP_CARD.code == result.code) {
                    // Same backup-card filter as the other start methods, applied to the raw
                    // cardArray string from data.
                    String cardArray = data.optString("cardArray");
                    String backupCard = result.result != null ? result.result.optString(backupCardKey) : null;
                    if (cardArray == null || !cardArray.contains(eidS1Tag) || !TextUtils.isEmpty(backupCard)) {
                        return;
                    }
                }

                if (upload && result.code == 100000) {
                    final String token = data.optString("token");
                    final String keeperId = data.optString("keeperId");
                    final int bizCode = data.optInt("bizCode");
                    final String cardArray = data.optString("cardArray");

                    RpcServiceFactory rpcServiceFactory = new RpcServiceFactory(ContextHolder.getContext());

                    //传入sdk http
                    SafetyHttp.putAppIdentity(ContextHolder.getContext());

                    SafetyHttp.getBody().put("keeperId", keeperId);
                    SafetyHttp.getBody().put("bizCode", bizCode);
                    SafetyHttp.getBody().put("cardArray", cardArray);
                    SafetyHttp.getBody().put("token", token);

                    rpcServiceFactory.sevenlmrzxps(SafetyHttp.OcrUploadService.class, SafetyHttp.getBaseUrl())
                            .uploadOcrResult(SafetyHttp.getBody(), SafetyHttp.getQuery(), new RpcService.Callback<String>() {
                                @Override
                                public void onSuccess(String s) {

                                    try {
                                        JSONObject response = new JSONObject(s);
                                        // Only the "data" object of the reply reaches the supplied
                                        // CallbackFunction. If it is missing, no call is made.
                                        JSONObject jsonObject = response.optJSONObject("data");

                                        if (jsonObject != null) {
                                            callback.onCallBack(jsonObject);
                                        }
                                    } catch (JSONException e) {
                                        ErrorReporter.report(e);
                                    }
                                }

                                @Override
                                public void onFailure(IOException e) {

                                }
                            });

                } else if (upload) {
                    // Same raw pass-through and 700000–800000 exclusion as
                    // startOcrWithSdkCallback, but aimed at the CallbackFunction given to this
                    // call.
                    if (!((result.code > 700000 && result.code < 800000)) && null != callback) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("code", result.code);
                            jsonObject.put("message", result.message);
                            jsonObject.put("result", result.result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callback.onCallBack(jsonObject);
                    }

                } else if (null != callback) {
                    // Without upload, the supplied callback gets the mapped JSON from toJson.
                    callback.onCallBack(toJson(result));

                }
            }
        });
    }

    /**
     * Typed-parameter variant of startOcrWithResult. No cameraPermissionBackloaded value is set,
     * and results reach the OcrCallback as ResultData.
     */
    public static void startOcrWithParams(final VerifySdk.OcrParams params, final VerifySdk.OcrCallback callback, final boolean upload, String partner) {
        OneSdkParam.sevenvcclib_2 builder = new OneSdkParam.sevenvcclib_2()
                //配置授权token
                .sevenswehr(params.getToken())
                //配置业务码
                .sevenvcclib(params.getBizCode())
                //配置keeperId
                .sevenusirf(params.getKeeperId())
                //配置接入业务
                .sevenzuthmfa(BIZ_TYPE.TYPE_OCR)
                //配置证件类型
                .sevenmjrxlzvq(splitCsv(params.getCardArray()))
                //配置相机权限说明，未配置时使用默认说明
                .sevengcrszp(resolveCameraInstructions(params.getCameraPermissionInstructions()));


        // Same host choice as startOcrWithResult: debugEnv only in debug mode, otherwise getHost()
        // or VerifySdk.defaultHost.
        if (params.isDebug()) {
            DebugEnvironment.configure(debugAppId, debugHost, debugPort, debugTimeout);

            if (!TextUtils.isEmpty(params.getDebugEnv())) {
                builder.sevenrbfxobrui(params.getDebugEnv()); //测试环境
            }
        } else {
            if (!TextUtils.isEmpty(params.getHost())) {
                builder.sevenrbfxobrui(params.getHost());
            } else {
                //配置正式环境
                builder.sevenrbfxobrui(VerifySdk.defaultHost);
            }
        }
        builder.sevenzdswbyxta(partner);

        SdkManager.collect(builder.sevengrvhr(), new CollectCallback() {

            @Override
            public void onResult(CollectResult result) {
                //需要后备卡时，只有包含eidS1卡且尚未得到后备卡才继续处理
                if (ErrorCode.NEED_BACKUP_CARD.code == result.code) {
                    // getCardArray() can return null, which the null check below handles. The
                    // EID_S1 test is still a substring match on the raw string.
                    String cardArray = params.getCardArray();
                    String backupCard = result.result != null ? result.result.optString(backupCardKey) : null;
                    if (cardArray == null || !cardArray.contains(eidS1Tag) || !TextUtils.isEmpty(backupCard)) {
                        return;
                    }
                }

                if (upload && result.code == 100000) {
                    RpcServiceFactory rpcServiceFactory = new RpcServiceFactory(ContextHolder.getContext());

                    //传入sdk http
                    SafetyHttp.putAppIdentity(ContextHolder.getContext());

                    // The getters are called when the result arrives, so any change to params
                    // after the start is what gets uploaded.
                    SafetyHttp.getBody().put("keeperId", params.getKeeperId());
                    SafetyHttp.getBody().put("bizCode", params.getBizCode());
                    SafetyHttp.getBody().put("cardArray", params.getCardArray());
                    SafetyHttp.getBody().put("token", params.getToken());

                    rpcServiceFactory.sevenlmrzxps(SafetyHttp.OcrUploadService.class, SafetyHttp.getBaseUrl())
                            .uploadOcrResult(SafetyHttp.getBody(), SafetyHttp.getQuery(), new RpcService.Callback<String>() {
                                @Override
                                public void onSuccess(String s) {

                                    try {
                                        ResultData resultData = new ResultData();
                                        JSONObject response = new JSONObject(s);
                                        // Same strict parsing as in startOcrWithResult: a missing
                                        // "code" or "message" is reported and the callback is
                                        // skipped.
                                        resultData.setCode(response.getInt("code"));
                                        resultData.setMessage(response.getString("message"));
                                        JSONObject jsonObject = response.optJSONObject("data");
                                        if (jsonObject != null) {
                                            resultData.setResult(jsonObject);
                                        }
                                        callback.onResult(resultData);

                                    } catch (JSONException e) {
                                        ErrorReporter.report(e);
                                    }
                                }

                                @Override
                                public void onFailure(IOException e) {
                                    // An upload IOException reaches the caller as
                                    // ErrorCode.UNKNOWN's code and message.
                                    ResultData resultData = new ResultData();
                                    resultData.setCode(ErrorCode.UNKNOWN.code);
                                    resultData.setMessage(ErrorCode.UNKNOWN.message);
                                    callback.onResult(resultData);
                                }
                            });

                } else if (upload) {
                    // Raw pass-through with the same 700000–800000 exclusion, delivered as
                    // ResultData.
                    if (!((result.code > 700000 && result.code < 800000)) && null != callback) {
                        ResultData resultData = new ResultData();
                        try {
                            resultData.setCode(result.code);
                            resultData.setMessage(result.message);
                            resultData.setResult(result.result);

                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        callback.onResult(resultData);
                    }

                } else if (null != callback) {
                    // Without upload, toJson's mapped code, message and result are copied into the
                    // ResultData.
                    ResultData resultData = new ResultData();
                    JSONObject jsonObject = toJson(result);
                    try {
                        resultData.setCode(jsonObject.getInt("code"));
                        resultData.setMessage(jsonObject.getString("message"));
                        resultData.setResult(jsonObject.optJSONObject("result"));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    callback.onResult(resultData);

                }
            }
        });
    }

    /**
     * Parses a comma list into a new LinkedList, keeping order and duplicates, trimming each item
     * and dropping empty ones. For example, " A, ,B,," gives [A, B]. Null input gives an empty
     * list.
     */
    public static List<String> splitCsv(String cardArrayStr) {
        List<String> cardList = new LinkedList<>();
        String[] cards = cardArrayStr == null ? null : cardArrayStr.split(",");

        // An empty array occurs for input such as ",", because String.split discards trailing
        // empty strings. An empty string splits to [""], which the loop then drops.
        if (cards == null || cards.length <= 0) {
            return cardList;
        }

        for (String card : cards) {
            String _card = card.trim();

            if (!TextUtils.isEmpty(_card)) {
                cardList.add(_card);
            }
        }

        return cardList;
    }

    /**
     * Any cardStr containing the exact element EID_S1 is allowed whatever the bizCode. Otherwise
     * every parsed card must be in the card whitelist and bizCode in the bizCode whitelist. For
     * example, cards "A,B" with whitelist "A,B,C", bizCode 7 and whitelist "7,8" returns true, but
     * a card whitelist of "A" fails at B. An empty cardStr passes the card loop trivially, so only
     * the bizCode check decides.
     */
    public static boolean isCardAllowed(String cardStr, int bizCode) {
        List<String> cardList = splitCsv(cardStr);

        if (cardList.contains(eidS1Tag)) {
            //只要EidS1方案的调用都是可以的
            return true;
        }

        // A null toggle, a false sevengrvhr() or a null experiment each refuses the call before
        // any whitelist is read.
        IToggle toggle = Apollo.sevenmvzbwfspa(apolloToggleName, true);
        if (toggle == null) {
            return false;
        }

        if (!toggle.sevengrvhr()) {
            return false;
        }

        IExperiment experiment = toggle.sevenzuthmfa();

        if (experiment == null) {
            return false;
        }

        // Both whitelists default to "", which parses to an empty list and refuses the call.
        List<String> cardWhiteList = splitCsv(experiment.sevenvcclib("cardArray_WhiteList", ""));
        if (cardWhiteList.isEmpty()) {
            return false;
        }

        for (String card : cardList) {
            if (!cardWhiteList.contains(card)) {
                //有一个卡不通过则不能调用
                return false;
            }
        }

        List<String> bizCodeWhiteList = splitCsv(experiment.sevenvcclib("bizCode_WhiteList", ""));
        if (bizCodeWhiteList.isEmpty()) {
            return false;
        }

        // Entries are compared as strings, so a whitelist entry "07" does not match bizCode 7.
        if (!bizCodeWhiteList.contains(String.valueOf(bizCode))) {
            return false;
        }

        return true;
    }

    /**
     * 向SDK注册监听，收到的字符串结果转交给listener
     *
     * @param listener 结果监听，可为null
     */
    public static void requestSdkInfo(final ResultListener listener) {
        // Each call builds and registers a new Listener. JSON results arriving in onJsonResult are
        // ignored, and the null check on listener is made for each string result.
        SdkManager.registerListener(new Listener() {
            @Override
            public void onJsonResult(JSONObject jsonObject) {

            }

            @Override
            public void onResult(String data) {
                if (listener != null) {
                    listener.onResult(data);
                }
            }
        });
    }
}

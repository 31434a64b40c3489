/*
 * Runs a slider-captcha verification. init stores the application context and registers a JS
 * module. startVerify checks its input and refuses a second run while one is pending. It then
 * reuses a token cached under bizAppId and sceneId, or requests one over RPC, before starting the
 * verification activity. preloadToken warms a hidden WebView on the main looper and caches a token
 * ahead of time. The static state shared across calls is context, the tokens map and
 * pendingCallback: startVerify sets pendingCallback and onVerifyFinished clears it, and calls made
 * before init exit early.
 */
package d30;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.onehybrid.FusionEngine;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.didichuxing.security.hmverify.slider.HMSliderVerifyAct;
import com.didichuxing.security.hmverify.slider.HMSliderVerifyData;
import com.didichuxing.security.hmverify.slider.HMSliderVerifyModule;
import com.didichuxing.security.hmverify.slider.HMSliderVerifyParam;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import api.CaptchaApi;
import device.DeviceInfo;
import e30.HMVerifyTracker;
import e30.SliderAssetLoader;
import e30.SliderDataCallback;

public class SliderVerify {
    /**
     * Returns the shared map itself, so puts through it fill the same cache that startVerify
     * reads.
     */
    public static Map tokenMap() {
        return tokens;
    }

    public static Context context = null;
    /**
     * Token cache keyed by buildCacheKey, for example "a1_login". An entry is never removed here,
     * so it is reused by every later run with the same key. An empty stored token is treated as a
     * miss at the lookup in startVerify.
     */
    public static Map<String, String> tokens;
    /**
     * While non-null, a run is registered and startVerify answers ALREADY_RUNNING. A run started
     * with a null callback leaves this null, so it does not block a later run.
     */
    public static SliderDataCallback pendingCallback;

    static {
        tokens = new ConcurrentHashMap<>();
    }

    public static String tokenKey(HMSliderVerifyParam param) {
        return buildCacheKey(param);
    }

    /**
     * Delivers an early result straight to the given callback without touching pendingCallback,
     * because no run has been registered yet. The asset cache is cleared even when callback is
     * null.
     */
    public static void notifyCallback(HMSliderVerifyData data, SliderDataCallback callback) {
        if (callback != null) {
            callback.onVerifyData(data);
        }
        SliderAssetLoader.clearCache();
    }

    /**
     * Ends the registered run: it delivers the result once, then clears the field so a new
     * startVerify can proceed. The asset cache is cleared even if no run was pending.
     */
    public static void onVerifyFinished(HMSliderVerifyData data) {
        if (pendingCallback != null) {
            pendingCallback.onVerifyData(data);
            pendingCallback = null;
        }
        SliderAssetLoader.clearCache();
    }

    /**
     * Builds the exit-tracking message; for example (1, "网络异常") gives
     * {"subcode":1,"message":"网络异常"}.
     */
    public static String buildErrorJson(int subCode, String msg) {
        JSONObject object = new JSONObject();
        try {
            object.put("subcode", subCode);
            object.put("message", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * A random UUID used as rid, which ties the tracking events and the RPC of one attempt
     * together.
     */
    public static String newSessionId() {
        return UUID.randomUUID().toString();
    }


    /**
     * The param is copied so the async callback sees the values as they were at call time. Without
     * init nothing happens. The page is preloaded even when the param is invalid, but a token is
     * only requested when bizAppId and sceneId are both non-empty.
     */
    public static void preloadToken(final HMSliderVerifyParam param_param) {
        final HMSliderVerifyParam param = param_param == null ? null : new HMSliderVerifyParam(param_param);
        if (context == null) {
            return;
        }
        // WebView work must happen on the UI thread. The same handler serves both steps, and its
        // posts run in order, so preloadPage's runnable runs before loadCaptchaPage's.
        final PreloadHandler handler = new PreloadHandler(Looper.getMainLooper());
        handler.preloadPage();

        if (param == null || TextUtils.isEmpty(param.bizAppId) || TextUtils.isEmpty(param.sceneId)) {
            return;
        }
        final String rid = newSessionId();

        applyAppId(param.bizAppId, param.sceneId, param.sid, rid, new RpcService.Callback<String>() {
            // Only the first onSuccess delivery is processed; any repeat is ignored.
            private boolean finished = false;

            @Override
            public void onSuccess(String s) {
                if (finished) {
                    return;
                }
                finished = true;
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                try {
                    JSONObject resp = new JSONObject(s);
                    JSONObject data = resp.optJSONObject("data");
                    if (data == null) {
                        return;
                    }
                    int code = data.optInt("code");
                    // Only inner code 100000 counts as success. Any other result is dropped
                    // silently and nothing is cached, so startVerify will request a token itself.
                    if (100000 != code) {
                        return;
                    }
                    String token = data.optString("data");
                    // Caching here lets a later startVerify with the same bizAppId and sceneId
                    // skip the RPC.
                    tokenMap().put(tokenKey(param), token);
                    // Has no effect if preloadPage skipped or failed to create the WebView.
                    handler.loadCaptchaPage(token, param.lang);
                } catch (Throwable t) {

                }

            }

            // Network failures are ignored; the preload is best effort.
            @Override
            public void onFailure(IOException e) {

            }
        });
    }


    /**
     * Checks run in a fixed order: parameters, then init, then an already pending run. Each early
     * exit is tracked and reported through notifyCallback without registering the callback.
     */
    public static void startVerify(final HMSliderVerifyParam param_param, @Nullable final SliderDataCallback callback) {
        final HMSliderVerifyParam param = param_param == null ? null : new HMSliderVerifyParam(param_param);

        // The rid is created before validation, so even the parameter-error exit is tracked under
        // an id.
        final String rid = newSessionId();
        HMVerifyTracker.trackEnterSdk(param, rid);

        if (param == null || TextUtils.isEmpty(param.bizAppId) || TextUtils.isEmpty(param.sceneId)) {
            HMVerifyTracker.trackExitSdk(param, rid, ErrorCode.CODE_10001, "参数错误");
            if (callback != null) {
                notifyCallback(
                        new HMSliderVerifyData.Builder()
                                .code(ErrorCode.CODE_10001)
                                .message("参数错误")
                                .build(),
                        callback
                );
            }
            return;
        }
        if (context == null) {
            HMVerifyTracker.trackExitSdk(param, rid, ErrorCode.NOT_INITIALIZED, "未初始化");
            if (callback != null) {
                notifyCallback(
                        new HMSliderVerifyData.Builder()
                                .code(ErrorCode.NOT_INITIALIZED)
                                .message("未初始化")
                                .build(),
                        callback
                );
            }
            return;
        }
        if (pendingCallback != null) {
            HMVerifyTracker.trackExitSdk(param, rid, ErrorCode.ALREADY_RUNNING, "重复拉起验证码");
            if (callback != null) {
                notifyCallback(
                        new HMSliderVerifyData.Builder()
                                .code(ErrorCode.ALREADY_RUNNING)
                                .message("重复拉起验证码")
                                .build(),
                        callback
                );
            }
            return;
        }
        // The callback is registered before any async work, so a second call made during the RPC
        // is rejected.
        pendingCallback = callback;

        String token = tokens.get(buildCacheKey(param));
        if (!TextUtils.isEmpty(token)) {
            // Starts with the cached token. pendingCallback stays set until something calls
            // onVerifyFinished.
            HMSliderVerifyAct.start(context, param, rid, token);
            return;
        }

        applyAppId(param.bizAppId, param.sceneId, param.sid, rid, new RpcService.Callback<String>() {
            private boolean finished = false;

            @Override
            public void onSuccess(String s) {
                if (finished) {
                    return;
                }
                finished = true;
                if (TextUtils.isEmpty(s)) {
                    // data解析失败
                    parseFailed();
                    return;
                }
                String token;
                try {
                    JSONObject resp = new JSONObject(s);
                    // An apiCode other than 200 is only tracked; processing continues and still
                    // inspects data.
                    int subcode = resp.optInt("apiCode");
                    if (200 != subcode) {
                        String submsg = resp.optString("apiMsg");
                        HMVerifyTracker.trackGetConfig(param, rid, subcode, submsg);
                    }
                    JSONObject data = resp.optJSONObject("data");
                    if (data == null) {
                        // data解析失败
                        parseFailed();
                        return;
                    }

                    int code = data.optInt("code");
                    // For example, data {"code":100000,"data":"abc"} caches and launches with
                    // "abc". With code 100001, the caller gets 100001 and the server message, and
                    // the run is cleared.
                    if (100000 != code) {
                        String message = data.optString("message");
                        HMVerifyTracker.trackGetConfig(param, rid, code, message);
                        // The exit is tracked as 10002, with the server's code and message wrapped
                        // in the JSON detail.
                        HMVerifyTracker.trackExitSdk(param, rid, ErrorCode.CODE_10002, buildErrorJson(code, message));
                        HMSliderVerifyData hmData = new HMSliderVerifyData.Builder()
                                .code(code)
                                .message(message)
                                .build();
                        onVerifyFinished(hmData);
                        return;
                    }
                    token = data.optString("data");
                } catch (Throwable t) {
                    // data解析失败
                    parseFailed();
                    return;
                }
                // These steps sit outside the try, so an exception while caching or launching is
                // not reported as a parse failure.
                HMVerifyTracker.trackGetConfig(param, rid, 100000, "成功");
                tokenMap().put(tokenKey(param), token);
                HMSliderVerifyAct.start(getContext(), param, rid, token);
            }

            // Shared failure path for an empty body, missing data or a parse exception. It tracks
            // subcode 2, reports 10002 to the caller and clears the pending run.
            private void parseFailed() {
                HMVerifyTracker.trackGetConfig(param, rid, 2, "data解析失败");
                HMVerifyTracker.trackExitSdk(param, rid, ErrorCode.CODE_10002, buildErrorJson(ErrorCode.CODE_2, "data解析失败"));
                HMSliderVerifyData hmData = new HMSliderVerifyData.Builder()
                        .code(ErrorCode.CODE_10002)
                        .message("data解析失败")
                        .build();
                onVerifyFinished(hmData);
            }

            // A network failure is tracked as subcode 1 and reported as 10002. It clears the
            // pending run so the caller can retry.
            @Override
            public void onFailure(IOException e) {
                HMVerifyTracker.trackGetConfig(param, rid, 1, "网络异常");
                HMVerifyTracker.trackExitSdk(param, rid, ErrorCode.CODE_10002, buildErrorJson(1, "网络异常"));
                HMSliderVerifyData data = new HMSliderVerifyData.Builder()
                        .code(ErrorCode.CODE_10002)
                        .message("网络异常")
                        .build();
                onVerifyFinished(data);
            }
        });
    }


    public static Context getContext() {
        return context;
    }

    /**
     * The first successful call wins; later calls return silently, even with another context or
     * null. The application context is stored rather than the one passed in, so an Activity is not
     * held statically.
     */
    public static void init(@NonNull Context context) {
        if (SliderVerify.context != null) {
            return;
        }
        if (context == null) {
            throw new NullPointerException("context is null when init HMVerify");
        }
        SliderVerify.context = context.getApplicationContext();
        // 注册js
        FusionEngine.sevenmjrxlzvq("DiSliderVerifyModule", HMSliderVerifyModule.class);
    }


    /**
     * Only bizAppId and sceneId form the key, so runs with a different sid or lang share the
     * cached token.
     */
    public static String buildCacheKey(HMSliderVerifyParam param) {
        return param.bizAppId + "_" + param.sceneId;
    }


    /**
     * Posts bizAppId, sceneId and an extraData JSON string describing the SDK, app and device to
     * the appid-apply endpoint. The callback gets the raw response body as a String. DeviceInfo
     * defaults stand in for the device values when context is null.
     */
    public static void applyAppId(final String bizAppId, final String sceneId, final String sid, final String rid, RpcService.Callback<String> callback) {
        RpcServiceFactory ff = new RpcServiceFactory(context);
        CaptchaApi api = ff.sevenlmrzxps(CaptchaApi.class, UrlConstants.SECURITY_BASE_URL + "sec/risk-gateway/common/risk_captcha_appid_apply?apiVersion=1.0.0");
        Map<String, Object> map = new HashMap<>();
        map.put("bizAppId", bizAppId);
        map.put("sceneId", sceneId);
        // ext 额外参数，采集到参数中上报
        JSONObject ext = new JSONObject();
        // An exception is swallowed, so any fields put before it are still sent.
        try {
            ext.put("sdkVersion", BuildConfig.VERSION_NAME);
            ext.put("appVersion", context != null ? DeviceInfo.getAppVersion(context) : DeviceInfo.getDefaultAppVersion());
            ext.put("sysVersion", context != null ? DeviceInfo.getSysVersion(context) : DeviceInfo.getDefaultSysVersion());
            ext.put("packageName", context != null ? DeviceInfo.getPackageName(context) : DeviceInfo.getDefaultPackageName());
            ext.put("system", "Android");
            ext.put("model", context != null ? DeviceInfo.getModel(context) : DeviceInfo.getDefaultModel());
            ext.put("brand", context != null ? DeviceInfo.getBrand(context) : DeviceInfo.getDefaultBrand());
            ext.put("channel", 1);
            ext.put("accessType", "SDK");
            ext.put("sid", sid);
            ext.put("rid", rid);
        } catch (Throwable t) {

        }
        // extraData is sent as a JSON-encoded string, not as a nested object.
        map.put("extraData", ext.toString());
        api.apply(map, null, callback);
    }

    /**
     * Main-looper handler that owns one hidden WebView. The webView field is only touched inside
     * posted runnables, so it is read and written on the main thread.
     */
    public static class PreloadHandler extends Handler {
        private WebView webView = null;

        public PreloadHandler(@NonNull Looper looper) {
            super(looper);
        }

        /**
         * The token goes in as the appid query value, giving CAPTCHA_URL +
         * "?appid=abc&userLanguage=en" for token "abc" and language "en".
         */
        public void loadCaptchaPage(final String appId, final String userLanguage) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) {
                        webView.loadUrl(UrlConstants.CAPTCHA_URL + "?appid=" + appId + "&userLanguage=" + userLanguage);
                    }
                }
            });
        }

        /**
         * A remote flag that is true disables the preload. If the flag lookup throws, shouldReturn
         * stays false and the preload goes ahead.
         */
        public void preloadPage() {
            post(new Runnable() {
                @Override
                public void run() {
                    try {
                        boolean shouldReturn = false;
                        try {
                            shouldReturn = Apollo.sevenmvzbwfspa("slider_verify_preload", false).sevengrvhr();
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                        if (shouldReturn) {
                            return;
                        }
                        webView = new WebView(getContext());
                        WebSettings settings = webView.getSettings();
                        settings.setDomStorageEnabled(true);
                        // LOAD_DEFAULT lets the WebView use its HTTP cache, so resources fetched
                        // here can serve later loads.
                        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                        settings.setJavaScriptEnabled(true);

                        // Both shouldInterceptRequest overloads first ask SliderAssetLoader for a
                        // local response; a null response falls through to the default network
                        // load.
                        webView.setWebViewClient(new WebViewClient() {
                            @Override
                            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                                SliderAssetLoader interceptor = new SliderAssetLoader();
                                WebResourceResponse resp = interceptor.loadResponse(getContext(), url);
                                if (resp != null) {
                                    return resp;
                                }
                                return super.shouldInterceptRequest(view, url);
                            }

                            @Override
                            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                                // The request-based overload only tries the loader for GET
                                // requests with a non-null URL.
                                if (request.getMethod().toUpperCase().equals("GET") && request.getUrl() != null) {
                                    String url = request.getUrl().toString();
                                    SliderAssetLoader interceptor = new SliderAssetLoader();
                                    WebResourceResponse resp = interceptor.loadResponse(getContext(), url);
                                    if (resp != null) {
                                        return resp;
                                    }
                                }
                                return super.shouldInterceptRequest(view, request);
                            }
                        });
                        // Loads the bare captcha page with no query, just to warm it up.
                        webView.loadUrl(UrlConstants.CAPTCHA_URL);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            });
        }
    }


}

/*
 * Provides one-key phone sign-in through the gateway auth SDK's PhoneNumberAuthHelper, which
 * getAuthHelper creates lazily and every SDK call goes through. The usual path is a masked-phone
 * prefetch in preGetPhoneInfo that stores phoneModel, then login, which needs that model and ends
 * in fetchToken to get a token for the listener. Shared flags link the steps: isGettingPhone
 * blocks overlapping prefetches, and isPhoneUse, set after a token is issued, makes the next login
 * prefetch again before asking for another token. Each SDK result also sends tracking events
 * tagged with this helper's name.
 */
package com.didi.onekeylogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.didi.thirdpartylogin.base.OneKey;
import com.didi.thirdpartylogin.base.ThirdPartyLoginListener;
import com.didi.thirdpartylogin.base.ThirdPartyLoginManager;
import com.didi.thirdpartylogin.base.ThirdTrackUtil;
import com.didi.thirdpartylogin.base.model.ThirdPartyLoginResp;
import com.didi.thirdpartylogin.base.onekey.AbsOneKeyLogin;
import com.didi.thirdpartylogin.base.onekey.OnGetPhoneListener;
import com.didi.thirdpartylogin.base.onekey.OneKeyPhoneModel;
import com.didi.thirdpartylogin.base.onekey.RequestOneKeyScene;
import com.mobile.auth.gatewayauth.OnLoginPhoneListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;
import com.mobile.auth.gatewayauth.model.TokenRet;

/**
 * 功能描述:阿里一键登录逻辑
 */
public class OneKeyAliLoginHelper extends AbsOneKeyLogin {

    /**
     * Key under which preGetPhoneInfo reports how long getAuthHelper took.
     */
    public static final String INIT_COST_KEY = "init_cost";
    public static final String EVER_INIT_FAILURE_KEY = "EVER_INIT_FAILURE";
    public static final String LOG_PREFIX = "OneKeyAliLoginHelper->";
    public static final String STATUS_KEY = "onekeystatus";

    /**
     * 10 * 1000 = 10000 ms, the timeout passed to both getLoginMaskPhone and getLoginToken.
     */
    public static final int TIMEOUT_MS = 10 * 1000;

    public SharedPreferences preferences;

    /**
     * Null until getAuthHelper gets an instance from the SDK; stays null if getInstance returns
     * null, so the next call tries again.
     */
    public PhoneNumberAuthHelper authHelper;

    /**
     * Set and cleared by setPhoneListener and clearPhoneListener; gets onFinish after each started
     * prefetch ends, on success or failure.
     */
    public OnGetPhoneListener phoneListener;

    /**
     * True after a successful token and false after a successful prefetch; login reads it to
     * decide whether the masked phone must be fetched again first.
     */
    public boolean isPhoneUse;

    /**
     * Application context, used to create the SDK instance and to load the default login text.
     */
    public Context appContext;

    /**
     * Given to setAuthSDKInfo when the SDK instance is created.
     */
    public String authSdkInfo;

    public OneKeyAliLoginHelper(Context context, String authSdkInfo) {
        // Passes preInit as false, so no prefetch starts.
        this(context, authSdkInfo, false);
    }

    /**
     * The channel made is ThirdPartyLoginManager's one-key sign-in; its auth SDK info is the app
     * key handed with a token.
     * When preInit is true, a masked-phone prefetch starts at construction with a no-op listener.
     * Its only effect is filling phoneModel and sending the tracking events for the init scene.
     */
    public OneKeyAliLoginHelper(Context context, String authSdkInfo, boolean preInit) {
        super("");
        // Only the application context is kept, so the helper holds no reference to the caller's
        // Activity.
        appContext = context.getApplicationContext();
        this.iconRes = R.drawable.one_key_ali_login_image_icon;
        this.authSdkInfo = authSdkInfo;
        // fetchToken hands appKey to onSuccess with the token, so it carries the same value as
        // authSdkInfo.
        this.appKey = authSdkInfo;
        this.preInit = preInit;
        ThirdPartyLoginManager.setOneKeyLogin(this);
        // The prefetch goes through getAuthHelper, so with preInit the SDK instance is created
        // here instead of on first use.
        if (preInit) preGetPhoneInfo(new OnGetPhoneListener() {
            @Override
            public void onSuccess(OneKeyPhoneModel model) {

            }

            @Override
            public void onFailure(String errorMsg) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public RequestOneKeyScene getScene() {
                return RequestOneKeyScene.SCENE_ONE_KEY_INIT;
            }
        });
    }

    /**
     * The three-argument constructor runs first, including any prefetch; after it, id replaces the
     * default icon and text is stored for getLoginText.
     */
    public OneKeyAliLoginHelper(Context context, String authSdkInfo, boolean preInit, @DrawableRes int id, String text) {
        this(context, authSdkInfo, preInit);
        this.iconRes = id;
        this.loginText = text;
    }


    @Override
    public String getName() {
        // Also reported as "supplier" in the token and prefetch tracking events.
        return "oneKeyAli";
    }


    @Override
    public String getLoginText() {
        // A null or empty loginText falls back to the one_key_login_text string resource.
        if (TextUtils.isEmpty(loginText)) {
            return appContext.getString(R.string.one_key_login_text);
        }
        return loginText;
    }

    /**
     * Creates the SDK instance on the first call, sets the auth SDK info and turns off SDK
     * reporter logging; later calls return the cached instance.
     */
    public final PhoneNumberAuthHelper getAuthHelper() {
        log("getPhoneNumberAuthHelper");
        //如果初始化成功则不需要再次初始化
        if (authHelper == null) {
            log("mPhoneNumberAuthHelper init");
            authHelper = PhoneNumberAuthHelper.getInstance(appContext);
            if (authHelper != null) {
                authHelper.setAuthSDKInfo(authSdkInfo);
                authHelper.getReporter().setLoggerEnable(false);
                log("mPhoneNumberAuthHelper init success");
            }
        }
        return authHelper;
    }


    /**
     * 当前用户环境是否支持一键登录
     */
    @Override
    public boolean isSupported() {
        // With no SDK instance this returns false and sends no event; otherwise the
        // checkEnvAvailable result picks which of two check events is reported.
        PhoneNumberAuthHelper helper = getAuthHelper();
        if (helper == null) {
            log("mPhoneNumberAuthHelper init failure");
            return false;
        } else {

            boolean support = helper.checkEnvAvailable();

            log("onekey ali isSupport: " + support);
            ThirdTrackUtil trackUtil;
            if (support)
                trackUtil = new ThirdTrackUtil("pub_pas_one_click_login_check_sw");
            else
                trackUtil = new ThirdTrackUtil("pub_pas_one_click_login_checkwrg_sw");
            trackUtil.report(OneKeyAliLoginHelper.this);
            return support;
        }
    }

    @Override
    public void login(Activity activity, ThirdPartyLoginListener listener) {
        // A null listener ends the call with no work done.
        if (listener == null) return;
        PhoneNumberAuthHelper helper = getAuthHelper();
        // Needs a phone model from an earlier prefetch; without one it returns and the listener
        // gets no callback.
        if (helper == null || phoneModel == null) {
            log("mPhoneNumberAuthHelper init failure or mLoginPhoneInfo is null");
            return;
        }
        log("isPhoneUse : " + isPhoneUse);
        // After a token has been issued, a new prefetch (enter-page scene) must succeed before the
        // next token request; if it fails, the listener gets onFailure with the prefetch error.
        if (isPhoneUse) {
            preGetPhoneInfo(new OnGetPhoneListener() {
                @Override
                public void onSuccess(OneKeyPhoneModel model) {
                    fetchToken(listener);
                }

                @Override
                public void onFailure(String errorMsg) {
                    listener.onFailure(new Exception("pre get phone failure:" + errorMsg));
                }

                @Override
                public void onFinish() {

                }

                @Override
                public RequestOneKeyScene getScene() {
                    return RequestOneKeyScene.SCENE_ONE_KEY_ENTER_PAGE;
                }
            });
        } else {
            // A prefetched phone that no token has used yet goes straight to the token request.
            fetchToken(listener);
        }
    }

    public final void fetchToken(final ThirdPartyLoginListener loginListener) {
        // With no SDK instance nothing is requested and the listener gets no callback.
        PhoneNumberAuthHelper helper = getAuthHelper();
        if (helper != null) {
            // startTime is used to measure cost and as the timestamp of every ThirdPartyLoginResp
            // sent from this request.
            final long startTime = System.currentTimeMillis();
            helper.getLoginToken(TIMEOUT_MS, new TokenResultListener() {

                @Override
                public void onTokenFailed(String s) {
                    long cost = System.currentTimeMillis() - startTime;
                    log("get Token failure: " + s);
                    // Every outcome calls onResult after onSuccess or onFailure; login type 1
                    // marks a failure and 0 a success.
                    loginListener.onFailure(new Exception("get token failure:" + s));
                    loginListener.onResult(new ThirdPartyLoginResp().setTimestamp(startTime).setLoginType(1));
                    String errno = "unKnown";
                    ThirdTrackUtil trackUtil;
                    // The failure string is parsed as a TokenRet; if parsing gives null, errno
                    // stays "unKnown".
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    if (tokenRet != null) {
                        errno = tokenRet.getCode();
                    }
                    // Failure events set pre_state to 1, success events to 0.
                    trackUtil = new ThirdTrackUtil("pub_pas_one_click_login_token_wrg_sw", "elapse");
                    trackUtil.put("errno", errno)
                            .put("token_from", 1)
                            .put("cost", cost)
                            .put("supplier", getName())
                            .put("pre_state", 1)
                            .put("woater", false)
                            .put("event", "passport_akey_token_el")
                            .report(OneKeyAliLoginHelper.this);
                }


                @Override
                public void onTokenSuccess(String ret) {
                    long cost = System.currentTimeMillis() - startTime;
                    log("get Token success cost " + cost);
                    log("s");
                    final TokenRet tokenRet = TokenRet.fromJson(ret);
                    // Success needs a parsed TokenRet with a non-empty token; otherwise the
                    // listener gets "tokenRet is empty" and no tracking event is sent.
                    if (tokenRet != null
                            && !TextUtils.isEmpty(tokenRet.getToken())) {
                        String token = tokenRet.getToken();

                        if (token != null) {
                            loginListener.onSuccess(token, appKey);
                            loginListener.onResult(new ThirdPartyLoginResp().setTimestamp(startTime).setLoginType(0));
                            // Marks the prefetched phone as used, so the next login fetches it
                            // again before asking for another token.
                            isPhoneUse = true;
                            new ThirdTrackUtil("pub_pas_one_click_login_token_ok_sw", "elapse")
                                    .put("token_from", 1)
                                    .put("cost", cost)
                                    .put("supplier", getName())
                                    .put("pre_state", 0)
                                    .put("woater", false)
                                    .put("event", "passport_akey_token_el")
                                    .report(OneKeyAliLoginHelper.this);
                        } else {
                            loginListener.onFailure(new Exception("token is empty"));
                            loginListener.onResult(new ThirdPartyLoginResp().setTimestamp(startTime).setLoginType(1));
                            new ThirdTrackUtil("pub_pas_one_click_login_token_wrg_sw", "elapse")
                                    .put("errno", "empty")
                                    .put("token_from", 1)
                                    .put("cost", cost)
                                    .put("supplier", getName())
                                    .put("pre_state", 1)
                                    .put("woater", false)
                                    .put("event", "passport_akey_token_el")
                                    .report(OneKeyAliLoginHelper.this);
                        }
                    } else {
                        loginListener.onFailure(new Exception("tokenRet is empty"));
                        loginListener.onResult(new ThirdPartyLoginResp().setTimestamp(startTime).setLoginType(1));
                    }
                }
            });
        }
    }


    @Override
    public void log(String message) {
        // Adds LOG_PREFIX to every message before the base logger gets it.
        super.log(LOG_PREFIX + message);
    }

    @Override
    public OneKey getChannel() {
        return OneKey.CHANNEL_ONE_KEY_ALI;
    }

    @Override
    public int getIconRes() {
        return super.getIconRes();
    }


    @Override
    public void preGetPhoneInfo(final OnGetPhoneListener callback) {
        log("preGetPhoneInfo");
        // initCost covers only getAuthHelper, so it is near zero when the SDK instance already
        // exists.
        long initStartTime = System.currentTimeMillis();
        PhoneNumberAuthHelper helper = getAuthHelper();
        long initCost = System.currentTimeMillis() - initStartTime;
        log("getPhoneNumberAuthHelper cost : " + initCost);
        // A missing SDK instance or a prefetch already running makes the callback fail at once;
        // phoneListener is not told and no event is sent.
        if (helper == null || isGettingPhone) {
            log("mPhoneNumberAuthHelper init failure");
            if (callback != null) {
                callback.onFailure("ali phoneNumberAuthHelper is null or isGettingPhone");
            }
            return;
        }

        // Set before the request and cleared in both SDK callbacks; while it is set, further calls
        // take the early failure path.
        isGettingPhone = true;
        final long preStartTime = System.currentTimeMillis();
        helper.getLoginMaskPhone(TIMEOUT_MS, new OnLoginPhoneListener() {
            @Override
            public void onGetLoginPhone(LoginPhoneInfo info) {
                long cost = System.currentTimeMillis() - preStartTime;
                // Replaces any earlier model; a null info makes phoneModel null, and login then
                // refuses to go on.
                phoneModel = toPhoneModel(info);
                log("preGetPhoneInfo success cost " + cost);
                // The callback runs before phoneListener.onFinish, and both run before the flags
                // are reset.
                if (callback != null) {
                    callback.onSuccess(phoneModel);
                }
                if (phoneListener != null) {
                    phoneListener.onFinish();
                }
                isGettingPhone = false;
                // A new masked phone is ready, so the next login can ask for a token without
                // another prefetch.
                isPhoneUse = false;
                // Three events follow; prefetch_number_state is 0 here and 1 on failure, and the
                // scene value falls back to 0 when there is no callback.
                ThirdTrackUtil thirdTrackUtil = new ThirdTrackUtil("pub_passport_prenumber_bt");
                thirdTrackUtil.put("prenumber_scene", callback != null ? callback.getScene().getValue() : 0)
                        .put("cost", cost)
                        .put("prefetch_number_state", 0)
                        .report(OneKeyAliLoginHelper.this);
                new ThirdTrackUtil("pub_one_key_get_phone_result_bt")
                        .put("phone_result", "success")
                        .report(OneKeyAliLoginHelper.this);

                new ThirdTrackUtil("pub_one_click_login_prefetch_numberok_sw", "elapse")
                        .put("prefetch_number", 1)
                        .put("cost", cost)
                        .put("supplier", getName())
                        .put("pre_state", 0)
                        .put("scene", callback != null && callback.getScene() != null ? callback.getScene().getValue() : 0)
                        .put("woater", true)
                        .put("event", "passport_prenumber_el")
                        .put(INIT_COST_KEY, initCost)
                        .report(OneKeyAliLoginHelper.this);
            }

            @Override
            public void onGetFailed(String code) {
                long cost = System.currentTimeMillis() - preStartTime;
                log("preGetPhoneInfo fail:" + code);
                if (callback != null) {
                    callback.onFailure("ali:" + code);
                }
                if (phoneListener != null) {
                    phoneListener.onFinish();
                }
                isGettingPhone = false;
                String errno = "unKnown";
                // The failure code is parsed the same way as a token failure, so errno is
                // "unKnown" when parsing gives null.
                TokenRet tokenRet = TokenRet.fromJson(code);
                if (tokenRet != null) {
                    errno = tokenRet.getCode();
                }
                ThirdTrackUtil thirdTrackUtil = new ThirdTrackUtil("pub_passport_prenumber_bt");
                thirdTrackUtil.put("prenumber_scene", callback != null ? callback.getScene().getValue() : 0)
                        .put("cost", cost)
                        .put("prefetch_number_state", 1)
                        .report(OneKeyAliLoginHelper.this);
                new ThirdTrackUtil("pub_one_key_get_phone_result_bt")
                        .put("phone_result", errno)
                        .report(OneKeyAliLoginHelper.this);

                new ThirdTrackUtil("pub_one_click_login_prefetch_numberwrg_sw", "elapse")
                        .put("errno", errno)
                        .put("prefetch_number", 1)
                        .put("cost", cost)
                        .put("supplier", getName())
                        .put("pre_state", 1)
                        .put("scene", callback != null && callback.getScene() != null ? callback.getScene().getValue() : 0)
                        .put("woater", true)
                        .put("event", "passport_prenumber_el")
                        .put(INIT_COST_KEY, initCost)
                        .report(OneKeyAliLoginHelper.this);
            }

        });

    }


    @Override
    public void getPhoneNumber(OnGetPhoneListener listener) {
        // A cached model is returned at once; otherwise a prefetch runs with the listener as its
        // callback.
        if (phoneModel != null) {
            listener.onSuccess(phoneModel);
        } else {
            preGetPhoneInfo(listener);
        }
    }


    @Override
    public void setPhoneListener(OnGetPhoneListener listener) {
        this.phoneListener = listener;
    }


    @Override
    public void clearPhoneListener() {
        this.phoneListener = null;
    }

    @Override
    public boolean hasPhoneModel() {
        return phoneModel != null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


    /**
     * The vendor is used twice, once mapped to an operator type and once passed through raw; a
     * null info gives null.
     */
    public final OneKeyPhoneModel toPhoneModel(LoginPhoneInfo info) {
        if (info != null) {
            return new OneKeyPhoneModel(info.getPhoneNumber(),
                    OneKeyPhoneModel.toOperatorType(info.getVendor()),
                    info.getProtocolName(), info.getProtocolUrl(), info.getVendor());
        } else {
            return null;
        }
    }
}

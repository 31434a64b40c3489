package com.didi.unifylogin.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.Map;

/**
 * Entry points that open the login screens. Each call starts an Activity.
 */
public interface ILoginActionApi {

    void startLogin(@NonNull Context context);

    /**
     * Use {@link #startLogin(Context)} instead.
     * 
     * @param fragment
     * @param requestCode
     */
    @Deprecated
    void startLoginForFragment(@NonNull Fragment fragment, int requestCode);

    /**
     * Opens the login page and delivers the result to the given request code. Use startLogin
     * instead.
     */
    @Deprecated
    void startLoginForActivityResult(@NonNull Activity activity, int requestCode);

    /**
     * 进入修改密码页。
     */
    void modifyPassword(@NonNull Context context, LoginListeners.ModifyPasswordListener listener);

    /**
     * Opens login when no one is logged in, and authorization when the user is logged in but not
     * authorized for bizId. Otherwise nothing is opened.
     */
    void startBizLogin(Context context, int bizId);

    void logout(Context context);

    /**
     * Requires a logged-in user; without one, login is started instead and the listener is not
     * kept.
     */
    void setPhone(@NonNull Context context, LoginListeners.SetCellListener listener);

    void cancelAccount(@NonNull Context context, LoginListeners.CancelAccFinishListener listener);

    void startThirdPartySet(@NonNull Context context);

    /**
     * 开始验证码流程
     * @param context 上下文
     * @param cell 手机号
     * @param params 埋点参数
     * @param listener 回调结果
     */
    void startVerifyCode(@NonNull Context context, String cell, Map<String,Object> params, LoginListeners.VerifyCodeListener listener);

    /**
     * 以指定的页面状态打开登录页
     * @param pageState 页面状态
     */
    void startLoginWithPageState(@NonNull Context context, int pageState);

    /**
     * 发起SetEmail页面
     *
     */
    void modifyEmail(@NonNull Context context, LoginListeners.ModifyEmailListener listener);

    /**
     * 发起多因素认证页面
     * @param context
     * @param mfaScene
     * @param sessionId
     * @param multiFactorListener
     */
    void startMultiFactorAuth(@NonNull Context context, int mfaScene, String sessionId, LoginListeners.MultiFactorListener multiFactorListener);
}

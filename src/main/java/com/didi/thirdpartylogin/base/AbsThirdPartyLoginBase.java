package com.didi.thirdpartylogin.base;

import android.app.Activity;
import android.content.Intent;

/**
 * Base for each login provider. The listener is one-shot: the first notifySuccess or notifyFailure
 * clears it, so later results are logged but not delivered.
 */
public abstract class AbsThirdPartyLoginBase {

    public String sdkName;//三方sdk名字 前缀
    public int type;//类型
    public String name;//名称
    public ThirdPartyLoginListener listener = null;

    /**
     * sdkName is the only thing set here; type and name stay 0 and null until assigned.
     */
    public AbsThirdPartyLoginBase(String sdkName) {
        this.sdkName = sdkName;
    }


    /**
     * 是否可用
     *
     * @return
     */
    public boolean isAvailable() {
        return true;
    }

    /**
     * 拉黑
     * @return
     */
    public boolean isBlocked() {
        return false;
    }

    /**
     * 版本
     *
     * @return
     */
    public abstract String getVersion();

    /**
     * 登陆type
     * @param type
     */
    public void setType(int type) {
        this.type = type;
    }


    /**
     * 登陆key
     * @return
     */
    public abstract String getKey();

    /**
     * 发起登录
     * @param activity
     * @param listener
     */
    public abstract void login(Activity activity, ThirdPartyLoginListener listener);


    /**
     * result
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    public abstract void onActivityResult(int requestCode, int resultCode, Intent intent);


    /**
     * 统一日志log
     * @param var
     */
    public void log(String var) {
        ThirdPartyLoginManager.log(var);
    }

    /**
     * 成功回调
     * @param token
     * @param openId
     */
    public void notifySuccess(String token, String openId) {
        log(this.getKey() + "获取成功");
        // Clearing after the call means a second result cannot reach the same caller. A new login
        // has to set listener again.
        if (listener != null) {
            listener.onSuccess(token, openId);
            listener = null;
        }
    }

    /**
     * 失败回调
     * @param exception
     */
    public void notifyFailure(Exception exception) {
        // A null exception is allowed and logs only the key and the failure text.
        log(this.getKey() + "获取失败"  + (exception == null ? "" : exception.toString()) );
        if (listener != null) {
            listener.onFailure(exception);
            listener = null;
        }
    }

    /**
     * 获取类型
     * @return
     */
    public int getType() {
        return type;
    }
}

package com.didi.unifylogin.api;

import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.List;
import java.util.Map;

/**
 * Global login configuration. Values are kept in static state and shared by every caller.
 */
public interface ILoginConfigApi {

    /**
     * 设置语言
     *
     * @param language 语言
     */
    void setLanguageCode(String language);

    /**
     * 设置通用配置
     * @param config
     * @param type
     */
    void setConfigWithType(String config, final int type);

    /**
     * 设置serverHost
     */
    void setServerHost(String host);

    /**
     * 设置接口版本
     * @param version
     */
    void setApiVersion(String version);

    /**
     * 设置登录主题样式
     */
    void setLoginType(int type);

    /**
     * 日志开关
     *
     * @param enable
     */
    void setLogEnabled(boolean enable);

    /**
     * 设置权限引导代理
     *
     * @param guidePermission
     */
    void setGuidePermissionsDelegate(LoginListeners.GuidePermissionsDelegate guidePermission);

    /**
     * A null map is ignored by the provided implementation.
     */
    void setOmegaParams(Map<String, Object> params);

    void setCountryCodes(List<String> countryCodes);

    /**
     * 设置底部协议列表
     *
     * @param lawList 底部协议文本列表
     */
    void setLawList(List<ILoginConfigApi.Law> lawList);

    void setAppKey(String appKey);

    void setSmsLoginEnabled(boolean enable);

    /**
     * 设置自动登录可用状态
     *
     * @param enable
     */
    void setAutoLoginEnabled(boolean enable);

    /**
     * 设置登录页基类代理
     *
     * @param base Base
     */
    void setBaseActivityDelegate(LoginListeners.LoginBaseActivityDelegate base);

    /**
     * 设置密码登录可用状态
     *
     * @param pwdEnable 是否可用
     */
    void setPasswordLoginEnabled(boolean pwdEnable);

    /**
     * 设置社交登录可用状态
     *
     * @param socialEnable 是否可用
     */
    void setSocialLoginEnabled(boolean socialEnable);

    /**
     * 设置一键登录可用状态
     *
     * @param oneKeyEnable 是否可用
     */
    void setOneKeyLoginEnabled(boolean oneKeyEnable);

    /**
     * fragment 模式
     *
     * @param mode fragment模式
     */
    void setPageMode(int mode);

    /**
     * 设置弹窗
     */
    void setPopupEnabled(boolean popupEnable);

    /**
     * Sets the network base URL. It is stored separately from the page preferences.
     */
    void setApiBaseUrl(String host);

    /**
     * 设置手机登录可用状态
     */
    void setPhoneLoginEnabled(boolean phone);

    void setFaceVerifyEnabled(boolean faceVerify);

    /**
     * 设置密码重置
     * @param enable
     */
    void setPasswordResetEnabled(boolean enable);

    /**
     * 设置验证码可用状态
     * @param enable
     */
    void setCaptchaEnabled(boolean enable);

    /**
     * 设置邮箱登录可用状态
     * @param emailEnabled
     */
    void setEmailLoginEnabled(boolean emailEnabled);

    /**
     * 设置协议是否勾选
     * @param agree
     */
    void setPrivacyAgreed(boolean agree);

    /**
     * 设置登录的样式
     * @param style
     */
    @Deprecated
    void setLoginStyle(int style);

    /**
     * A single agreement link shown at the foot of the login page.
     */
    class Law {

        @NonNull
        public String
            title;
        @ColorInt
        public int color;
        @NonNull
        public String url;

        /**
         * Does not check its arguments. Use create for input that may be empty.
         */
        public Law(@NonNull String title, int color, @NonNull String url) {
            this.title = title;
            this.color = color;
            this.url = url;
        }

        /**
         *
         * @param title 标题
         * @param color 颜色
         * @param urls 链接
         * @return 协议条目，标题或链接为空时返回null
         */
        @Nullable
        public static Law create(String title, @ColorInt int color, String urls) {
            // An empty or null title or url gives no entry rather than a blank link.
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(urls)) {
                return null;
            }
            return new Law(title, color, urls);
        }

        @ColorInt
        public int getColor() {
            return color;
        }

        @NonNull
        public String getUrl() {
            return url;
        }

        @NonNull
        public String getTitle() {
            return title;
        }
    }
}

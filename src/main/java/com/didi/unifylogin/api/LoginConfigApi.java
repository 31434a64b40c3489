/*
 * Implements the login configuration API as a thin forwarding layer holding no state of its own.
 * Feature switches, app key, country codes, law list, page mode and theme go to static setters on
 * LoginPreferredConfig. API base URL, version and server host go to LoginNetConstants, and
 * delegates go to ListenerManager. Only setLanguageCode, setOmegaParams and setLoginStyle add
 * logic: the first two drop empty or null input, and setLoginStyle maps a style constant to a
 * theme resource before forwarding it through setLoginType.
 */
package com.didi.unifylogin.api;

import com.didi.one.unifylogin.login.R;
import com.didi.sdk.util.TextUtil;
import com.didi.unifylogin.base.net.LoginNetConstants;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.utils.LoginOmegaUtil;

import java.util.List;
import java.util.Map;

import serviceloader.ServiceProvider;

@ServiceProvider(ILoginConfigApi.class)
public class LoginConfigApi implements ILoginConfigApi {

    /**
     * Style codes accepted by setLoginStyle; each selects one theme resource there.
     */
    public static final int STYLE_ONE_LOGIN = 0; //默认登录

    public static final int STYLE_ORANGE = 1; //橙色登录

    public static final int STYLE_GRADUAL_ORANGE = 2; //渐变橙登录

    public static final int STYLE_D_ONE_KEY = 3; // D一键登录

    public static final int STYLE_P_ONE_KEY = 4; // P一键登录

    /**
     * Static and outside ILoginConfigApi, so it is reached through the class rather than the
     * interface instance.
     */
    public static void setTextAdapter(LoginTextAdapter adapter) {
        LoginPreferredConfig.setTextAdapter(adapter);
    }

    /**
     * 设置通用配置
     * @param config
     * @param type
     */
    @Override
    public void setConfigWithType(String config, int type) {
        LoginPreferredConfig.setConfigWithType(config, type);
    }

    @Override
    public void setLoginType(int type) {
        LoginPreferredConfig.setLoginType(type);
    }

    @Override
    public void setLogEnabled(boolean enable) {
        LoginPreferredConfig.setLogEnabled(enable);
    }

    @Override
    public void setGuidePermissionsDelegate(LoginListeners.GuidePermissionsDelegate guidePermission) {
        ListenerManager.setGuidePermissionsDelegate(guidePermission);
    }

    /**
     * The value forwarded as the app key is named tokenKey here but goes unchanged to
     * LoginPreferredConfig.setAppKey.
     */
    @Override
    public void setAppKey(String tokenKey) {
        LoginPreferredConfig.setAppKey(tokenKey);
    }

    @Override
    public void setCountryCodes(List<String> countryCodes) {
        LoginPreferredConfig.setCountryCodes(countryCodes);
    }
    @Override
    public void setSmsLoginEnabled(boolean enable) {
        LoginPreferredConfig.setSmsLoginEnabled(enable);
    }
    @Override
    public void setAutoLoginEnabled(boolean enable) {
        LoginPreferredConfig.setAutoLoginEnabled(enable);
    }
    @Override
    public void setOneKeyLoginEnabled(boolean enable) {
        LoginPreferredConfig.setOneKeyLoginEnabled(enable);
    }

    @Override
    public void setBaseActivityDelegate(LoginListeners.LoginBaseActivityDelegate base) {
        ListenerManager.setLoginBaseActivityDelegate(base);
    }

    @Override
    public void setPasswordLoginEnabled(boolean pwdEnable) {
        LoginPreferredConfig.setPasswordLoginEnabled(pwdEnable);
    }

    @Override
    public void setSocialLoginEnabled(boolean socialEnable) {
        LoginPreferredConfig.setSocialLoginEnabled(socialEnable);
    }

    @Override
    public void setPageMode(int mode) {
        LoginPreferredConfig.setPageMode(mode);
    }

    @Override
    public void setApiBaseUrl(String apiHost) {
        // The network settings go to LoginNetConstants rather than LoginPreferredConfig, so they
        // live separately from the UI and feature options.
        LoginNetConstants.setApiBaseUrl(apiHost);
    }

    @Override
    public void setApiVersion(String apiVersion) {
        LoginNetConstants.setApiVersion(apiVersion);
    }

    @Override
    public void setServerHost(String host) {
        LoginNetConstants.setServerHost(host);
    }

    @Override
    public void setCaptchaEnabled(boolean enabled) {
        LoginPreferredConfig.setCaptchaEnabled(enabled);
    }

    @Override
    public void setLanguageCode(String language) {
        // Values TextUtil.isEmpty reports as empty are ignored, so an earlier language setting
        // stays in place.
        if (TextUtil.isEmpty(language)) {
            return;
        }
        LoginPreferredConfig.setLanguageCode(language);
    }

    /**
     * 设置登录的样式
     */
    @Override
    public void setLoginStyle(int style) {
        // Negative codes are ignored and leave the theme unchanged. Any non-negative code outside
        // 0 to 4 falls to the default case. For example 3 selects DOneKeyLoginStyle, 7 selects
        // OneLoginStyle, and -1 changes nothing.
        if (style > -1) {
            switch (style) {
                case STYLE_ONE_LOGIN:
                    setLoginType(R.style.OneLoginStyle);
                    break;
                case STYLE_ORANGE:
                    setLoginType(R.style.LoginStyleOrange);
                    break;
                case STYLE_GRADUAL_ORANGE:
                    setLoginType(R.style.LoginStyleGeradualOrange);
                    break;
                case STYLE_D_ONE_KEY:
                    setLoginType(R.style.DOneKeyLoginStyle);
                    break;
                case STYLE_P_ONE_KEY:
                    setLoginType(R.style.POneKeyLoginStyle);
                    break;
                default:
                    setLoginType(R.style.OneLoginStyle);
                    break;
            }
        }
    }

    @Override
    public void setPrivacyAgreed(boolean agree) {
        LoginPreferredConfig.setPrivacyAgreed(agree);
    }

    @Override
    public void setOmegaParams(Map<String, Object> params) {
        // A null map is dropped here, so LoginOmegaUtil.setOmegaParams only ever receives a
        // non-null map from this path.
        if (params != null) {
            LoginOmegaUtil.setOmegaParams(params);
        }

    }

    @Override
    public void setLawList(List<Law> lawList) {
        // The list is forwarded as given; entries built with Law.create may already be null when a
        // title or URL was empty.
        LoginPreferredConfig.setLawList(lawList);
    }

    @Override
    public void setEmailLoginEnabled(boolean enabled) {
        LoginPreferredConfig.setEmailLoginEnabled(enabled);
    }

    @Override
    public void setPhoneLoginEnabled(boolean enabled) {
        LoginPreferredConfig.setPhoneLoginEnabled(enabled);
    }

    @Override
    public void setFaceVerifyEnabled(boolean enable) {
        LoginPreferredConfig.setFaceVerifyEnabled(enable);
    }

    @Override
    public void setPasswordResetEnabled(boolean enable) {
        LoginPreferredConfig.setPasswordResetEnabled(enable);
    }

    @Override
    public void setPopupEnabled(boolean enable) {
        LoginPreferredConfig.setPopupEnabled(enable);
    }
}

/*
 * Holds the host's sign-in settings in static fields with one setter each, so the last value set
 * wins for the whole process. Fields keep their Java defaults (null, 0, false) until set, and
 * nothing here resets them. Only the login type and the language code can be read back through
 * this class.
 */
package com.didi.unifylogin.api;

import java.util.List;

/**
 * The host's sign-in settings, set through LoginConfigApi and read by the sign-in pages.
 */
public final class LoginPreferredConfig {
    private static LoginTextAdapter textAdapter;
    /**
     * Set only through setConfigWithType, together with configType.
     */
    private static String config;
    private static int configType;
    private static int loginType;
    private static boolean logEnabled;
    private static String appKey;
    /**
     * The caller's list object is kept, not copied, so later changes to that list show here; the
     * same holds for lawList.
     */
    private static List<String> countryCodes;
    private static boolean smsLoginEnabled;
    private static boolean autoLoginEnabled;
    private static boolean oneKeyLoginEnabled;
    private static boolean passwordLoginEnabled;
    private static boolean socialLoginEnabled;
    private static int pageMode;
    private static boolean captchaEnabled;
    private static String languageCode;
    private static boolean privacyAgreed;
    private static List<ILoginConfigApi.Law> lawList;
    private static boolean emailLoginEnabled;
    private static boolean phoneLoginEnabled;
    private static boolean faceVerifyEnabled;
    private static boolean passwordResetEnabled;
    private static boolean popupEnabled;

    /**
     * Private, so the class is used only through its static members.
     */
    private LoginPreferredConfig() {
    }

    public static void setTextAdapter(LoginTextAdapter adapter) {
        // A null adapter is stored as is; nothing here checks it.
        textAdapter = adapter;
    }

    public static void setConfigWithType(String value, int type) {
        // The value and its type are always set together, so a later call replaces both.
        config = value;
        configType = type;
    }

    public static void setLoginType(int type) {
        loginType = type;
    }

    /**
     * 0 until setLoginType is called.
     */
    public static int getLoginType() {
        return loginType;
    }

    public static void setLogEnabled(boolean enable) {
        logEnabled = enable;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setCountryCodes(List<String> codes) {
        countryCodes = codes;
    }

    public static void setSmsLoginEnabled(boolean enable) {
        smsLoginEnabled = enable;
    }

    public static void setAutoLoginEnabled(boolean enable) {
        autoLoginEnabled = enable;
    }

    public static void setOneKeyLoginEnabled(boolean enable) {
        oneKeyLoginEnabled = enable;
    }

    public static void setPasswordLoginEnabled(boolean enable) {
        passwordLoginEnabled = enable;
    }

    public static void setSocialLoginEnabled(boolean enable) {
        socialLoginEnabled = enable;
    }

    public static void setPageMode(int mode) {
        pageMode = mode;
    }

    public static void setCaptchaEnabled(boolean enable) {
        captchaEnabled = enable;
    }

    public static void setLanguageCode(String language) {
        languageCode = language;
    }

    public static String getLanguageCode() {
        // Null until setLanguageCode is called.
        return languageCode;
    }

    public static void setPrivacyAgreed(boolean agree) {
        privacyAgreed = agree;
    }

    public static void setLawList(List<ILoginConfigApi.Law> laws) {
        lawList = laws;
    }

    public static void setEmailLoginEnabled(boolean enable) {
        emailLoginEnabled = enable;
    }

    public static void setPhoneLoginEnabled(boolean enable) {
        phoneLoginEnabled = enable;
    }

    public static void setFaceVerifyEnabled(boolean enable) {
        faceVerifyEnabled = enable;
    }

    public static void setPasswordResetEnabled(boolean enable) {
        passwordResetEnabled = enable;
    }

    public static void setPopupEnabled(boolean enable) {
        popupEnabled = enable;
    }
}

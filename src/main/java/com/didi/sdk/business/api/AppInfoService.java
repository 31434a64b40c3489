/*
 * Contract for the app-identity facts the host app supplies. The types differ from AppInfo in
 * places: here getVersionCode and getBizType return String, where AppInfo returns int for both.
 */
package com.didi.sdk.business.api;

/**
 * App identity and display facts that the app registers for the modules: ids, versions, user
 * agent, brand, colours and union-app flags.
 */
public interface AppInfoService {

    String getTrackId();

    String getResourceAppId();

    String getPlatformType();

    String getBusinessName();

    String getProductId();

    String getOriginId();

    boolean isDebuggable();

    String getCompatVersionText();

    String getDomain();

    String getVersionDescription();

    String getUserAgentPrefix();

    String getVersionName();

    String getVersionCode();

    String getUserAgent();

    String getTerminalId();

    int getLauncherIconRes();

    int getAboutUsLogoRes();

    int getMapType();

    int getCityId();

    String getBrand();

    String getRegion();

    String getBizAppId();

    String getCurrency();

    String getAppId();

    int getCompatVersion();

    boolean isBrandDriverApp();

    String getChannel();

    /**
     * Colours here are ints, whereas AppInfo gives its colours as "#RRGGBB" strings.
     */
    int getMainColor();

    int getFirstColor();

    boolean isUnionApp();

    int getUnionAppFlag();

    boolean isFirstUnionApp();

    String getWxKey();

    String getBizType();

    String getCompanyId();

    String getLanguage();

    String getPackageName();

    String getCountryCode();

    String getTimeZone();

    boolean isSecondUnionApp();
}

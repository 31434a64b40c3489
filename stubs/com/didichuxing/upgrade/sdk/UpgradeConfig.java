// Stand-in for the upgrade SDK's configuration (not served): the values and getters the app hands the SDK.
package com.didichuxing.upgrade.sdk;

import java.util.Map;

/** Set by the app; read when the upgrade request parameters are built. */
public final class UpgradeConfig {
    public static CityIdGetter cityIdGetter;
    public static UidGetter uidGetter;
    public static LanguageGetter languageGetter;
    public static BusinessNameGetter businessNameGetter;
    public static BusinessIdGetter businessIdGetter;
    public static Map<String, String> extraParams;
    public static String channel;

    private UpgradeConfig() {
    }

    public interface CityIdGetter {
        String getCityId();
    }

    public interface UidGetter {
        String getDidiPassengerUid();
    }

    public interface LanguageGetter {
        String getLanguage();
    }

    public interface BusinessNameGetter {
        String getBusinessName();
    }

    public interface BusinessIdGetter {
        int getBusinessId();
    }
}

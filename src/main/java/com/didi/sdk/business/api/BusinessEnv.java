/*
 * Answers who is signed in by reading the sign-in SDK's store on every call, so nothing here
 * caches the driver id or ticket. The many aliases (getUid, getUserId, getDriverId; isLoggedIn,
 * isDriverLogin, isActive) all end in the same Session checks. The car level and the voice switch
 * live in one private preferences group. The business settings are read from the manifest's
 * meta-data on every call. Every preference or meta-data read goes through AppContextHolder, so it
 * needs that holder to have a context first. Login-state listeners are kept by
 * LoginStateListeners; the add and register methods here only forward to it.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.didi.unifylogin.api.OneLoginFacade;

/**
 * The signed-in driver and the business line the app serves. The session (driver id, phone,
 * ticket) is the sign-in SDK's store: a sign-in kept there is the session, and {@link #logout}
 * signs out through the SDK. The business id, name and line come from the {@code <meta-data>} of
 * the manifest's application.
 */
public class BusinessEnv {

    /**
     * A public field as well as three getters; all of them reach this one object, whose Session,
     * Config and VoiceConfig are shared by the whole app.
     */
    public static final BusinessEnv instance = new BusinessEnv();

    /**
     * The preferences group name and keys; logout removes only the car-level entry and leaves the
     * voice switch as the driver set it.
     */
    private static final String PREFS = "business_env";
    private static final String KEY_CAR_LEVEL = "car_level";
    private static final String KEY_VOICE_ENABLED = "voice_enabled";

    private final Session session = new Session();
    private final Config config = new Config();
    private final VoiceConfig voiceConfig = new VoiceConfig();

    public static BusinessEnv getInstance() {
        return instance;
    }

    public static BusinessEnv instance() {
        return instance;
    }

    public static BusinessEnv get() {
        return instance;
    }

    /**
     * Both static accessors return the same Session as getSession and getAccessControl, so the
     * business info and the user info are one view of the signed-in driver.
     */
    public static Session getBusinessInfo() {
        return instance.session;
    }

    public static Session getUserInfo() {
        return instance.session;
    }

    public static Config getConfig() {
        return instance.config;
    }

    public Config config() {
        return config;
    }

    public Session getSession() {
        return session;
    }

    public Session getAccessControl() {
        return session;
    }

    public VoiceConfig getVoiceConfig() {
        return voiceConfig;
    }

    public LoginStateListeners getLoginStateListeners() {
        return LoginStateListeners.getInstance();
    }

    public void addLoginStateListener(LoginStateListeners.LoginStateListener listener) {
        getLoginStateListeners().addListener(listener);
    }

    public void addLoginStateListener(LoginStateListeners.Listener listener) {
        getLoginStateListeners().addListener(listener);
    }

    public void registerLoginListener(LoginStateListeners.LoginStateListener listener) {
        getLoginStateListeners().addListener(listener);
    }

    public void registerLoginStateListener(LoginStateListeners.LoginStateListener listener) {
        getLoginStateListeners().addListener(listener);
    }

    public void addLoginSuccessListener(LoginStateListeners.LoginSuccessListener listener) {
        getLoginStateListeners().addListener(listener);
    }

    /** Signs out through the sign-in SDK, which tells the login listeners; the extras (such as "logout_scene") say why. */
    public void logout(Bundle extras) {
        // The car level is dropped before the SDK sign-out, so a listener that reacts to the
        // sign-out already reads an empty car level.
        prefs().edit().remove(KEY_CAR_LEVEL).apply();
        OneLoginFacade.getAction().logout(AppContextHolder.getInstance().getAppContext());
    }

    public boolean isLoggedIn() {
        return session.isValid();
    }

    public boolean isDriverLogin() {
        return session.isValid();
    }

    /** A driver with a valid session may work. */
    public boolean isActive() {
        return session.isValid();
    }

    public long getId() {
        return session.getId();
    }

    public String getUid() {
        return session.getUid();
    }

    public String getUserId() {
        return session.getUid();
    }

    public String getDriverId() {
        return session.getUid();
    }

    public String getPhone() {
        return session.getPhone();
    }

    public String getTicket() {
        return session.getTicket();
    }

    public String getToken() {
        return session.getToken();
    }

    public String getCarLevel() {
        // An empty string, never null, when no car level was stored.
        return prefs().getString(KEY_CAR_LEVEL, "");
    }

    public String getBusinessId() {
        // Read from the manifest on each call; for example, a meta-data entry business_id with
        // value 260 comes back as "260", and a missing entry as "".
        return setting("business_id");
    }

    public String getBusinessName() {
        return setting("business_name");
    }

    public String getBusinessLine() {
        return setting("business_line");
    }

    private static SharedPreferences prefs() {
        // Needs AppContextHolder to hold a context.
        return AppContextHolder.getInstance().getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String setting(String key) {
        Context context = AppContextHolder.getInstance().getAppContext();
        try {
            // metaData is null when the application declares no meta-data, which the next line
            // turns into "".
            Bundle data = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = data == null ? null : data.get(key);
            // String.valueOf covers meta-data that Android stores as a number or a boolean rather
            // than a string.
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The signed-in driver; valid while both driver id and ticket are held. */
    public static class Session {

        public boolean isValid() {
            // Both values come back as "" rather than null, so a sign-in that lacks either the uid
            // or the ticket is treated as no session.
            return !TextUtils.isEmpty(getUid()) && !TextUtils.isEmpty(getTicket());
        }

        /** A driver is admitted to the business while signed in. */
        public boolean isAdmitted() {
            return isValid();
        }

        /** The driver id as a number; 0 when none is held. */
        public long getId() {
            // Long.parseLong throws on "" and on non-digits; for example, a uid of "12345" gives
            // 12345, while no uid or "abc" gives 0.
            try {
                return Long.parseLong(getUid());
            } catch (NumberFormatException e) {
                return 0L;
            }
        }

        public String getUid() {
            // Read from the SDK store on every call, so a sign-in or sign-out shows here at once
            // without notice.
            return orEmpty(OneLoginFacade.getStore().getUid());
        }

        public String getPhone() {
            return orEmpty(OneLoginFacade.getStore().getPhone());
        }

        public String getTicket() {
            return orEmpty(OneLoginFacade.getStore().getTicket());
        }

        private static String orEmpty(String value) {
            return value == null ? "" : value;
        }

        /** The session token is the sign-in ticket. */
        public String getToken() {
            return getTicket();
        }
    }

    /**
     * What the signed-in state opens: home messages, reports and power-save locating are for a
     * signed-in driver, and caches are kept per driver.
     */
    public static class Config {

        public boolean isEnabled() {
            // These checks read the singleton's session, so every Config answers for the one
            // signed-in driver; getEnvId is "" when no one is signed in.
            return instance.session.isValid();
        }

        public boolean isAccessible() {
            return instance.session.isValid();
        }

        public boolean isReportEnabled() {
            return instance.session.isValid();
        }

        public String getEnvId() {
            return instance.session.getUid();
        }
    }

    /** Whether the driver lets the app speak; on unless turned off in the settings. */
    public static class VoiceConfig {

        public boolean isEnabled() {
            // True is the default when the key was never written, so a fresh install speaks.
            return prefs().getBoolean(KEY_VOICE_ENABLED, true);
        }
    }
}

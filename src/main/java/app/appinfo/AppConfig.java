/*
 * The host app implements this so the upgrade check can read its backend, user, location, Android
 * context and activities, and app identity, all through getters.
 */
package app.appinfo;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/**
 * What the upgrade check needs from the app: its backend, identity, driver, place, pages and the
 * texts of the upgrade notification.
 */
public interface AppConfig {

    String getApiHost();

    int getBusinessId();

    String getCityId();

    String getUserId();

    SdkConfig getSdkConfig();

    Context getContext();

    double getLatitude();

    double getLongitude();

    String getPhone();

    String getTicket();

    Activity getActivity();

    /**
     * This is separate from getActivity and typed as FragmentActivity, for callers that need
     * fragment support.
     */
    FragmentActivity getCurrentActivity();

    String getAppName();

    String getAppKey();

    String getVersionName();

    String getPackageName();

    String getLanguage();

    int getIconRes();

    boolean isDebuggable();
}

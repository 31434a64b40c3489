/*
 * Declares the host-app facts other code reads through one contract: business and app identifiers,
 * city, language, coordinates, user phone, ticket and id, debug flag, current and main activities,
 * display name, package, icon, SDK config, and app key and secret.
 */
package app.appinfo;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uz.Stable;

@Stable
public interface AppInfo {


    int getBusinessId();


    @Nullable
    String getAppId();


    String getCityId();


    @NonNull
    Context getContext();


    String getLanguage();


    double getLatitude();


    double getLongitude();


    String getPhone();


    String getTicket();


    String getUserId();


    boolean isDebuggable();


    Activity getCurrentActivity();


    @NonNull
    String getAppName();


    @NonNull
    String getPackageName();


    @DrawableRes
    int getIconRes();


    SdkConfig getSdkConfig();


    Activity getMainActivity();


    @NonNull
    String getAppKey();


    String getAppSecret();
}

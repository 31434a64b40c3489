/*
 * Builds a new user Bundle on every call from the loaded UserInfo, copying phone, uid and token,
 * and always sets the phone country code to an empty string.
 */
package uf;

import android.os.Bundle;

import platform.api.NimbleLoader;
import platform.api.UserInfo;
import uz.ServiceProvider;
import toolkit.api.UserBundleProvider;

@ServiceProvider(UserBundleProvider.class)
public class UserInfoProvider implements UserBundleProvider {
    public final UserInfo userInfo = NimbleLoader.load(UserInfo.class);

    @Override
    public Bundle getUserBundle() {
        Bundle profile = new Bundle();
        profile.putString("phone", userInfo.getPhone());
        profile.putString("uid", userInfo.getUid());
        profile.putString("token", userInfo.getToken());
        profile.putString("phonecountrycode", "");
        return profile;
    }

}

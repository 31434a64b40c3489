/*
 * Checks that the UserBundleProvider from NimbleLoader reads the signed-in user from LoginStore
 * into the bundle's uid, phone and token keys.
 */
package uf;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.didi.sdk.business.api.BusinessEnv;
import com.didi.unifylogin.store.LoginStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import platform.api.NimbleLoader;
import toolkit.api.UserBundleProvider;

/** The user bundle that the registry's UserBundleProvider gives is the signed-in driver's. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoProviderTest {

    @After
    public void signOut() {
        // Logging out after each test clears the stored login, so no later test starts signed in.
        BusinessEnv.getInstance().logout(new Bundle());
    }

    @Test
    public void bundleCarriesTheSignedInUser() {
        LoginStore.getInstance().setPhoneNumber("13800000000");
        // saveLoginInfo takes the token first and the uid second, as the asserts on tk and 77
        // show.
        LoginStore.getInstance().saveLoginInfo("tk", "77", 0L, 0);

        Bundle user = NimbleLoader.load(UserBundleProvider.class).getUserBundle();

        assertEquals("77", user.getString("uid"));
        assertEquals("13800000000", user.getString("phone"));
        assertEquals("tk", user.getString("token"));
    }
}

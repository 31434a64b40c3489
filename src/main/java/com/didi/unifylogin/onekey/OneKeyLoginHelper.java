/*
 * Connects the login screens to the one-key login provider that ThirdPartyLoginManager supplies.
 * Each phone-related method looks that provider up again on every call and does nothing, or
 * returns null, when none is registered. fetchPhoneNumber asks the provider for the phone, then
 * moves back to the UI thread to hide loading and either switch to the one-key state or show an
 * error toast. A static counter is also kept here, read and written by plain get, set and
 * increment calls.
 */
package com.didi.unifylogin.onekey;

import android.content.Context;
import android.text.TextUtils;

import com.didi.one.unifylogin.login.R;
import com.didi.sdk.util.ThreadUtils;
import com.didi.thirdpartylogin.base.ThirdPartyLoginManager;
import com.didi.thirdpartylogin.base.onekey.AbsOneKeyLogin;
import com.didi.thirdpartylogin.base.onekey.OneKeyPhoneModel;
import com.didi.thirdpartylogin.base.onekey.OnGetPhoneListener;
import com.didi.unifylogin.base.manager.LoginFragmentManager;
import com.didi.unifylogin.base.view.ability.ILoginBaseFragment;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;

public class OneKeyLoginHelper {
    /**
     * Plain static int starting at 0, shared by all callers.
     */
    public static int loginCount;

    /**
     * Matches exactly and case-sensitively. A null token returns false, because equals is called
     * on the literal.
     */
    public static boolean isOneKeyChannel(String token){
        return "oneKeyAli".equals(token) || "oneKeyCL".equals(token);
    }

    public static int getLoginCount() {
        return loginCount;
    }

    public static void setLoginCount(int loginCount) {
        OneKeyLoginHelper.loginCount = loginCount;
    }

    public static void incrementLoginCount() {
        loginCount++;
    }

    /**
     * Goes through getPhoneNumber, so every check also records a tracking event. It is true only
     * when the number is neither null nor "".
     */
    public static boolean hasPhoneNumber() {
        return !TextUtils.isEmpty(getPhoneNumber());
    }

    /**
     * Callbacks are posted with ThreadUtils.runOnUiThread because they touch the fragment's views.
     * The received model is not used here. Without a provider, nothing is requested and neither
     * callback runs. The context is captured for use when the error arrives.
     */
    public static void fetchPhoneNumber(final ILoginBaseFragment fragment, final Context context) {
        AbsOneKeyLogin oneKeyLogin = ThirdPartyLoginManager.getOneKeyLogin();
        if(oneKeyLogin != null){
            oneKeyLogin.getPhone(new OnGetPhoneListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(OneKeyPhoneModel model) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fragment.hideLoading();
                            LoginFragmentManager.switchState(fragment.getHostActivity(), LoginState.STATE_ONE_KEY, fragment);
                        }
                    });
                }

                @Override
                public void onError(String code) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fragment.hideLoading();
                            fragment.showToast(context.getResources().getString(R.string.login_unify_onekey_get_token_error));
                        }
                    });
                }
            });
        }
    }

    /**
     * Detaches the provider's listener by setting it to null. Without a provider, it does nothing.
     */
    public static void clearPhoneCache(){
        AbsOneKeyLogin oneKeyLogin = ThirdPartyLoginManager.getOneKeyLogin();
        if(oneKeyLogin != null){
            oneKeyLogin.setListener(null);
        }
    }

    public static OneKeyPhoneModel getPhoneModel(){
        AbsOneKeyLogin oneKeyLogin = ThirdPartyLoginManager.getOneKeyLogin();
        if(oneKeyLogin != null){
            return oneKeyLogin.getPhoneModel();
        }
        return null;
    }

    /**
     * Returns null if there is no provider or no phone model. Each call records one of two
     * tracking events, depending on which path it takes, and the model itself is fetched twice.
     */
    public static String getPhoneNumber(){
        AbsOneKeyLogin oneKeyLogin = ThirdPartyLoginManager.getOneKeyLogin();
        if(oneKeyLogin != null && oneKeyLogin.getPhoneModel() != null){
            new LoginOmegaUtil("pub_one_click_login_prefetch_numberok_sw").track();
            return oneKeyLogin.getPhoneModel().getPhoneNumber();
        }
        new LoginOmegaUtil("pub_one_click_login_prefetch_numberwrg_sw").track();
        return null;
    }
}

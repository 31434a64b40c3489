/*
 * Exercises how OneKeyLoginHelper fetches the SIM's number through the one-key channel held by
 * ThirdPartyLoginManager. Channel answers preGetPhoneInfo synchronously, with either a number or a
 * failure code, and Page records whether loading was hidden and what toast was shown. After
 * fetchPhoneNumber, the main looper is idled so any work posted there runs before the page and the
 * helper's static number are checked. tearDown clears the static channel so each test sets up its
 * own.
 */
package com.didi.unifylogin.onekey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.didi.one.unifylogin.login.R;
import com.didi.thirdpartylogin.base.ThirdPartyLoginListener;
import com.didi.thirdpartylogin.base.ThirdPartyLoginManager;
import com.didi.thirdpartylogin.base.OneKey;
import com.didi.thirdpartylogin.base.onekey.AbsOneKeyLogin;
import com.didi.thirdpartylogin.base.onekey.OnGetPhoneListener;
import com.didi.thirdpartylogin.base.onekey.OneKeyPhoneModel;
import com.didi.unifylogin.base.view.ability.ILoginBaseFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * I1 (one-key sign-in): the helper reads the SIM's number from the registered one-key channel and
 * moves the sign-in page on, or shows the error text.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginHelperTest {

    /** A channel whose carrier answers with the number it is given, or with an error when null. */
    static class Channel extends AbsOneKeyLogin {
        final String number;

        Channel(String number) {
            super("test");
            this.number = number;
        }

        @Override
        public void preGetPhoneInfo(OnGetPhoneListener listener) {
            // A null number stands for a carrier failure, which is reported with this code.
            if (number == null) {
                listener.onFailure("600011");
            } else {
                // The number is stored in the base class's phoneModel before success is reported,
                // so it is in place when the helper asks for it.
                phoneModel = new OneKeyPhoneModel(number);
                listener.onSuccess(phoneModel);
            }
        }

        @Override
        public String getVersion() {
            return "1";
        }

        @Override
        public String getName() {
            return "oneKeyTest";
        }

        @Override
        public OneKey getChannel() {
            return OneKey.CHANNEL_ONE_KEY_ALI;
        }

        @Override
        public boolean isSupported() {
            // Supported only when there is a number to give.
            return number != null;
        }

        @Override
        public void login(Activity activity, ThirdPartyLoginListener listener) {
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        }
    }

    static class Page implements ILoginBaseFragment {
        boolean loadingHidden;
        String toast;

        @Override
        public Activity getHostActivity() {
            // No host activity is supplied, and fetchPhoneNumber still completes in both tests.
            return null;
        }

        @Override
        public void hideLoading() {
            loadingHidden = true;
        }

        @Override
        public void showToast(String text) {
            toast = text;
        }
    }

    @After
    public void tearDown() {
        ThirdPartyLoginManager.setOneKeyLogin(null);
    }

    @Test
    public void numberFromTheChannelMovesThePageOn() {
        ThirdPartyLoginManager.setOneKeyLogin(new Channel("138****0000"));
        Page page = new Page();

        OneKeyLoginHelper.fetchPhoneNumber(page, RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.loadingHidden);
        assertNull(page.toast);
        // The masked number is returned exactly as the channel gave it.
        assertEquals("138****0000", OneKeyLoginHelper.getPhoneNumber());
        assertTrue(OneKeyLoginHelper.hasPhoneNumber());
    }

    @Test
    public void carrierErrorShowsTheErrorText() {
        ThirdPartyLoginManager.setOneKeyLogin(new Channel(null));
        Page page = new Page();

        OneKeyLoginHelper.fetchPhoneNumber(page, RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.loadingHidden);
        // The page shows this fixed error string, not the carrier's code.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_unify_onekey_get_token_error), page.toast);
        assertFalse(OneKeyLoginHelper.hasPhoneNumber());
    }

    @Test
    public void withoutAChannelThereIsNoNumber() {
        // With no channel set, there is no number to return.
        assertNull(OneKeyLoginHelper.getPhoneNumber());
        // Only the one-key key "oneKeyAli" counts as a one-key channel, and "wechat" does not.
        assertTrue(OneKeyLoginHelper.isOneKeyChannel("oneKeyAli"));
        assertFalse(OneKeyLoginHelper.isOneKeyChannel("wechat"));
    }
}

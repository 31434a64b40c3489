/*
 * Drives OneKeyAliLoginHelper against a Robolectric SIM shadow. Each test sets the SIM's line
 * number, builds the helper, and drains the main looper with answer() so the helper's posted
 * callbacks run before the asserts. Recorder and PhoneCallback capture what the helper reports, in
 * order, so whole outcomes compare as strings. A helper built with the extra true flag becomes the
 * channel ThirdPartyLoginManager hands out, and tearDown clears that channel so no later test sees
 * a stale one.
 */
package com.didi.onekeylogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.didi.thirdpartylogin.base.ThirdPartyLoginListener;
import com.didi.thirdpartylogin.base.ThirdPartyLoginManager;
import com.didi.thirdpartylogin.base.model.ThirdPartyLoginResp;
import com.didi.thirdpartylogin.base.onekey.OnGetPhoneListener;
import com.didi.thirdpartylogin.base.onekey.OneKeyPhoneModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * I1 one-key sign-in: the gateway channel, once made the sign-in's one-key channel, fetches the
 * SIM's masked number, then a token for it, handed with its app key; a used number is fetched
 * again before the next token.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyAliLoginHelperTest {
    /**
     * Rebuilt in setUp for every test; sim is the shadow of this application's TelephonyManager,
     * and tests change its line number to decide what number the helper finds.
     */
    private Application app;
    private ShadowTelephonyManager sim;

    /** Records what the sign-in listener is told, in order. */
    static class Recorder implements ThirdPartyLoginListener {
        /**
         * Entries are strings, so a whole sequence of calls checks with one assertEquals on
         * seen.toString().
         */
        final List<String> seen = new ArrayList<>();

        @Override
        public void onSuccess(String token, String phoneNumber) {
            // A null or empty token is recorded on its own. Otherwise the entry carries the
            // phoneNumber argument, which the first test expects to be the app key given to the
            // constructor.
            seen.add(token == null || token.isEmpty() ? "success:empty" : "success:" + phoneNumber);
        }

        @Override
        public void onFailure(Exception e) {
            seen.add("failure");
        }

        @Override
        public void onResult(ThirdPartyLoginResp respMain) {
            // The login type is kept so the success result (0) can be told from the failed one
            // (1), as asserted below.
            seen.add("result:" + respMain.getLoginType());
        }
    }

    /**
     * Holds only the latest model or failure message; a null model after answer() means onSuccess
     * never ran.
     */
    static class PhoneCallback implements OnGetPhoneListener {
        OneKeyPhoneModel model;
        String failure;

        @Override
        public void onSuccess(OneKeyPhoneModel model) {
            this.model = model;
        }

        @Override
        public void onFailure(String errorMsg) {
            failure = errorMsg;
        }
    }

    /**
     * Runs everything queued on the main looper, where the helper delivers its callbacks; without
     * it the asserts would run before any answer arrived.
     */
    private static void answer() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        sim = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        // A ready SIM with an operator set; the line number stays unset here, so each test decides
        // whether a number exists. The operator type asserted later comes from this state.
        sim.setSimState(TelephonyManager.SIM_STATE_READY);
        sim.setSimOperator("46000");
    }

    @After
    public void tearDown() {
        // Removes whatever one-key channel a helper installed, so the next test starts with none.
        ThirdPartyLoginManager.setOneKeyLogin(null);
    }

    @Test
    public void signsInWithTheSimNumberAndFetchesItAgainAfterUse() {
        sim.setLine1Number("13812345678");
        // With true, construction starts a number fetch that the following answer() completes,
        // which is why hasPhoneModel is already true.
        OneKeyAliLoginHelper helper = new OneKeyAliLoginHelper(app, "app-key-info", true);
        answer();
        assertTrue(helper.isSupported());
        assertTrue(helper.hasPhoneModel());

        PhoneCallback number = new PhoneCallback();
        helper.getPhoneNumber(number);
        // The model exposes only a masked form of the SIM number.
        assertEquals("138****5678", number.model.getPhoneNumber());
        assertEquals(OneKeyPhoneModel.OPERATOR_MOBILE, number.model.getOperatorType());

        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Recorder first = new Recorder();
        // Logging in through the manager rather than the helper shows that the constructor
        // installed this helper as the one-key channel.
        ThirdPartyLoginManager.getOneKeyLogin().login(activity, first);
        answer();
        assertEquals("[success:app-key-info, result:0]", first.seen.toString());
        assertTrue(helper.isPhoneUse);

        Recorder second = new Recorder();
        // This number was already used by the first login, so it must be fetched again before the
        // token; the same outcome shows the refetch succeeded.
        helper.login(activity, second);
        answer();
        assertEquals("[success:app-key-info, result:0]", second.seen.toString());
        assertTrue(helper.isPhoneUse);
        assertEquals(app.getString(R.string.one_key_login_text), helper.getLoginText());
    }

    @Test
    public void withoutTheSimNumberNothingIsSupportedAndLoginStaysSilent() {
        // Without a line number, the two-argument constructor starts no fetch and reports no
        // support.
        OneKeyAliLoginHelper helper = new OneKeyAliLoginHelper(app, "app-key-info");
        assertFalse(helper.isSupported());

        PhoneCallback number = new PhoneCallback();
        helper.preGetPhoneInfo(number);
        answer();
        assertNull(number.model);
        // No model is delivered, and the failure message carries the helper's prefix.
        assertTrue(number.failure.startsWith("ali:"));

        Recorder recorder = new Recorder();
        helper.login(Robolectric.buildActivity(Activity.class).get(), recorder);
        answer();
        // With no number, login reports nothing at all: neither failure nor result.
        assertTrue(recorder.seen.isEmpty());
    }

    @Test
    public void aTokenForAnotherSimFailsAndReportsTheFailedResult() {
        sim.setLine1Number("13812345678");
        OneKeyAliLoginHelper helper = new OneKeyAliLoginHelper(app, "app-key-info", true);
        answer();
        assertTrue(helper.hasPhoneModel());

        // The SIM changes after its number was fetched, so the token no longer matches the SIM the
        // helper holds a model for.
        sim.setLine1Number("13900000000");
        Recorder recorder = new Recorder();
        helper.login(Robolectric.buildActivity(Activity.class).get(), recorder);
        answer();
        // A failure is followed by a result of type 1, and the number is not marked as used.
        assertEquals("[failure, result:1]", recorder.seen.toString());
        assertFalse(helper.isPhoneUse);
    }

    @Test
    public void aFetchWhileAnotherRunsFailsAtOnce() {
        sim.setLine1Number("13812345678");
        final OneKeyAliLoginHelper helper = new OneKeyAliLoginHelper(app, "app-key-info");
        final PhoneCallback inner = new PhoneCallback();
        // Starts a second fetch from inside onSuccess, while the helper still counts the first
        // fetch as running.
        PhoneCallback outer = new PhoneCallback() {
            @Override
            public void onSuccess(OneKeyPhoneModel model) {
                super.onSuccess(model);
                helper.preGetPhoneInfo(inner);
            }
        };
        helper.preGetPhoneInfo(outer);
        answer();
        assertNotNull(outer.model);
        // The nested fetch fails at once with this exact message rather than waiting.
        assertEquals("ali phoneNumberAuthHelper is null or isGettingPhone", inner.failure);

        // After the first fetch has delivered, a new one succeeds, so the busy state is cleared
        // once the answer is handed out.
        PhoneCallback after = new PhoneCallback();
        helper.preGetPhoneInfo(after);
        answer();
        assertNotNull(after.model);
    }
}

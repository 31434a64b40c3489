/*
 * Drives LoginApi's static sign-in helpers against the sign-in SDK's singletons under Robolectric.
 * setUp binds the application into AppContextHolder and empties LoginStore, so every test starts
 * signed out. tearDown clears the store and the static listeners again, because LoginStore and
 * ListenerManager keep state across tests. Helpers that open pages are checked through the shadow
 * application's queue of started intents via nextStarted. Outcome callbacks are driven by fetching
 * the listener that LoginApi installed in ListenerManager and calling it directly.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.api.LoginStateListeners;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.biz.CommonReqHandle;
import com.didi.unifylogin.api.OneLoginFacade;
import com.didi.unifylogin.entrance.MultiFactorAuthActivity;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.entrance.SecurityCheckActivity;
import com.didi.unifylogin.entrance.SetPhoneActivity;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginState;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * I1: the driver's sign-in wrappers open the sign-in pages through the login facade, fall back to
 * the app context and hand the page outcomes to the driver's callbacks; the sign-in SDK's session
 * is the app's.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginApiTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Registering the application here is what lets the helpers accept a null context, as the
        // page tests below do.
        AppContextHolder.getInstance().init(app);
        LoginStore.getInstance().clear();
    }

    @After
    public void tearDown() {
        LoginStore.getInstance().clear();
        // These listeners are static, so leaving one set could let a later test call a callback
        // from an earlier one.
        ListenerManager.setMultiFactorListener(null);
        ListenerManager.setSetCellListener(null);
    }

    /** The ticket that a backend request of the app carries, once the stand-in has answered it. */
    private static String ticketSent() throws Exception {
        BackendStandIn.start();
        // A one-element array gives the anonymous callback a flag it can set, since captured
        // locals must be effectively final.
        final boolean[] answered = {false};
        // The cast exposes the underlying request so its url can be read after the call has gone
        // out. Both the success callback and the error callback count as an answer.
        CommonReqHandle handle = (CommonReqHandle) NetRequestManager.getInstance().request(
                new NetParam.Builder().setBaseUrl("dGetSceneCard").build(), new NetRequestCallback<String>() {
                    @Override
                    public void onReceiveResponse(String id, String response) {
                        answered[0] = true;
                    }

                    @Override
                    public void onReceiveError(String id, BaseNetResponse response) {
                        answered[0] = true;
                    }
                });
        BackendStandIn.await(() -> answered[0]);
        // Once signed out, the test below expects null here, meaning the request carries no ticket
        // parameter.
        return handle.request.url().queryParameter("ticket");
    }

    @Test
    public void aSignInKeptByTheSdkIsTheAppsSessionUntilTheSdkSignsOut() throws Exception {
        final List<Boolean> heard = new ArrayList<>();
        // Collects every login state change in order, so the final check sees both the sign-in and
        // the sign-out.
        LoginStateListeners.LoginStateListener listener = heard::add;
        BusinessEnv.getInstance().addLoginStateListener(listener);
        try {
            // Saving a token in the SDK's store alone is expected to make the app signed in and to
            // put that token on outgoing requests as the ticket.
            LoginStore.getInstance().saveLoginInfo("TOKEN-9", "77", 0L, 1);
            assertTrue(BusinessEnv.getInstance().isLoggedIn());
            assertEquals("TOKEN-9", ticketSent());

            // Signing out through the SDK facade must end the app session as well and drop the
            // ticket from requests.
            OneLoginFacade.getAction().logout(app);
            assertFalse(BusinessEnv.getInstance().isLoggedIn());
            assertNull(ticketSent());
            assertEquals("[true, false]", heard.toString());
        } finally {
            // Removed in finally, so a failed assertion does not leave the listener registered for
            // later tests.
            LoginStateListeners.getInstance().removeListener(listener);
        }
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void loginPageOpensWithThePageStateFromTheAppContextWhenNoneIsGiven() {
        // A null context makes LoginApi start the page from the application registered in setUp.
        // The requested page state travels as an int extra, read with -1 as the default when it is
        // missing.
        LoginApi.startLoginActivity(null, LoginState.STATE_ONE_KEY);
        Intent intent = nextStarted();
        assertEquals(OneLoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(LoginState.STATE_ONE_KEY, intent.getIntExtra(LoginState.LOGIN_PAGE_STATE, -1));

        LoginApi.startPasswordLogin(null);
        assertEquals(LoginState.STATE_PASSWORD, nextStarted().getIntExtra(LoginState.LOGIN_PAGE_STATE, -1));
    }

    @Test
    public void multiFactorOutcomesReachTheDriverCallback() {
        final List<String> seen = new ArrayList<>();
        LoginApi.verifyMultiFactor(app, 3, "session-1", new LoginStateListeners.MultiFactorCallback() {
            @Override
            public void onCancel() {
                seen.add("cancel");
            }

            @Override
            public void onSuccess(Activity activity) {
                seen.add("success");
            }

            @Override
            public void onFailure() {
                seen.add("failure");
            }
        });
        Intent intent = nextStarted();
        assertEquals(MultiFactorAuthActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("session-1", intent.getStringExtra("verify_session_id"));

        // The driver callback is reached only through the SDK listener that LoginApi registered.
        // The outcomes are fired in a different order from the declarations to show that each one
        // maps to its own callback method.
        LoginListeners.MultiFactorListener listener = ListenerManager.getMultiFactorListener();
        listener.onFailure(new Exception("wrong code"));
        listener.onSuccess(Robolectric.buildActivity(Activity.class).get());
        listener.onCancel();
        assertEquals("[failure, success, cancel]", seen.toString());
    }

    @Test
    public void multiFactorWithoutCallbackOnlyLogs() {
        // With a null callback the installed listener must still accept outcomes; the test passes
        // as long as neither call throws.
        LoginApi.verifyMultiFactor(app, 3, "session-2", null);
        ListenerManager.getMultiFactorListener().onFailure(new Exception("no callback"));
        ListenerManager.getMultiFactorListener().onCancel();
    }

    @Test
    public void updatePhoneNeedsASignedInDriverAndReportsOnlySuccess() {
        final List<Activity> done = new ArrayList<>();
        LoginApi.SuccessCallback callback = new LoginApi.SuccessCallback() {
            @Override
            public void onSuccess(Activity activity) {
                done.add(activity);
            }
        };
        // While signed out, the phone update is expected to open the sign-in page instead of the
        // phone page.
        LoginApi.updatePhoneNumber(null, callback);
        assertEquals(OneLoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        LoginApi.setToken("ticket");
        assertTrue(LoginApi.isLoggedIn());
        LoginApi.updatePhoneNumber(null, callback);
        assertEquals(SetPhoneActivity.class.getName(), nextStarted().getComponent().getClassName());
        Activity page = Robolectric.buildActivity(Activity.class).get();
        // Cancel is fired first and must not reach the callback, which takes only success. The
        // single recorded entry must be the same page activity that was passed to onSuccess.
        ListenerManager.getSetCellListener().onCancel();
        ListenerManager.getSetCellListener().onSuccess(page);
        assertEquals(1, done.size());
        assertSame(page, done.get(0));
    }

    @Test
    public void roleAndPhoneRules() {
        LoginApi.setRole(2);
        assertEquals(2, LoginApi.getRole2());
        assertTrue(LoginApi.hasRole(2));
        assertFalse(LoginApi.hasRole(1));

        LoginApi.setPhoneNumber("13800000000");
        // An empty number is ignored, so the previously stored phone is kept.
        LoginApi.setPhoneNumber("");
        assertEquals("13800000000", LoginStore.getInstance().getPhone());

        // The register phone is kept as the store's last phone, separately from the current phone.
        LoginApi.setRegisterPhone("13900000000");
        assertEquals("13900000000", LoginStore.getInstance().getLastPhone());

        LoginApi.setToken("ticket");
        LoginApi.hideLoading();
        assertFalse(LoginApi.isLoggedIn());
    }

    @Test
    public void securityCheckAndBizListenersGoThroughTheFunctionApi() {
        LoginApi.startSecurityCheck(app);
        assertEquals(SecurityCheckActivity.class.getName(), nextStarted().getComponent().getClassName());

        LoginListeners.BizLoginListener listener = new LoginListeners.BizLoginListener() {
        };
        // The registration lands in ListenerManager's static list, so the test removes it at the
        // end to leave later tests unaffected.
        LoginApi.registerBizLoginListener(listener);
        assertTrue(ListenerManager.getBizLoginListeners().contains(listener));
        ListenerManager.removeBizLoginListener(listener);
    }
}

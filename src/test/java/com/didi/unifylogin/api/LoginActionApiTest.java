/*
 * Drives the sign-in action and config APIs obtained from OneLoginFacade, then reads which
 * activity the Robolectric application was asked to start. LoginStore holds the token and login
 * info that decide which page opens. setUp clears both and also clears the set-cell listener, so
 * every test begins signed out. Each start call is followed by nextStarted, which takes one queued
 * Intent, so calls and reads must pair up in order. The config tests read the chosen theme and
 * language back through LoginPreferredConfig.
 */
package com.didi.unifylogin.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.entrance.BizAuthorActivity;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.entrance.SetPhoneActivity;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * I1: the login action API, reached through OneLoginFacade as the service registry serves it,
 * opens the sign-in pages according to the locally held sign-in state.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActionApiTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LoginStore.getInstance().clear();
        ListenerManager.setSetCellListener(null);
    }

    @After
    public void tearDown() {
        LoginStore.getInstance().clear();
    }

    private Intent nextStarted() {
        // Robolectric queues each Intent the application starts. Each call removes the next one,
        // and returns null once the queue is empty.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void startLoginOpensTheLoginPageInANewTask() {
        OneLoginFacade.getAction().startLogin(app);

        Intent intent = nextStarted();
        assertEquals(OneLoginActivity.class.getName(), intent.getComponent().getClassName());
        // The page is started from an Application context rather than an Activity, and Android
        // requires FLAG_ACTIVITY_NEW_TASK in that case.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void bizLoginSignsInFirstThenAsksForAuthorisationThenOpensNothing() {
        ILoginActionApi action = OneLoginFacade.getAction();

        // With no token, a business sign-in request first sends the user to the sign-in page.
        action.startBizLogin(app, 7);
        assertEquals(OneLoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        LoginStore.getInstance().setToken("ticket");
        action.startBizLogin(app, 8);
        // A token alone is not enough: the authorisation page opens next.
        assertEquals(BizAuthorActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Once full login info is saved, startBizLogin starts no activity at all.
        LoginStore.getInstance().saveLoginInfo("ticket", "42", 0L, 1);
        action.startBizLogin(app, 8);
        assertNull(nextStarted());
    }

    @Test
    public void setPhoneNeedsASignedInUser() {
        LoginListeners.SetCellListener listener = new LoginListeners.SetCellListener() {
            @Override
            public void onSuccess(Activity activity) {
            }

            @Override
            public void onCancel() {
            }
        };
        OneLoginFacade.getAction().setPhone(app, listener);
        assertEquals(OneLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // While signed out, the listener is not kept, since the sign-in page opens instead of the
        // phone page.
        assertNull(ListenerManager.getSetCellListener());

        LoginStore.getInstance().setToken("ticket");
        OneLoginFacade.getAction().setPhone(app, listener);
        assertEquals(SetPhoneActivity.class.getName(), nextStarted().getComponent().getClassName());
        // With a token present, the phone page opens and its listener is stored in
        // ListenerManager, where that page can find it.
        assertEquals(listener, ListenerManager.getSetCellListener());
    }

    @Test
    public void pageStateTravelsAsAnExtra() {
        OneLoginFacade.getAction().startLoginWithPageState(app, 3);
        // The -1 default would show that the extra was missing. The page state travels under the
        // key "login_page_state".
        assertEquals(3, nextStarted().getIntExtra("login_page_state", -1));
    }

    @Test
    public void loginStyleMapsToItsThemeAndOutOfRangeFallsBack() {
        ILoginConfigApi config = OneLoginFacade.getConfigApi();
        config.setLoginStyle(LoginConfigApi.STYLE_ORANGE);
        assertEquals(R.style.LoginStyleOrange, LoginPreferredConfig.getLoginType());

        config.setLoginStyle(-1);
        // An out-of-range -1 leaves the theme chosen just before, which is orange.
        assertEquals(R.style.LoginStyleOrange, LoginPreferredConfig.getLoginType());

        config.setLoginStyle(9);
        // Style 9 resolves to the default OneLoginStyle instead of keeping the previous theme.
        assertEquals(R.style.OneLoginStyle, LoginPreferredConfig.getLoginType());
    }

    @Test
    public void emptyLanguageKeepsThePreviousOne() {
        ILoginConfigApi config = OneLoginFacade.getConfigApi();
        config.setLanguageCode("en-US");
        // An empty code is ignored, so "en-US" stays in place.
        config.setLanguageCode("");
        assertEquals("en-US", LoginPreferredConfig.getLanguageCode());
    }
}

/*
 * Checks the platform services the app wires for its libraries: event tracking written to the log,
 * URL routing through start-activity intents, toasts, the loading dialog and the login-state
 * listener hub. Each test works on the Robolectric application and reads its shadows for what was
 * started, shown or logged.
 */
package com.didi.sdk.business.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.didi.sdk.foundation.passport.ToastServiceInit;
import com.didi.sdk.foundation.passport.WebServiceInit;
import com.peltelin.driver.app.HHDriverApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import message.MessageStats;

@RunWith(RobolectricTestRunner.class)
public class PlatformFacadeTest {

    @Test
    public void trackedEventIsLoggedWithItsAttributes() {
        // A null attribute map still produces an event: the page name is added, and no
        // statistics_content key appears.
        MessageStats.trackMsgItem("msg_list", null);

        // The start's tracking set-up logs under the same tag first.
        String line = ShadowLog.getLogsForTag("TrackApi").stream()
                .filter(entry -> entry.msg.startsWith("event ")).findFirst().get().msg;
        assertTrue(line, line.startsWith("event hh_msg_item_sw"));
        assertTrue(line, line.contains("page=msg_list"));
        assertFalse(line, line.contains("statistics_content"));
    }

    @Test
    public void routeOpensTheUrlAsANewTaskOutsideAnActivity() {
        HHDriverApplication app = HHDriverApplication.getInstance();
        // Opened from the application rather than an activity, so the intent must carry
        // FLAG_ACTIVITY_NEW_TASK.
        WebServiceInit.Companion.get().invoke().openUrl(app, "https://h5.example/rules");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://h5.example/rules"), started.getData());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void routeAppendsTheQueryAndSkipsADisabledRoute() {
        HHDriverApplication app = HHDriverApplication.getInstance();
        // The URL already has a query, so the extra one is joined with &: ?a=1 plus oid=7 gives
        // ?a=1&oid=7.
        RouteManager.getInstance().openRoute(app, "https://h5.example/verify?a=1",
                new RouteConfig.Options.Builder().setQuery("oid=7").setEnabled(true).build());
        assertEquals(Uri.parse("https://h5.example/verify?a=1&oid=7"),
                shadowOf(app).getNextStartedActivity().getData());

        // Options built without setEnabled start nothing, so a route is off unless enabled.
        RouteManager.getInstance().openRoute(app, "https://h5.example/verify",
                new RouteConfig.Options.Builder().build());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void toastServiceShowsTheMessageAndDropsAnEmptyOne() {
        ToastServiceInit.Companion.get().invoke().showToast("Network busy");
        // The empty message is dropped, leaving one toast in the count.
        ToastHelper2.getInstance().showToast("");

        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Network busy", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadingDialogShowsOverTheActivityAndHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // hideLoading takes no activity, so the helper keeps hold of the dialog it showed.
        LoadingHelper.getInstance().showLoading(activity, "Loading", false, 0, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        LoadingHelper.getInstance().hideLoading();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loginChangesReachEachKindOfListener() {
        final List<String> heard = new ArrayList<>();
        LoginStateListeners listeners = LoginStateListeners.getInstance();
        // Each cast picks the addListener overload, and so the kind of listener each lambda
        // becomes.
        listeners.addListener((LoginStateListeners.LoginStateListener) isLogin -> heard.add("state " + isLogin));
        listeners.addListener((LoginStateListeners.LoginSuccessListener) () -> heard.add("success"));
        listeners.addListener((LoginStateListeners.Listener) () -> heard.add("logout"));

        listeners.setLoggedIn(true);
        // A repeated true is no change and notifies no one, so the expected list holds one
        // success.
        listeners.setLoggedIn(true);
        listeners.setLoggedIn(false);

        // On login the state listener hears before the success listener; on logout it hears before
        // the logout listener.
        assertEquals("[state true, success, state false, logout]", heard.toString());
        assertFalse(listeners.isLoggedIn());
    }
}

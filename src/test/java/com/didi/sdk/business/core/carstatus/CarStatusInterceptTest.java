/*
 * Drives going online and offline through CarStatusManager on the home activity that
 * Launcher.launch opens. Before each request, the test writes the server answer into the
 * dSetOnlineStatus file under the BackendStandIn.Responses root. Each test then waits on
 * OnlineStateTest.Recorder or for a dialog, and checks what the answer produced: a reminder, an
 * intercept page or dialog, a refusal dialog, an auth dialog, a location-off toast or a
 * red-envelope offer. Tests that confirm a dialog first rewrite the answer to errno 0, so the
 * follow-up request succeeds.
 */
package com.didi.sdk.business.core.carstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.permission.HHPermissionConstants;
import com.peltelin.driver.Launcher;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * Going online and offline over the home page that the launcher opens, the
 * backend stand-in answering with intercepts.
 */
@RunWith(RobolectricTestRunner.class)
public class CarStatusInterceptTest {

    /**
     * Rule whose getRoot folder holds the answer files that write fills.
     */
    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    /**
     * Shared with OnlineStateTest; its startOff and endOff fields stay null until the service
     * reports, and await polls for that.
     */
    private final OnlineStateTest.Recorder listener = new OnlineStateTest.Recorder();
    private Activity home;

    @Before
    public void setUp() throws Exception {
        // Granted before launch, so checks made while the home page starts already see the
        // permission as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        home = Launcher.launch();
        // Later assertions expect dialogs to sit on this activity, so the test stops early if the
        // launcher opened anything else.
        assertEquals(MainActivity.class, home.getClass());
        OnlineStateBusinessService.getInstance().addListener(listener);
    }

    @After
    public void tearDown() {
        OnlineStateBusinessService.getInstance().removeListener(listener);
        // CarStatusManager is reached through getInstance, so without this its online flag would
        // carry into the next test.
        CarStatusManager.getInstance().setOnline(false);
        BaseRawActivity.finishAllActivities();
    }

    @Test
    public void endOffReminderShowsOverHome() throws Exception {
        // Start online, so the end-off has something to change.
        CarStatusManager.getInstance().setOnline(true);
        write("{\"errno\":0,\"errmsg\":\"\",\"remind_data\":{\"title\":\"Orders nearby\","
                + "\"content\":\"Stay ten more minutes\",\"leftButton\":\"Go offline\",\"rightButton\":\"Keep listening\"}}");

        // await returns once either direction reports, and the reminder is inspected only after
        // that.
        endOff();
        listener.await();

        Dialog reminder = ShadowDialog.getLatestDialog();
        // The dialog's context wraps the home activity, so unwrapping one level must give home
        // itself.
        assertSame(home, ((ContextWrapper) reminder.getContext()).getBaseContext());
        assertTrue(reminder.isShowing());
        assertEquals("Orders nearby", ((TextView) reminder.findViewById(com.didi.sdk.business.view.R.id.titleView)).getText().toString());
    }

    @Test
    public void startOffInterceptPageOpensTheInterruptUrl() throws Exception {
        // An intercept answer carrying an interrupt_url; the expected outcome is a failed
        // start-off plus an activity started with that url as its data.
        write("{\"errno\":30001,\"errmsg\":\"Finish the training first\",\"data\":{\"type\":4,"
                + "\"other_data\":{\"interrupt_url\":\"https://h5.driver.example/training\"}}}");

        CarStatusManager.getInstance().requestStartOff();
        listener.await();

        assertEquals(Boolean.FALSE, listener.startOff);
        // getNextStartedActivity takes the intent the home activity started; its data string must
        // be the url from the answer.
        assertEquals("https://h5.driver.example/training", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void startOffInterceptDialogConfirmedGoesOnline() throws Exception {
        write("{\"errno\":30002,\"errmsg\":\"\",\"data\":{\"type\":1,\"hook_info\":{\"title\":\"Certificate expiring\","
                + "\"content\":\"Renew it within 7 days\",\"button\":[{\"text\":\"Go online\",\"type\":1}]}}}");

        CarStatusManager.getInstance().requestStartOff();
        listener.await();
        // The appcompat dialog can appear after the listener has already reported, so a second
        // wait polls for it.
        BackendStandIn.await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        // The dialog is hosted by a fragment tagged DialogServiceProvider on the home activity's
        // support fragment manager.
        assertNotNull(((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("DialogServiceProvider"));
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Renew it within 7 days", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // Switched to success before the click, because the click sends a new start-off request
        // that reads this file.
        write("{\"errno\":0,\"errmsg\":\"\"}");
        // Reset so that await waits for the second request's report instead of returning at once
        // on the earlier false.
        listener.startOff = null;
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        listener.await();

        assertEquals(Boolean.TRUE, listener.startOff);
        assertTrue(CarStatusManager.getInstance().isOnline());
    }

    @Test
    public void startOffRefusalDialogConfirmedGoesOnline() throws Exception {
        // Two buttons: Later first, then Go online.
        write("{\"errno\":30003,\"errmsg\":\"\",\"data\":{\"type\":0,\"hook_info\":{\"title\":\"Rest reminder\","
                + "\"content\":\"You drove 4 hours\",\"button\":[{\"text\":\"Later\",\"type\":2},{\"text\":\"Go online\",\"type\":1}]}}}");

        CarStatusManager.getInstance().requestStartOff();
        listener.await();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertSame(home, ((ContextWrapper) dialog.getContext()).getBaseContext());
        assertEquals("Rest reminder", ((TextView) dialog.findViewById(com.didi.sdk.business.view.R.id.titleView)).getText().toString());
        // The answer's second button, Go online, is expected on negativeButton; the text check
        // pins that mapping.
        TextView confirm = dialog.findViewById(com.didi.sdk.business.view.R.id.negativeButton);
        assertEquals("Go online", confirm.getText().toString());

        write("{\"errno\":0,\"errmsg\":\"\"}");
        listener.startOff = null;
        confirm.performClick();
        listener.await();

        assertEquals(Boolean.TRUE, listener.startOff);
        // Confirming also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void startOffAuthDialogRightButtonOpensItsUrl() throws Exception {
        // auth_data carries the message, both button labels and a url for each side.
        write("{\"errno\":30004,\"errmsg\":\"\",\"auth_data\":{\"msg\":\"Verify your licence\",\"btn_left\":\"Later\","
                + "\"btn_right\":\"Verify\",\"left_url\":\"https://h5.driver.example/later\",\"right_url\":\"https://h5.driver.example/verify\"}}");

        CarStatusManager.getInstance().requestStartOff();
        listener.await();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Verify your licence", ((TextView) dialog.findViewById(com.didi.sdk.business.view.R.id.contentView)).getText().toString());
        // Clicking positiveButton is expected to open right_url, so the right-hand answer button
        // maps to positiveButton.
        dialog.findViewById(com.didi.sdk.business.view.R.id.positiveButton).performClick();

        assertEquals("https://h5.driver.example/verify", shadowOf(home).getNextStartedActivity().getDataString());
        // Opening the url leaves the car offline.
        assertFalse(CarStatusManager.getInstance().isOnline());
    }

    @Test
    public void startOffWithLocationSwitchedOffFailsWithItsMessage() throws Exception {
        LocationManager location = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        // Location is switched off at the system level, while the permission stays granted from
        // setUp.
        shadowOf(location).setLocationEnabled(false);

        CarStatusManager.getInstance().requestStartOff();
        listener.await();

        // The failure is reported, the car stays offline, and the toast shows the text from
        // HHPermissionConstants.
        assertEquals(Boolean.FALSE, listener.startOff);
        assertFalse(CarStatusManager.getInstance().isOnline());
        assertEquals(HHPermissionConstants.locToggleCardContentForOff(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void redEnvelopeStayOpensTheOfferedPage() throws Exception {
        CarStatusManager.getInstance().setOnline(true);
        // The rights_recommend entry supplies the link that staying online is expected to open.
        write("{\"errno\":118100,\"errmsg\":\"\",\"data\":{\"title\":\"Keep your envelope\",\"button_cancel\":\"Stay online\","
                + "\"button_continue\":\"Go offline\",\"rights_recommend\":[{\"title\":\"Ten more orders\","
                + "\"link\":\"https://h5.driver.example/envelope\"}]}}");

        endOff();
        // The offer appears after a loading dialog, so the wait polls offer() and not the
        // listener.
        BackendStandIn.await(() -> offer() != null);
        // Clicking the negative button is expected to keep the car online and open the recommended
        // link.
        offer().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the main-looper work queued by the click before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("https://h5.driver.example/envelope", shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(CarStatusManager.getInstance().isOnline());
    }

    /** The red-envelope offer, once it shows (the loading dialog before it is an AlertDialog too). */
    static AlertDialog offer() {
        // Returning null while the ProgressDialog is the latest makes a poll on offer() != null
        // wait past the loading phase.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog instanceof ProgressDialog ? null : dialog;
    }

    private static void endOff() {
        // One fixed set of end-off arguments shared by every test here that goes offline.
        CarStatusManager.getInstance().requestEndOff(false, 1, 0, false, true, false, null);
    }

    private void write(String answer) throws Exception {
        // Files.writeString truncates by default, so the latest write decides what the next
        // request gets.
        Files.writeString(new File(responses.getRoot(), "dSetOnlineStatus").toPath(), answer);
    }
}

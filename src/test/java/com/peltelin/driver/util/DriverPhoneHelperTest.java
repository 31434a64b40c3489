/*
 * Tests DriverPhoneHelper.requestVirtualPhone, which asks dGetVirtualPhone for a number and, on
 * success, shows an AlertDialog. Confirming the dialog starts ACTION_DIAL for tel: plus that
 * number, and cancelling starts nothing. A failed answer shows its errmsg as a toast, with no
 * dialog. Each test starts a new activity stack and a BaseRawActivity built in setUp, which
 * tearDown destroys.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.Launcher;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Job A1: the virtual number of an order is fetched from the backend and dialled after the confirm dialog. */
@RunWith(RobolectricTestRunner.class)
public class DriverPhoneHelperTest {

    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    private ActivityController<BaseRawActivity> controller;
    private BaseRawActivity page;

    @Before
    public void setUp() {
        // A new stack before building means activities from earlier tests are not on it.
        Launcher.newActivityStack();
        controller = Robolectric.buildActivity(BaseRawActivity.class).setup();
        page = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void virtualNumberIsDialledAfterConfirm() throws Exception {
        write("dGetVirtualPhone", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"phone\":\"13800001111\"}}");

        // The order id 42 does not affect the answer, because the server matches the request path
        // only.
        DriverPhoneHelper.requestVirtualPhone(page, "42");
        Dialog dialog = awaitDialog();
        assertNotNull("no confirm dialog", dialog);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any work the click posted before started activities are checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Read from this page's queue of started activities.
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800001111", dial.getDataString());
    }

    @Test
    public void cancelInTheConfirmDialogDialsNothing() throws Exception {
        write("dGetVirtualPhone", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"phone\":\"13800001111\"}}");

        DriverPhoneHelper.requestVirtualPhone(page, "42");
        Dialog dialog = awaitDialog();
        assertNotNull("no confirm dialog", dialog);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void failedAnswerDialsNothing() throws Exception {
        // A failure envelope with errno 1001; its errmsg is expected in the toast word for word.
        write("dGetVirtualPhone", "{\"errno\":1001,\"errmsg\":\"No number for this order\"}");

        DriverPhoneHelper.requestVirtualPhone(page, "42");

        // In this test awaitDialog spends its full 3 s and returns null.
        assertNull(awaitDialog());
        assertEquals("No number for this order", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** The confirm dialog once the request has been answered, or null after a few seconds. */
    private Dialog awaitDialog() throws InterruptedException {
        // Polls for up to 3 s. Checking isShowing means an earlier, dismissed dialog is not taken
        // for the confirm dialog.
        long end = System.currentTimeMillis() + 3_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                return dialog;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private void write(String name, String content) throws Exception {
        Files.writeString(new File(responses.getRoot(), name).toPath(), content);
    }
}

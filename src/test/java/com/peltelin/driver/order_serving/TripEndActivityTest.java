/*
 * Drives TripEndActivity under Robolectric and checks two things: the trip text built from the
 * dGetTravelDetail answer, and the bottom buttons built from o1's operations. Each test writes the
 * trip answer first and opens the page through open(). It then clicks views and moves the main
 * looper clock with tick() to follow countdowns, alerts and started activities. The responses rule
 * owns the folder that write() fills, so an answer must be written before the call that reads it.
 * The controller that open() keeps is torn down after every test, so every test has to call
 * open().
 */
package com.peltelin.driver.order_serving;

import static com.peltelin.driver.standin.BackendStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.didi.sdk.foundation.net.NetInitializer;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * O3: the trip-end page shows its trip from dGetTravelDetail and the finished order's operations
 * as its bottom buttons, and acts on them.
 */
@RunWith(RobolectricTestRunner.class)
public class TripEndActivityTest {

    /**
     * Each test gets its own folder, and write() drops files into it named after the backend
     * method, such as dGetTravelDetail or dOp.
     */
    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    private ActivityController<TripEndActivity> page;
    private TripEndActivity activity;

    @After
    public void tearDown() {
        // page is only set by open(), so a test that never opens the page would fail here with a
        // null controller.
        page.pause().stop().destroy();
    }

    @Test
    public void operationsAreTheButtonsAndActAsTheirFieldsSay() throws Exception {
        // The base address from start() prefixes the operation urls, so button clicks reach the
        // same backend as the trip query.
        String base = BackendStandIn.start();
        // dOp, the Confirm operation's url, gets its dOp.status file before the page opens.
        write("dOp.status", "500");
        // Two operations fill both slots: the first (an alert of type 1 with a tts text and a
        // submit_url) goes left, the second goes right. The second is disabled with
        // countdown_left_time 2 and page_type 6.
        open("[{\"title\":\"Confirm\",\"page_type\":9,\"url\":\"" + base + "dOp\",\"alert\":{\"type\":1,\"msg\":\"Sure?\","
                + "\"btn_submit\":\"Yes\",\"btn_cancel\":\"No\",\"tts\":\"Please confirm\",\"submit_url\":\"" + base + "dSubmit\"}},"
                + "{\"title\":\"Pay\",\"disabled\":true,\"disabled_title\":\"Wait\",\"countdown_left_time\":2,"
                + "\"page_type\":6,\"url\":\"https://pay.example/bill\"}]");
        // Every order in order_list adds one hh_serving_order_info line ending in a newline, in
        // list order, so o2 shows here even though only o1's operations become buttons.
        assertEquals(activity.getString(R.string.hh_serving_order_info, "o1", "Airport", "Station") + "\n"
                + activity.getString(R.string.hh_serving_order_info, "o2", "Mall", "Park") + "\n", text(R.id.trip_end_info));
        // A disabled operation shows disabled_title instead of title, and its remaining seconds
        // with an "s" suffix.
        assertEquals("Confirm", text(R.id.btn_left));
        assertEquals("Wait", text(R.id.btn_right));
        assertEquals("2s", text(R.id.btn_right_time));

        // Clicking the disabled slot only toasts disabled_title and starts nothing.
        activity.findViewById(R.id.cl_right).performClick();
        assertEquals("Wait", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // One second later the countdown has gone from 2s to 1s.
        tick(1);
        assertEquals("1s", text(R.id.btn_right_time));

        AlertDialog alert = clickForAlert(R.id.btn_left);
        assertEquals("Sure?", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // The tts text reaches the log after the dialog shows, so the test waits for it rather
        // than asserting at once.
        await(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("Please confirm")));
        // While the alert is open, three seconds pass and the countdown stays at 1s, so it is held
        // while the dialog is up.
        tick(3);
        assertEquals("1s", text(R.id.btn_right_time));
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After cancel, the last second runs out: the time view goes GONE and the slot switches to
        // the enabled title "Pay".
        tick(1);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_right_time).getVisibility());
        assertEquals("Pay", text(R.id.btn_right));

        // Once enabled, the page_type 6 operation starts an activity whose data is its url.
        activity.findViewById(R.id.cl_right).performClick();
        assertEquals("https://pay.example/bill", shadowOf(activity).getNextStartedActivity().getDataString());

        // o1's operations are emptied before Yes, so the button row can only hide if the page
        // reads the trip again after the submit.
        writeTrip("[]");
        clickForAlert(R.id.btn_left).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The row hides only after asynchronous work, hence await instead of a direct assert.
        await(() -> activity.findViewById(R.id.trip_end_buttons).getVisibility() == View.GONE);
    }

    /** One operation takes the right slot; its hook_info is its alert; a type outside the group opens its url. */
    @Test
    public void oneOperationIsOnTheRightAndOpensItsUrlAfterItsHookInfo() throws Exception {
        // With a single operation, hook_info's content and button list take the place of the
        // alert's msg "x" in the dialog.
        open("[{\"title\":\"Rate\",\"page_type\":3,\"url\":\"https://rate.example/\",\"alert\":{\"type\":1,\"msg\":\"x\","
                + "\"hook_info\":{\"content\":\"Rate the rider?\",\"button\":[{\"text\":\"Go\",\"type\":1}]}}}]");
        // With one operation the left slot is hidden and the operation sits on the right.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_left).getVisibility());
        assertEquals("Rate", text(R.id.btn_right));

        AlertDialog alert = clickForAlert(R.id.cl_right);
        assertEquals("Rate the rider?", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // tick(0) runs the posted work without moving the clock, so the activity start is recorded
        // before it is read.
        tick(0);
        assertEquals("https://rate.example/", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** Opens the page as the app does when an order is finished, once the trip with o1's operations is shown. */
    private void open(String operations) throws Exception {
        // The answer is written before start because the page queries the trip while it is being
        // created.
        writeTrip(operations);
        Application app = RuntimeEnvironment.getApplication();
        NetInitializer.init(app, null);
        // The intent that start() sends on the application is captured and handed to
        // buildActivity, so the page gets the same extras the app would give it.
        TripEndActivity.start(app, 2, "o1", "t1");
        page = Robolectric.buildActivity(TripEndActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        activity = page.get();
        // The button row turns visible only once the trip answer has been applied.
        await(() -> activity.findViewById(R.id.trip_end_buttons).getVisibility() == View.VISIBLE);
    }

    private void writeTrip(String operations) throws Exception {
        // o2 carries an "Other" operation that must never reach the buttons, since only o1's
        // operations are used.
        write("dGetTravelDetail", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"order_list\":[{\"order_detail\":"
                + "{\"oid\":\"o1\",\"from\":\"Airport\",\"to\":\"Station\"},\"operations\":" + operations + "},"
                + "{\"order_detail\":{\"oid\":\"o2\",\"from\":\"Mall\",\"to\":\"Park\"},\"operations\":[{\"title\":\"Other\"}]}]}}");
    }

    private AlertDialog clickForAlert(int id) throws Exception {
        activity.findViewById(id).performClick();
        // The dialog may appear after asynchronous work, so the test waits until the latest dialog
        // is actually showing before casting it.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tick(int seconds) {
        // idleFor moves the paused main looper's clock and runs every task that falls due, which
        // drives the per-second countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void write(String name, String content) throws Exception {
        Files.writeString(new File(responses.getRoot(), name).toPath(), content);
    }
}

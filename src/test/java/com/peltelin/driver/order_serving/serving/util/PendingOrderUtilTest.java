/*
 * Tests PendingOrderUtil's start-up check against answers to dGetRunningOrder written into each
 * test's folder. A callback appends found, none or error to outcomes. A local receiver records the
 * result code of every action_running_order_result broadcast: 1 for found, 0 for none and -1 for
 * an error. The last test runs the real start through Launcher and then a fresh MainActivity,
 * checking each time that the serving page is started. PendingOrderUtil and OrderCache keep static
 * state between tests, so tests that fill it also clear it.
 */
package com.peltelin.driver.order_serving.serving.util;

import static com.peltelin.driver.standin.BackendStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.net.NetInitializer;
import com.peltelin.driver.Launcher;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.home.banner.HomeBanner;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** O5: the start-up check finds the unfinished order, or none, or fails, and broadcasts the outcome. */
@RunWith(RobolectricTestRunner.class)
public class PendingOrderUtilTest {

    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    /**
     * The callback outcomes, in the order they arrived.
     */
    private final List<String> outcomes = new ArrayList<>();
    /**
     * Result codes from the broadcasts. If the extra is missing the code is 99, so the mismatch is
     * visible instead of reading as 0.
     */
    private final List<Integer> broadcasts = new ArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            broadcasts.add(intent.getIntExtra("param_running_order_result", 99));
        }
    };

    @Before
    public void setUp() {
        NetInitializer.init(RuntimeEnvironment.getApplication(), null);
        // Registered for each test on the application's LocalBroadcastManager and unregistered in
        // tearDown, so a receiver never records another test's broadcasts.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .registerReceiver(receiver, new IntentFilter("action_running_order_result"));
    }

    @After
    public void tearDown() {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).unregisterReceiver(receiver);
    }

    @Test
    public void runningOrderIsFoundAndFetched() throws Exception {
        write("dGetRunningOrder", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"oid\":\"o9\",\"travel_id\":\"t9\"}}");

        PendingOrderUtil.checkPendingOrder(callback());

        // A broadcast alone does not show the check has finished, so the wait also requires
        // isCheckingPending to be false.
        await(() -> !broadcasts.isEmpty() && !PendingOrderUtil.isCheckingPending());
        assertEquals("found o9", outcomes.get(0));
        assertEquals(Integer.valueOf(1), broadcasts.get(0));
    }

    @Test
    public void noOrderWhenTheAnswerNamesNone() throws Exception {
        // No dGetRunningOrder file is written here, so the server returns the bare envelope
        // {"errno":0,"errmsg":""} with no data. Presetting pendingOrderId to o1 shows that this
        // answer clears the held order.
        PendingOrderUtil.pendingOrderId = "o1";
        PendingOrderUtil.checkPendingOrder(callback());

        await(() -> !broadcasts.isEmpty());
        assertEquals("none", outcomes.get(0));
        assertEquals(Integer.valueOf(0), broadcasts.get(0));
        assertFalse(PendingOrderUtil.isCheckingPending());
        assertFalse(PendingOrderUtil.hasPendingOrder());
    }

    /** A refused answer is an error at once: no retry, outcome -1. */
    @Test
    public void refusedAnswerIsAnError() throws Exception {
        // The refusal is carried in the body as errno 500. The HTTP status stays 200 because no
        // .status file is written.
        write("dGetRunningOrder", "{\"errno\":500,\"errmsg\":\"busy\"}");

        PendingOrderUtil.checkPendingOrder(callback());

        await(() -> !broadcasts.isEmpty());
        assertEquals("error", outcomes.get(0));
        assertEquals(Integer.valueOf(-1), broadcasts.get(0));
        assertFalse(PendingOrderUtil.isCheckingPending());
    }

    /**
     * A found running order resumes into its serving page at the app's start, and
     * again at a later home start while the app holds it; the home's banner does not offer it.
     */
    @Test
    public void foundOrderResumesItsServingPageAtEachHomeStart() throws Exception {
        // Finishing any activities left over means Launcher.launch starts from an empty stack.
        BaseRawActivity.finishAllActivities();
        write("dGetRunningOrder", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"oid\":\"o9\",\"travel_id\":\"t9\"}}");
        // The detail answer for o9 lets the order reach OrderCache, and the following await waits
        // for exactly that.
        write("dGetOrderDetail", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"oid\":\"o9\",\"status\":4}}");
        try {
            Activity shown = Launcher.launch();
            await(() -> OrderCache.getInstance().getOrder("o9") != null);
            Intent resumed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The serving page may be the activity Launcher returns or the next one it starts, so
            // either form passes.
            assertTrue(shown instanceof OrderServingActivity || resumed != null
                    && OrderServingActivity.class.getName().equals(resumed.getComponent().getClassName()));
            // The empty loop drains the queue of started activities, so the later check sees only
            // what MainActivity starts.
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            }

            // A second home start while PendingOrderUtil still holds o9 must start the serving
            // page again.
            Robolectric.buildActivity(MainActivity.class).setup();
            await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            assertEquals(OrderServingActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            // Uses assertNotEquals against TRUE, so a banner flag that was never set (null) also
            // passes.
            assertNotEquals(Boolean.TRUE, HomeBanner.pendingOrderShown.getValue());
        } finally {
            // Later tests open their pages on no page of this one.
            BaseRawActivity.finishAllActivities();
            // The activity stack, the held pending order and the cache are all reset, because they
            // are static and would carry into later tests.
            Launcher.newActivityStack();
            PendingOrderUtil.clearPendingOrder();
            OrderCache.getInstance().clearOrders();
            OrderCache.getInstance().setCurrentOrder(null);
        }
    }

    /**
     * A new callback for each check; it only appends to outcomes, which the assertions read in
     * order.
     */
    private PendingOrderUtil.PendingOrderCheckCallback callback() {
        return new PendingOrderUtil.PendingOrderCheckCallback() {
            @Override
            public void onOrderFound(String orderId) {
                outcomes.add("found " + orderId);
            }

            @Override
            public void onNoOrder() {
                outcomes.add("none");
            }

            @Override
            public void onError() {
                outcomes.add("error");
            }
        };
    }

    /**
     * Writes an answer file into this test's folder; the name is the request path it answers.
     */
    private void write(String name, String content) throws Exception {
        Files.writeString(new File(responses.getRoot(), name).toPath(), content);
    }
}

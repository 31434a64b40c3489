/*
 * Drives OrderServingActivity's single bottom button through an order's life against answers
 * written as files, and checks the button label, the cached status and the page's ending at each
 * step. setUp puts order o1, at status 1, into the OrderCache singleton and makes it the current
 * order. Each test writes the answers it needs under the Responses rule, opens the page and
 * clicks. tearDown destroys the page and empties the cache, because the singleton outlives a
 * single test.
 */
package com.peltelin.driver.order_serving;

import static com.peltelin.driver.standin.BackendStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.didi.sdk.foundation.net.NetInitializer;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** O1: an order is served from pick-up through wait and trip to end charge and finish. */
@RunWith(RobolectricTestRunner.class)
public class OrderServingFlowTest {

    /**
     * Request answers are files in this rule's folder, named after the request.
     */
    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    @Before
    public void setUp() {
        // Sets up the networking the page's requests go through, for the test application.
        NetInitializer.init(RuntimeEnvironment.getApplication(), null);
        // Order o1 starts at status 1. The page opened for it shows the arrived label, and later
        // statuses are read back from the cache by id.
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "o1";
        order.mStatus = 1;
        order.mTravelId = "t1";
        OrderCache.getInstance().addOrder(order);
        OrderCache.getInstance().setCurrentOrder(order);
    }

    /**
     * Set by each test and destroyed in tearDown, so every test must assign it before it can fail.
     */
    private ActivityController<OrderServingActivity> page;

    @After
    public void tearDown() {
        page.pause().stop().destroy();
        // OrderCache is a singleton shared across tests, so both its orders and its current order
        // are reset.
        OrderCache.getInstance().clearOrders();
        OrderCache.getInstance().setCurrentOrder(null);
    }

    @Test
    public void orderIsServedToTripEnd() throws Exception {
        // The three answers are written before the first click. Each later click's request reads
        // the file named after it.
        write("dBeginCharge", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"record_info\":{\"flag\":1}}}");
        write("dEndCharge", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"total_fee\":1250,\"fee_text\":\"12.50\"}}");
        write("dFinishOrder", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"scene\":2}}");
        // The params_oid extra names the cached order to serve.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderServingActivity.class)
                .putExtra("params_oid", "o1");
        page = Robolectric.buildActivity(OrderServingActivity.class, intent).setup();
        OrderServingActivity activity = page.get();
        Button button = activity.findViewById(R.id.serving_bottom_btn);
        assertEquals(activity.getString(R.string.hh_serving_btn_arrived), button.getText().toString());

        button.performClick();
        // Arrival moves o1 from status 1 to 2, and the label moves on to begin charge.
        await(() -> OrderCache.getInstance().getOrder("o1").mStatus == 2);
        assertEquals(activity.getString(R.string.hh_serving_btn_begin_charge), button.getText().toString());

        button.performClick();
        // Begin charge moves the status from 2 to 4.
        await(() -> OrderCache.getInstance().getOrder("o1").mStatus == 4);
        assertEquals(activity.getString(R.string.hh_serving_btn_end_charge), button.getText().toString());

        button.performClick();
        // End charge is followed only through the label, which turns to finish once the fee answer
        // has arrived.
        await(() -> activity.getString(R.string.hh_serving_btn_finish).equals(button.getText().toString()));

        button.performClick();
        // Finishing closes the page, and the finish answer's scene goes to TripEndActivity.
        await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TripEndActivity.class.getName(), next.getComponent().getClassName());
        // A default of 0 means a missing extra could not pass for the expected scene 2.
        assertEquals(2, next.getIntExtra(TripEndActivity.PARAMS_SCENE, 0));
        // A finished order is removed from the cache.
        assertNull(OrderCache.getInstance().getOrder("o1"));
    }

    /** A begin charge refused for the order's status (13059) drops the order and closes the page. */
    @Test
    public void statusErrorDropsOrderAndClosesPage() throws Exception {
        // Only this answer is written. Its errno 13059 is the status refusal the method comment
        // describes.
        write("dBeginCharge", "{\"errno\":13059,\"errmsg\":\"order changed\"}");
        // With o1 set to status 2, the page opens on begin charge, even though this intent carries
        // no order id.
        OrderCache.getInstance().setStatus("o1", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderServingActivity.class);
        page = Robolectric.buildActivity(OrderServingActivity.class, intent).setup();
        OrderServingActivity activity = page.get();
        Button button = activity.findViewById(R.id.serving_bottom_btn);
        assertEquals(activity.getString(R.string.hh_serving_btn_begin_charge), button.getText().toString());

        button.performClick();
        await(activity::isFinishing);
        assertNull(OrderCache.getInstance().getOrder("o1"));
    }

    /**
     * A refused arrival hides the loading dialog and shows its message; a refusal for the order's
     * status (13059) drops the order.
     */
    @Test
    public void refusedArrivalEndsLoadingAndStatusErrorDropsOrder() throws Exception {
        // A refusal with errno 20011, a code other than 13059, should leave the order in place.
        write("dArrived", "{\"errno\":20011,\"errmsg\":\"too far from the pick-up\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderServingActivity.class);
        page = Robolectric.buildActivity(OrderServingActivity.class, intent).setup();
        OrderServingActivity activity = page.get();
        Button button = activity.findViewById(R.id.serving_bottom_btn);

        button.performClick();
        // The latest dialog is the loading dialog. It exists but no longer shows once the refused
        // answer has been handled.
        await(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("too far from the pick-up", ShadowToast.getTextOfLatestToast());
        // The refused arrival leaves the status unchanged at 1.
        assertEquals(1, OrderCache.getInstance().getOrder("o1").mStatus);

        // The same file is overwritten, so the second click's arrival request gets the 13059
        // refusal.
        write("dArrived", "{\"errno\":13059,\"errmsg\":\"order changed\"}");
        button.performClick();
        // First the order leaves the cache, then the page closes.
        await(() -> OrderCache.getInstance().getOrder("o1") == null);
        await(activity::isFinishing);
    }

    /**
     * Writes content as the answer to the request called name, replacing any earlier answer.
     */
    private void write(String name, String content) throws Exception {
        Files.writeString(new File(responses.getRoot(), name).toPath(), content);
    }
}

/*
 * Tests the order serving bridge loaded through ServiceLoader after network setup. Each test
 * writes a canned JSON response into the Responses rule's folder, under the API's name, and calls
 * a provider. It polls with await until the asynchronous effect shows up, then checks the started
 * activity, the callbacks and OrderCache. Because OrderCache is a process singleton, tearDown
 * empties it so orders from one test never reach the next. The tests cover loading an order, a
 * refused load, a driver cancel, resuming a pending order and page names for tracking.
 */
package app.bridge;

import static com.peltelin.driver.standin.BackendStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.net.NetInitializer;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.orderbill.OrderBillFragment;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import serviceloader.ServiceLoader;
import servingapi.OrderFlowProvider;
import servingapi.OrderServingService;
import servingapi.PendingOrderProvider;

/** Job A2: the order-serving bridge is found through the registry and runs the serving module. */
@RunWith(RobolectricTestRunner.class)
public class OrderServingFacadeTest {

    /**
     * write() puts its response files in this rule's root folder, where each file name is the API
     * name being answered.
     */
    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    private OrderServingService service;

    @Before
    public void setUp() {
        // The network layer is initialised before the service is loaded and before any request is
        // made.
        NetInitializer.init(RuntimeEnvironment.getApplication(), null);
        service = ServiceLoader.load(OrderServingService.class).get();
    }

    @After
    public void tearDown() {
        // Clears both the order list and the current order, since either could leak into the next
        // test.
        OrderCache.getInstance().clearOrders();
        OrderCache.getInstance().setCurrentOrder(null);
    }

    @Test
    public void orderIsLoadedAndItsServingPageOpens() throws Exception {
        assertTrue(service instanceof OrderServingFacade);
        // errno 0 marks success, and the data carries oid, status, travel_id and serial_oid, which
        // the assertions below read back.
        write("dGetOrderDetail", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"oid\":\"o7\",\"status\":1,"
                + "\"travel_id\":\"t7\",\"serial_oid\":\"o8\"}}");

        service.getOrderFlowProvider().flowServingOrder("o7");
        // The load is asynchronous, so await polls until o7 is in the cache before the started
        // activity is inspected.
        await(() -> service.getOrderInfoProvider().containsOrder("o7"));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderServingActivity.class.getName(), next.getComponent().getClassName());
        // The serving page receives the order id as its PARAMS_OID extra.
        assertEquals("o7", next.getStringExtra(OrderServingActivity.PARAMS_OID));
        assertEquals("t7", service.getOrderInfoProvider().getTravelId("o7"));
        assertEquals("o8", service.getOrderInfoProvider().getSerialOrderId("o7"));
    }

    @Test
    public void refusedOrderOpensNoPage() throws Exception {
        // A non-zero errno is a refusal: the callback gets onFail, no page starts and the order
        // stays out of the cache.
        write("dGetOrderDetail", "{\"errno\":13059,\"errmsg\":\"order changed\"}");
        List<String> results = new ArrayList<>();

        service.getOrderFlowProvider().flowServingOrder("o7", false, new OrderFlowProvider.Callback() {
            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public void onFail() {
                results.add("fail");
            }
        });
        await(() -> !results.isEmpty());

        assertEquals("fail", results.get(0));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(service.getOrderInfoProvider().containsOrder("o7"));
    }

    @Test
    public void cancelledOrderLeavesServing() throws Exception {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "o9";
        order.mStatus = 1;
        // Seeded directly into the cache, so only the cancel itself is exercised.
        OrderCache.getInstance().addOrder(order);
        List<String> cancelled = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The cancel is seen through a local broadcast that carries the order id as
                // params_oid.
                cancelled.add(intent.getStringExtra("params_oid"));
            }
        };
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .registerReceiver(receiver, new IntentFilter("action_order_canceled_by_driver"));

        service.cancelOrder("o9");
        await(() -> !cancelled.isEmpty());

        assertEquals("o9", cancelled.get(0));
        assertFalse(service.getOrderInfoProvider().containsOrder("o9"));
        // Unregistered so that broadcasts from later tests do not reach this receiver.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).unregisterReceiver(receiver);
    }

    /** O5: the unfinished order the check finds is taken into the cache and its serving page. */
    @Test
    public void pendingOrderIsFoundResumedAndCleared() throws Exception {
        // Two responses: the running-order check finds o3, and the detail call then loads it.
        write("dGetRunningOrder", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"oid\":\"o3\",\"travel_id\":\"t3\"}}");
        write("dGetOrderDetail", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"oid\":\"o3\",\"status\":2,\"travel_id\":\"t3\"}}");
        List<String> found = new ArrayList<>();
        PendingOrderProvider pending = service.getPendingOrderProvider();

        pending.checkPendingOrder(new PendingOrderProvider.CheckCallback() {
            @Override
            public void onPendingOrder(String orderId) {
                found.add(orderId);
            }

            @Override
            public void onNoPendingOrder() {
                found.add("none");
            }

            @Override
            public void onCheckError() {
                found.add("error");
            }
        });
        await(() -> !found.isEmpty());

        assertEquals("o3", found.get(0));
        // The check's callback and the resume are awaited separately, since the order may reach
        // the cache after the callback has fired.
        await(() -> service.getOrderInfoProvider().containsOrder("o3"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderServingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o3", next.getStringExtra(OrderServingActivity.PARAMS_OID));
        // The provider keeps the order it found until clearPendingOrder is called.
        assertTrue(pending.hasPendingOrder());
        pending.clearPendingOrder();
        assertFalse(pending.hasPendingOrder());
    }

    @Test
    public void servingPagesHaveTheirTrackingNames() {
        // A new OrderBillFragment with no host is enough, since its page name comes from the
        // fragment alone.
        assertEquals("order_serving_bill",
                service.getPageNameProvider().getFragmentPageName(new OrderBillFragment()));
    }

    /**
     * Writes one canned response: the file name is the API name and the content is the JSON body.
     */
    private void write(String name, String content) throws Exception {
        Files.writeString(new File(responses.getRoot(), name).toPath(), content);
    }
}

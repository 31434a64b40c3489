/*
 * Serves a two-order carpool trip (o1 and o2, both in travel t1) in OrderServingActivity.
 * OrderCache is seeded before each test and emptied after, and dQueryRoutePlan answers are written
 * into the rule's folder. One test checks that the page makes the plan's first oid current, acts
 * on it, goes on when that order is cancelled and finishes when no order is left. The other counts
 * order-state query broadcasts against the configured interval on the main looper clock.
 */
package com.peltelin.driver.order_serving.carpool.servingcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.foundation.net.NetInitializer;
import com.didi.sdk.tools.utils.Schedulers;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import serviceloader.ServiceLoader;
import servingapi.OrderServingService;

/** O2: a carpool trip is served in the order of the backend's route plan, its order states polled. */
@RunWith(RobolectricTestRunner.class)
public class CarpoolServingControllerTest {

    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    @Before
    public void setUp() {
        // The network layer is set up before the cache is seeded and before the activity sends its
        // first request.
        NetInitializer.init(RuntimeEnvironment.getApplication(), null);
        OrderCache.getInstance().addOrder(carpoolOrder("o1", 1));
        OrderCache.getInstance().addOrder(carpoolOrder("o2", 2));
        // o1 starts as current, so any switch to o2 can only come from the route plan.
        OrderCache.getInstance().setCurrentOrder(OrderCache.getInstance().getOrder("o1"));
    }

    private ActivityController<OrderServingActivity> page;

    @After
    public void tearDown() {
        // OrderCache is a singleton that outlives the test, so its orders and current order are
        // reset here to keep the next test from seeing o1 and o2.
        page.pause().stop().destroy();
        OrderCache.getInstance().clearOrders();
        OrderCache.getInstance().setCurrentOrder(null);
    }

    /**
     * The page follows the order the route plan switches to, and stays while an order of the trip
     * is left to serve.
     */
    @Test
    public void pageFollowsTheRoutePlanAndClosesWhenNoOrderIsLeft() throws Exception {
        // The plan names o2 first, though o1 was set current in setUp.
        write("dQueryRoutePlan", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"route_plan_list\":[{\"oid\":\"o2\"},{\"oid\":\"o1\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderServingActivity.class);
        page = Robolectric.buildActivity(OrderServingActivity.class, intent).setup();
        OrderServingActivity activity = page.get();
        TextView info = activity.findViewById(R.id.serving_order_info);

        // The switch happens after the plan query answers, so the test waits for the info text to
        // name o2.
        BackendStandIn.await(() -> info.getText().toString().contains("o2"));
        assertEquals("o2", OrderCache.getInstance().getCurrentOrder().mOrderId);

        // o2 waits for its passenger, so the page's action is now begin charge for o2.
        ((Button) activity.findViewById(R.id.serving_bottom_btn)).performClick();
        // o2 moves from status 2 to 4 while o1 stays at 1, which shows the click acted only on the
        // current order.
        BackendStandIn.await(() -> OrderCache.getInstance().getOrder("o2").mStatus == 4);
        assertEquals(1, OrderCache.getInstance().getOrder("o1").mStatus);

        // o2 is cancelled: o1 is left, so the page goes on with it.
        write("dQueryRoutePlan", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"route_plan_list\":[{\"oid\":\"o1\"}]}}");
        // The plan is rewritten before the cancel so the next plan query names only o1. The
        // service is loaded through ServiceLoader, the same way other modules reach it.
        OrderServingService service = ServiceLoader.load(OrderServingService.class).get();
        service.cancelOrder("o2");
        BackendStandIn.await(() -> info.getText().toString().contains("o1"));
        // One order of the trip is still left to serve, so the page must stay open.
        assertFalse(activity.isFinishing());

        // Cancelling the last order leaves nothing to serve, and the page finishes asynchronously.
        service.cancelOrder("o1");
        BackendStandIn.await(activity::isFinishing);
    }

    /** The order states of the trip are polled once per configured interval, by one poll. */
    @Test
    public void orderStateIsPolledAtTheConfiguredInterval() throws Exception {
        write("dQueryRoutePlan", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"route_plan_list\":[{\"oid\":\"o1\"},{\"oid\":\"o2\"}]}}");
        List<Intent> queries = new ArrayList<>();
        // Each "action.query.orderstate" broadcast stands for one poll, so the list size counts
        // polls.
        BroadcastReceiver counter = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                queries.add(intent);
            }
        };
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .registerReceiver(counter, new IntentFilter("action.query.orderstate"));
        page = Robolectric.buildActivity(OrderServingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderServingActivity.class)).setup();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Draining the looper runs the opening work; any queries it sends are the baseline, which
        // need not be zero.
        main.idle();
        int opening = queries.size();
        // The configured interval goes through Schedulers.toMillis so the clock can be advanced in
        // milliseconds.
        long interval = Schedulers.toMillis(BusinessApi.getInstance().getConfig().getOrderStateQueryInterval());

        // Stepping the clock traces a single repeating poll. With an interval of 5000 ms, 4999 ms
        // gives no new query, 5000 ms gives one, and 10000 ms gives exactly two; a second poll
        // running alongside would double these counts.
        main.idleFor(Duration.ofMillis(interval - 1));
        assertEquals(opening, queries.size());
        main.idleFor(Duration.ofMillis(1));
        assertEquals(opening + 1, queries.size());
        main.idleFor(Duration.ofMillis(interval));
        assertEquals(opening + 2, queries.size());
        // The receiver is removed so it does not keep counting for other tests.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).unregisterReceiver(counter);
    }

    private void write(String name, String content) throws Exception {
        Files.writeString(new File(responses.getRoot(), name).toPath(), content);
    }

    /**
     * Both orders get mIsCarpool 1 and the same mTravelId "t1", which makes them one carpool trip;
     * status is set per order.
     */
    private static NOrderInfo carpoolOrder(String oid, int status) {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = oid;
        order.mStatus = status;
        order.mTravelId = "t1";
        order.mIsCarpool = 1;
        return order;
    }
}

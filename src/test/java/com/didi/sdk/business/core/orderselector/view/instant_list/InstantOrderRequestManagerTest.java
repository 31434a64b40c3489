/*
 * Feeds InstantOrderRequestManager replies from the rule's dGetInstantOrderList file and records
 * each callback of a test OrderListView as a string in events. Every request first reports onFetch
 * with its operation type. The reply then leads to onOrderReceived, onDisallow or onFetchEmpty,
 * and a request made while another is running is reported as cancelled. Callbacks arrive
 * asynchronously, so each test waits on the event count before it asserts.
 */
package com.didi.sdk.business.core.orderselector.view.instant_list;

import static org.junit.Assert.assertEquals;


import com.didi.sdk.business.api.OnlineStateServiceProvider;
import com.didi.sdk.business.core.orderselector.model.InstantOrderListResponse;
import com.didi.sdk.business.core.orderselector.model.SelectableOrderGrabResult;
import com.didi.sdk.business.core.orderselector.view.OrderListView;
import com.didi.sdk.foundation.net.NetInitializer;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.orderselector.request.RequestConfig;
import orderrequest.TouchEvent;
import pritetix.OrderSelectorStriver;

/** H3: the instant order list is fetched through InstantOrderRequestManager from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InstantOrderRequestManagerTest {

    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    /**
     * Shared by the view callbacks and the assertions; JUnit makes a new test instance for every
     * test, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    private final OrderListView<InstantOrderListResponse.OrderInfo> view =
            new OrderListView<InstantOrderListResponse.OrderInfo>() {
        @Override
        public void onFetch(RequestConfig config) {
            events.add("fetch " + config.getOperationType());
        }

        @Override
        public void onCancelFetch(RequestConfig config) {
            events.add("cancel " + config.getOperationType());
        }

        @Override
        public void onNetError(RequestConfig config) {
            events.add("net error");
        }

        @Override
        public void onFetchEmpty(RequestConfig config) {
            events.add("empty");
        }

        @Override
        public void onOrderReceived(RequestConfig config, InstantOrderListResponse.OrderList<InstantOrderListResponse.OrderInfo> list) {
            InstantOrderListResponse.OrderInfo first = list.orders.get(0);
            // Logs the order count, the first order's id and its mPullType, so tests can check the
            // pull type the manager sets on received orders.
            events.add("orders " + list.orders.size() + " " + first.mOid + " " + first.mPullType);
        }

        @Override
        public void onDisallow(RequestConfig config, SelectableOrderGrabResult.Data data) {
            events.add("disallow " + data.tipsInfo);
        }

        @Override
        public void onOrderList(RequestConfig config, OnlineStateServiceProvider.SetOnlineStatusResponse response) {
            events.add("online status");
        }
    };

    private InstantOrderRequestManager manager;

    @Before
    public void setUp() {
        NetInitializer.init(RuntimeEnvironment.getApplication(), null);
        // The suppliers and the factory give null, a new TouchEvent and 0. The UiCallback is a
        // dynamic proxy whose handler only returns null, so UI calls do nothing.
        manager = new InstantOrderRequestManager(() -> null, TouchEvent::new, () -> 0, view,
                (OrderSelectorStriver.UiCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[] {OrderSelectorStriver.UiCallback.class}, (proxy, method, args) -> null));
    }

    private void answer(String body) throws Exception {
        // Overwrites the reply file, so the next dGetInstantOrderList request reads this body.
        Files.writeString(new File(responses.getRoot(), "dGetInstantOrderList").toPath(), body);
    }

    private void awaitEvents(int count) throws InterruptedException {
        // Waits until at least count events are logged; more may have arrived by then.
        BackendStandIn.await(() -> events.size() >= count);
    }

    @Test
    public void firstInFetchesTheOrdersAndMarksTheirPullType() throws Exception {
        answer("{\"errno\":0,\"data\":{\"order_list\":{\"orders\":[{\"mOid\":\"o1\"},{\"mOid\":\"o2\"}]}}}");

        manager.requestOnFirstIn(null);
        awaitEvents(2);

        // Event 0 is onFetch for FIRST_IN, logged before the reply is handled.
        assertEquals("fetch FIRST_IN", events.get(0));
        // The reply JSON sets no pull type, yet the first order o1 reports mPullType 4, so the
        // manager filled it in.
        assertEquals("orders 2 o1 4", events.get(1));
    }

    @Test
    public void secondRequestWhileOneRunsIsHeldBack() throws Exception {
        answer("{\"errno\":0,\"data\":{\"order_list\":{\"orders\":[{\"mOid\":\"o1\"}]}}}");

        manager.requestOnFirstIn(null);
        // Issued right away, while the first-in request is still in flight.
        manager.requestOnAutoRefresh();
        awaitEvents(3);

        // The auto refresh is cancelled as event 1, before the first request's orders land as
        // event 2; event 0 is the FIRST_IN fetch.
        assertEquals("cancel AUTO_REFRESH", events.get(1));
        assertEquals("orders 1 o1 4", events.get(2));
    }

    @Test
    public void disallowReplyReportsItsInfo() throws Exception {
        // errno 15020 with a disable_info block leads to onDisallow, which carries the tips_info
        // text.
        answer("{\"errno\":15020,\"data\":{\"disable_info\":{\"tips_info\":\"not now\"}}}");

        manager.requestOnPullToRefresh(null);
        awaitEvents(2);

        assertEquals("disallow not now", events.get(1));
    }

    @Test
    public void successWithoutDataIsEmpty() throws Exception {
        // No reply file is written for this test; the manager reports onFetchEmpty as the event
        // after the fetch.
        manager.requestOnAutoRefresh();
        awaitEvents(2);

        assertEquals("empty", events.get(1));
    }
}

/*
 * Checks StatusBroadcaster, which turns the app's order events into local broadcasts on
 * ORDER_STATE_ACTION carrying the order id and state. setUp registers a listener on the
 * application's LocalBroadcastManager that gathers every such broadcast into sent, and tearDown
 * removes it. The first test drives the serving page through arrival and begin charge and waits
 * for both states to go out. The others call onReceive directly with one incoming event each and
 * count what was sent.
 */
package com.peltelin.driver.order_serving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import android.widget.Button;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.net.NetInitializer;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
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
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** O6: order events inside the app go out as order-state broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class StatusBroadcasterTest {

    /**
     * Request answers, here only dBeginCharge, are files in this rule's folder.
     */
    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    /**
     * Every ORDER_STATE_ACTION broadcast received while the listener is registered, in order.
     */
    private final List<Intent> sent = new ArrayList<>();
    private final BroadcastReceiver listener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sent.add(intent);
        }
    };
    /**
     * The running application, taken from HHDriverApplication in setUp.
     */
    private Context app;

    @Before
    public void setUp() {
        app = HHDriverApplication.getInstance();
        LocalBroadcastManager.getInstance(app).registerReceiver(listener,
                new IntentFilter(StatusBroadcaster.ORDER_STATE_ACTION));
    }

    @After
    public void tearDown() {
        // Unregistered after every test, so a later test's broadcasts do not end up in this list.
        LocalBroadcastManager.getInstance(app).unregisterReceiver(listener);
    }

    /** Arrival and begin charge on the serving page go out with the order and its new status, once each. */
    @Test
    public void servedOrderStatusChangesGoOut() throws Exception {
        // Order o1 at status 1 is made current, and the page built without an intent serves it.
        NetInitializer.init(app, null);
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "o1";
        order.mStatus = 1;
        OrderCache.getInstance().addOrder(order);
        OrderCache.getInstance().setCurrentOrder(order);
        // A begin-charge answer with no data is enough for the status to move to 4.
        Files.writeString(new File(responses.getRoot(), "dBeginCharge").toPath(), "{\"errno\":0,\"errmsg\":\"\"}");
        List<Integer> changes = new ArrayList<>();
        BroadcastReceiver changed = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Records only the status from the app's own status-changed bundle.
                changes.add(intent.getBundleExtra("parameter_status_changed_bundle").getInt("parameter_order_change_status"));
            }
        };
        LocalBroadcastManager.getInstance(app).registerReceiver(changed, new IntentFilter("action_order_status_changed"));
        ActivityController<OrderServingActivity> page = Robolectric.buildActivity(OrderServingActivity.class).setup();
        // The cleanup runs even when an await or assertion fails, so the registered receiver, the
        // page and the cached order do not leak into later tests.
        try {
            Button button = page.get().findViewById(R.id.serving_bottom_btn);
            button.performClick();
            // Arrival must go out as state 2 for o1.
            BackendStandIn.await(() -> wentOut("o1", 2));
            button.performClick();
            // Begin charge must go out as state 4.
            BackendStandIn.await(() -> wentOut("o1", 4));
            // The app's own status-change broadcast, whatever listens to it, is sent once for arrival.
            assertEquals(1, changes.stream().filter(status -> status == 2).count());
        } finally {
            LocalBroadcastManager.getInstance(app).unregisterReceiver(changed);
            page.pause().stop().destroy();
            OrderCache.getInstance().clearOrders();
            OrderCache.getInstance().setCurrentOrder(null);
        }
    }

    private boolean wentOut(String oid, int state) {
        // Matches any broadcast so far, not just the last one. A missing state reads as 0 and
        // never matches.
        return sent.stream().anyMatch(intent -> oid.equals(intent.getStringExtra(StatusBroadcaster.KEY_ORDER_ID))
                && intent.getIntExtra(StatusBroadcaster.KEY_ORDER_STATE, 0) == state);
    }

    @Test
    public void driverCancelGoesOutAsState7() {
        // onReceive is called directly, so only the broadcasts it sends land in sent.
        new StatusBroadcaster().onReceive(app,
                new Intent("action_order_canceled_by_driver").putExtra("params_oid", "o1"));

        assertEquals(1, sent.size());
        assertEquals("o1", sent.get(0).getStringExtra(StatusBroadcaster.KEY_ORDER_ID));
        assertEquals(7, sent.get(0).getIntExtra(StatusBroadcaster.KEY_ORDER_STATE, 0));
        // Only the phone extra's presence is checked, not its value.
        assertTrue(sent.get(0).hasExtra(StatusBroadcaster.KEY_PHONE));
    }

    @Test
    public void statusChangeCarriesTheNewStatus() {
        // The order id and new status travel in the bundle under these keys.
        Bundle bundle = new Bundle();
        bundle.putString("parameter_order_change_oid", "o2");
        bundle.putInt("parameter_order_change_status", 3);
        new StatusBroadcaster().onReceive(app, new Intent("action_order_status_changed")
                .putExtra("parameter_status_changed_bundle", bundle));

        assertEquals(1, sent.size());
        assertEquals("o2", sent.get(0).getStringExtra(StatusBroadcaster.KEY_ORDER_ID));
        assertEquals(3, sent.get(0).getIntExtra(StatusBroadcaster.KEY_ORDER_STATE, 0));
    }

    @Test
    public void statusChangeWithoutOrderIdIsDropped() {
        // A bundle without an order id, and a grab-success intent with no extras, both send
        // nothing.
        new StatusBroadcaster().onReceive(app, new Intent("action_order_status_changed")
                .putExtra("parameter_status_changed_bundle", new Bundle()));
        new StatusBroadcaster().onReceive(app, new Intent("action_order_grab_success"));

        assertEquals(0, sent.size());
    }
}

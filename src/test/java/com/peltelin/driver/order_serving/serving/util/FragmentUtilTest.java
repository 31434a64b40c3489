/*
 * Checks that ending the charge on the serving page puts the bill fragment on top, carrying the
 * fee text from the backend answer. The test puts one order into the shared OrderCache, writes the
 * dEndCharge answer into this test's responses folder and builds OrderServingActivity with
 * Robolectric. It then calls FragmentUtil.showChargeEnd and waits for the bill to appear.
 * OrderCache is a singleton that outlives the test, so tearDown empties it after destroying the
 * page.
 */
package com.peltelin.driver.order_serving.serving.util;

import static com.peltelin.driver.standin.BackendStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.didi.sdk.foundation.net.NetInitializer;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.orderbill.OrderBillFragment;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

/** O1: ending the charge from the serving page opens the bill over it. */
@RunWith(RobolectricTestRunner.class)
public class FragmentUtilTest {

    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    /**
     * Kept in a field so tearDown can run the page through pause, stop and destroy.
     */
    private ActivityController<OrderServingActivity> page;

    @After
    public void tearDown() {
        page.pause().stop().destroy();
        OrderCache.getInstance().clearOrders();
        OrderCache.getInstance().setCurrentOrder(null);
    }

    @Test
    public void chargeEndShowsTheBill() throws Exception {
        // The network layer is initialised before the page is built, so it exists when the
        // end-charge request goes out.
        NetInitializer.init(RuntimeEnvironment.getApplication(), null);
        // The file name is the request path the server matches. This file answers the end-charge
        // request, and its fee_text of 12.50 is what the final assertion expects.
        Files.writeString(new File(responses.getRoot(), "dEndCharge").toPath(),
                "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"total_fee\":1250,\"fee_text\":\"12.50\"}}");
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "o1";
        order.mStatus = 4;
        // The order is both added to the cache and made current before the page is built; tearDown
        // undoes both.
        OrderCache.getInstance().addOrder(order);
        OrderCache.getInstance().setCurrentOrder(order);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderServingActivity.class);
        page = Robolectric.buildActivity(OrderServingActivity.class, intent).setup();
        OrderServingActivity activity = page.get();
        // A baseline taken before the charge ends: the go-pick view is not showing.
        assertFalse(FragmentUtil.isGoPickShowing(activity));

        FragmentUtil.showChargeEnd(activity, order);
        // The bill appears only after the request is answered, so await runs the main looper until
        // the bill fragment is on top, failing after 10 s.
        await(() -> FragmentUtil.getTopFragment(activity) instanceof OrderBillFragment);

        assertEquals("12.50", FragmentUtil.getTopFragment(activity).getArguments().getString("params_fee_text"));
    }
}

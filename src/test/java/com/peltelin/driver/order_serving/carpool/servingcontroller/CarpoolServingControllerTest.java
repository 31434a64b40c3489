package com.peltelin.driver.order_serving.carpool.servingcontroller;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Button;

import com.didi.sdk.foundation.net.NetInitializer;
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

import java.io.File;
import java.nio.file.Files;

/** O2: a carpool trip is served in the order of the backend's route plan. */
@RunWith(RobolectricTestRunner.class)
public class CarpoolServingControllerTest {

    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    @Before
    public void setUp() {
        NetInitializer.init(RuntimeEnvironment.getApplication(), null);
        OrderCache.getInstance().addOrder(carpoolOrder("o1", 1));
        OrderCache.getInstance().addOrder(carpoolOrder("o2", 2));
        OrderCache.getInstance().setCurrentOrder(OrderCache.getInstance().getOrder("o1"));
    }

    private ActivityController<OrderServingActivity> page;

    @After
    public void tearDown() {
        page.pause().stop().destroy();
        OrderCache.getInstance().clearOrders();
        OrderCache.getInstance().setCurrentOrder(null);
    }

    @Test
    public void routePlanSwitchesToItsFirstOrder() throws Exception {
        Files.writeString(new File(responses.getRoot(), "dQueryRoutePlan").toPath(),
                "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"route_plan_list\":[{\"oid\":\"o2\"},{\"oid\":\"o1\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderServingActivity.class);
        page = Robolectric.buildActivity(OrderServingActivity.class, intent).setup();
        OrderServingActivity activity = page.get();

        BackendStandIn.await(() -> "o2".equals(OrderCache.getInstance().getCurrentOrder().mOrderId));

        // o2 waits for its passenger, so the page's action is now begin charge for o2.
        ((Button) activity.findViewById(R.id.serving_bottom_btn)).performClick();
        BackendStandIn.await(() -> OrderCache.getInstance().getOrder("o2").mStatus == 4);
        assertEquals(1, OrderCache.getInstance().getOrder("o1").mStatus);
    }

    private static NOrderInfo carpoolOrder(String oid, int status) {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = oid;
        order.mStatus = status;
        order.mTravelId = "t1";
        order.mIsCarpool = 1;
        return order;
    }
}

/*
 * Checks the pending-order banner across one launch and two later running-order checks, answered
 * from files for dGetRunningOrder and dGetOrderDetail. The launch finds order o9 and caches it. A
 * home page built while the check fails still shows the banner, and a tap opens the serving page
 * for o9; once the check returns no order, restarting the page hides the banner. The teardown
 * finishes every activity, starts a new activity stack and clears the pending order, the order
 * cache and the banner's shown value, since all of these outlive a test.
 */
package com.peltelin.driver.home.banner;

import static com.peltelin.driver.standin.BackendStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.Launcher;
import com.peltelin.driver.R;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.util.PendingOrderUtil;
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

/** H1: the result of a running-order check reaches the home's pending-order banner. */
@RunWith(RobolectricTestRunner.class)
public class HomeBannerPendingOrderReceiverTest {

    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    @After
    public void tearDown() {
        BaseRawActivity.finishAllActivities();
        Launcher.newActivityStack();
        PendingOrderUtil.clearPendingOrder();
        OrderCache.getInstance().clearOrders();
        OrderCache.getInstance().setCurrentOrder(null);
        HomeBanner.pendingOrderShown.setValue(null);
    }

    /** A failed check offers the order an earlier check found; a check finding none hides it. */
    @Test
    public void failedCheckKeepsTheFoundOrderOnTheBanner() throws Exception {
        // Finished first so that no activity left from earlier takes part in this launch.
        BaseRawActivity.finishAllActivities();
        write("dGetRunningOrder", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"oid\":\"o9\",\"travel_id\":\"t9\"}}");
        write("dGetOrderDetail", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"oid\":\"o9\",\"status\":4}}");
        Launcher.launch();
        // The launch's check and detail request must have put o9 in the cache before the failing
        // answer is written.
        await(() -> OrderCache.getInstance().getOrder("o9") != null);
        // Drains every activity the launch started, so the next started activity read below is the
        // one the banner tap opens.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }

        // The next check fails with errno 500, so the banner must fall back on the order found
        // earlier.
        write("dGetRunningOrder", "{\"errno\":500,\"errmsg\":\"busy\"}");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The banner is the third child of the root view of the fragment in main_container;
        // changing that child order breaks this lookup.
        View banner = ((ViewGroup) ((FragmentActivity) home.get()).getSupportFragmentManager()
                .findFragmentById(R.id.main_container).requireView()).getChildAt(2);
        await(() -> banner.getVisibility() == View.VISIBLE);
        banner.performClick();
        // The start triggered by the tap may come later, so peek waits without taking it from the
        // queue; the get below takes it.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent serving = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderServingActivity.class.getName(), serving.getComponent().getClassName());
        assertEquals("o9", serving.getStringExtra(OrderServingActivity.PARAMS_OID));

        write("dGetRunningOrder", "{\"errno\":0,\"errmsg\":\"\",\"data\":{}}");
        // stop and then restart bring the page back, which runs a new check, now answered with
        // empty data.
        home.stop().restart();
        await(() -> banner.getVisibility() == View.GONE);
    }

    private void write(String name, String content) throws Exception {
        Files.writeString(new File(responses.getRoot(), name).toPath(), content);
    }
}

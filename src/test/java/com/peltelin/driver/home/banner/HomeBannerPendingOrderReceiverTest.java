package com.peltelin.driver.home.banner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.peltelin.driver.order_serving.serving.util.PendingOrderUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** H1: the result of a running-order check reaches the home's pending-order banner. */
@RunWith(RobolectricTestRunner.class)
public class HomeBannerPendingOrderReceiverTest {

    @After
    public void tearDown() {
        PendingOrderUtil.clearPendingOrder();
        HomeBanner.pendingOrderShown.setValue(null);
    }

    private static void receive(int result) {
        Intent intent = new Intent("action_running_order_result").putExtra("param_running_order_result", result);
        new HomeBannerPendingOrderReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A found order resumes into its serving page, so only a check without one has the banner checked. */
    @Test
    public void checkWithoutAnOrderHidesTheBanner() {
        receive(0);
        assertEquals(Boolean.FALSE, HomeBanner.pendingOrderShown.getValue());

        PendingOrderUtil.pendingOrderId = "o9";
        receive(1);
        assertEquals(Boolean.FALSE, HomeBanner.pendingOrderShown.getValue());
    }
}

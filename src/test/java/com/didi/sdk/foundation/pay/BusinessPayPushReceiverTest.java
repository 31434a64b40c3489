/*
 * Sends DriverMsgPayReq pay pushes through the push link's TPushService delegate. It records what
 * PayServiceProviderImpl's listeners are told, as orderId:success:message strings. setUp starts
 * push and adds the listener. tearDown removes the listener, stops push and clears OrderCache, so
 * an order cached in one test does not change the next. The tests set apart orders held in
 * OrderCache, reported once, from uncached ones, reported on every push.
 */
package com.didi.sdk.foundation.pay;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.business.api.PayService;
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.tpush.TPushService;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.push.PushManager;
import okio.ByteString;

/** Job Y1: a pay push from the push link tells the pay listeners that the order was paid. */
@RunWith(RobolectricTestRunner.class)
public class BusinessPayPushReceiverTest {
    private final List<String> paid = new ArrayList<>();
    /**
     * Each report becomes one string, for example o1:true followed by the message.
     */
    private final PayService.Listener listener = (orderId, success, message) -> paid.add(orderId + ":" + success + ":" + message);

    @Before
    public void setUp() {
        DiPushCenter.INSTANCE.initialize(RuntimeEnvironment.getApplication());
        PushManager.getInstance().startPush();
        PayServiceProviderImpl.listeners.add(listener);
    }

    @After
    public void tearDown() {
        PayServiceProviderImpl.listeners.remove(listener);
        PushManager.getInstance().stopPush();
        OrderCache.getInstance().clearOrders();
    }

    @Test
    public void payPushOfACachedOrderIsReportedOnce() {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "o1";
        // Caching the order first is what limits the reports to one: the second push of o1 adds
        // nothing.
        OrderCache.getInstance().addOrder(order);

        deliver("o1");
        deliver("o1");

        assertEquals(1, paid.size());
        // success is true and the message is the fixed text expected for a paid order.
        assertEquals("o1:true:乘客已支付", paid.get(0));
    }

    @Test
    public void repeatedPushOfAnUncachedOrderIsReportedAgainAndEmptyOidIsDropped() {
        deliver("o2");
        deliver("o2");
        // The empty oid is dropped, so these three pushes give two reports, both for o2.
        deliver("");

        assertEquals(2, paid.size());
    }

    private static void deliver(String oid) {
        // The pay request is encoded as the payload of a PushMsg typed as a driver pay request,
        // then handed to the delegate as an app push message.
        byte[] payload = new DriverMsgPayReq.Builder().oid(oid).build().toByteArray();
        byte[] data = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeDriverMsgPayReq.getValue())
                .payload(ByteString.of(payload)).build().toByteArray();
        ((TPushService) PushManager.getInstance().delegate).deliver(MsgType.kMsgTypeAppPushMessageReq.getValue(), data);
    }
}

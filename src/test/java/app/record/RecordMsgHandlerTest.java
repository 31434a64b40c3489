/*
 * Checks that a record-status push sets the record flag on the cached order whose id it names, and
 * on no other order. One path sends JSON through HhDmcDiPushListenerInner's dispatchData. The
 * other calls RecordMsgHandler.onReceived directly with messages that lack an order id or data.
 * Orders are put into the shared OrderCache by a helper and cleared after each test.
 */
package app.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.didi.sdk.foundation.push.didi.listener.HhDmcDiPushListenerInner;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** V4: a record-status push stores the driver audio status on its order. */
@RunWith(RobolectricTestRunner.class)
public class RecordMsgHandlerTest {

    @After
    public void tearDown() {
        // OrderCache is a singleton, so orders added by one test are removed before the next test
        // runs.
        OrderCache.getInstance().clearOrders();
    }

    /**
     * Builds an order with only its id set and registers it in the cache, where the handler looks
     * orders up.
     */
    private static NOrderInfo order(String oid) {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = oid;
        OrderCache.getInstance().addOrder(order);
        return order;
    }

    @Test
    public void recordPushReachesTheOrder() throws Exception {
        NOrderInfo order = order("o1");
        NOrderInfo other = order("o2");
        HhDmcDiPushListenerInner dmc = new HhDmcDiPushListenerInner();
        JSONObject push = new JSONObject("{\"type\":90001,\"data\":{\"orderId\":\"o1\",\"driver_audio_status\":1}}");

        // The push is re-sent every 20 ms for up to 10 s until the order gets its record info. If
        // it never does, reading flag below throws a NullPointerException.
        long end = System.currentTimeMillis() + 10_000;
        while (order.mRecordInfo == null && System.currentTimeMillis() < end) {
            dmc.dispatchData(push);
            Thread.sleep(20);
        }
        assertEquals(RecordMsgHandler.STATUS_ON, order.mRecordInfo.flag);
        // Order o2 is cached too but is not named by the push, so its record info must stay null.
        assertNull(other.mRecordInfo);

        // Once the push has reached the handler, a single dispatch with status 0 is checked at
        // once, with no retry loop.
        dmc.dispatchData(new JSONObject("{\"type\":90001,\"data\":{\"orderId\":\"o1\",\"driver_audio_status\":0}}"));
        assertEquals(RecordMsgHandler.STATUS_OFF, order.mRecordInfo.flag);
    }

    @Test
    public void pushWithoutOrderIdChangesNothing() throws Throwable {
        NOrderInfo order = order("o3");
        RecordMsgHandler handler = new RecordMsgHandler();
        // Calls the handler directly, bypassing dispatch: the first message has data without
        // orderId, the second has no data. Neither may touch the cached order.
        handler.onReceived(new message.DmcMessage<>(new JSONObject("{\"type\":90001,\"data\":{\"driver_audio_status\":1}}"), handler));
        handler.onReceived(new message.DmcMessage<>(new JSONObject("{\"type\":90001}"), handler));
        assertNull(order.mRecordInfo);
    }
}

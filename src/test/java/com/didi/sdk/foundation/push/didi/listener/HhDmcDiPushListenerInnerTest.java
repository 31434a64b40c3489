/*
 * Drives unify-kind DMC pushes through PushManager's TPushService delegate and checks that each
 * type reaches its own receiver. Record pushes update the matching cached order, serving pushes
 * leave log lines, and an arrival-intercept result opens a dialog over the launched activity.
 * Orders live in the shared OrderCache, so tearDown clears it along with stopping the push link
 * that setUp started. Results arrive asynchronously, so each check goes through
 * BackendStandIn.await with the delivery placed inside the condition.
 */
package com.didi.sdk.foundation.push.didi.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.tpush.TPushService;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.Launcher;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.push.PushManager;
import okio.ByteString;

/** A DMC push from the push link reaches the listeners of its own type, the app's registered ones. */
@RunWith(RobolectricTestRunner.class)
public class HhDmcDiPushListenerInnerTest {

    @Before
    public void setUp() {
        PushManager.getInstance().startPush();
    }

    @After
    public void tearDown() {
        PushManager.getInstance().stopPush();
        OrderCache.getInstance().clearOrders();
    }

    /**
     * Creates an order with the given id and adds it to OrderCache; the returned object is the
     * cached one, so the test sees any change a handler makes to it.
     */
    private static NOrderInfo order(String oid) {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = oid;
        OrderCache.getInstance().addOrder(order);
        return order;
    }

    /**
     * Every push in this class is of the unify kind; only the type inside the JSON differs.
     */
    private static void deliver(String json) {
        byte[] bytes = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeUnifyReq.getValue())
                .payload(ByteString.encodeUtf8(json)).build().toByteArray();
        ((TPushService) PushManager.getInstance().delegate).deliver(MsgType.kMsgTypeAppPushMessageReq.getValue(), bytes);
    }

    @Test
    public void recordPushReachesOnlyTheRecordHandler() throws Exception {
        NOrderInfo recorded = order("oG");
        NOrderInfo other = order("oR");

        // The push is sent inside the condition, so each evaluation sends it again until oG
        // carries record info.
        BackendStandIn.await(() -> {
            deliver("{\"type\":90001,\"data\":{\"orderId\":\"oG\",\"driver_audio_status\":1}}");
            return recorded.mRecordInfo != null;
        });
        // Type 55555 for order oR is delivered once, after oG is recorded; oR's mRecordInfo
        // staying null shows that this type does not reach the record handler.
        deliver("{\"type\":55555,\"data\":{\"orderId\":\"oR\",\"driver_audio_status\":1}}");

        // driver_audio_status 1 in the payload shows up as flag 1.
        assertEquals(1, recorded.mRecordInfo.flag);
        assertNull(other.mRecordInfo);
    }

    /** The arrival-intercept result (991008) is logged with its payload; a no-location push (991005) is tracked. */
    @Test
    public void servingPushesReachTheirReceivers() throws Exception {
        BackendStandIn.await(() -> {
            deliver("{\"type\":991008,\"data\":{\"oid\":\"o8\",\"status\":1}}");
            // Matches only the end of the message, which is the payload's toString, so any text
            // before "data =" is ignored.
            return ShadowLog.getLogsForTag("CommonDialogDmcMsgReceiver -> ").stream().anyMatch(log ->
                    log.msg.endsWith("data = CommonDialogDmcResultMsg{oid=o8, status=1}"));
        });
        BackendStandIn.await(() -> {
            deliver("{\"type\":991005,\"data\":{\"oid\":\"o5\",\"order_status\":2}}");
            // The tracked event name must start the message, and oid=o5 must appear somewhere in
            // it.
            return ShadowLog.getLogsForTag("TrackApi").stream().anyMatch(log ->
                    log.msg.startsWith("event hh_tech_serving_no_location_push_resp_ck") && log.msg.contains("oid=o5"));
        });
    }

    /** The arrival-intercept result (991008) of the current order shows its notice over the app's top page. */
    @Test
    public void arrivalInterceptPushShowsItsNoticeOverTheTopPage() throws Exception {
        // The activity must be running before delivery, since the notice is expected in its
        // fragment manager under the tag "DialogServiceProvider".
        Activity home = Launcher.launch();
        NOrderInfo current = order("o9");
        // Marks the order for arrival intercept and makes it current; the push's oid o9 must match
        // this order.
        current.mArrivedIntercept = 1;
        OrderCache.getInstance().setCurrentOrder(current);

        BackendStandIn.await(() -> {
            // The json field is a JSON string nested inside the data object, hence the doubled
            // escapes; its content becomes the dialog's message text.
            deliver("{\"type\":991008,\"data\":{\"oid\":\"o9\",\"status\":1,"
                    + "\"json\":\"{\\\"title\\\":\\\"Wait here\\\",\\\"content\\\":\\\"The passenger is coming\\\"}\"}}");
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog notice = ShadowDialog.getLatestDialog();
        assertNotNull(((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("DialogServiceProvider"));
        assertEquals("The passenger is coming", ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        // Finishes the activity and clears the current order by hand, because tearDown only clears
        // the order list.
        home.finish();
        OrderCache.getInstance().setCurrentOrder(null);
    }
}

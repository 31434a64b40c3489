/*
 * Exercises DiPushCenter end to end under Robolectric. setUp logs a user in, initializes and
 * starts the push center, and waits for it to connect. Each test then feeds push frames straight
 * into PushManager's TPushService delegate and checks what reached the listeners or the HomeMsgDb
 * store. Both listeners append to the shared received list, so the tests compare its exact
 * contents and order. tearDown unregisters the listeners, destroys the center and logs out, so the
 * next setUp starts from a fresh connection.
 */
package com.didi.sdk.foundation.push.didi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.core.msg.db.HomeMsgDb;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.tpush.TPushService;
import com.didi.unifylogin.store.LoginStore;
import com.peltelin.driver.standin.BackendStandIn;

import org.jetbrains.annotations.NotNull;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.push.PushManager;
import message.DmcMessage;
import message.PushMessage;
import okio.ByteString;
import push.DmcPushListener;
import push.PushListener;

/** H6: DiPushCenter connects to the push server and dispatches what it delivers to the registered listeners. */
@RunWith(RobolectricTestRunner.class)
public class DiPushCenterTest {

    /**
     * Payload type that both listeners decode the push's data object into; only oid is read.
     */
    public static class Order {
        public String oid;
    }

    /**
     * Filled in delivery order by both listeners, and fresh for each test because JUnit builds a
     * new instance per test method.
     */
    private final List<String> received = new ArrayList<>();

    /**
     * Hears only message type 1001, which arrives in a unify push frame; its entries look like
     * "dmc 1001 o1".
     */
    private final DmcPushListener<Order> dmcListener = new DmcPushListener<Order>() {
        @NotNull
        @Override
        public int[] getTargetMsgTypes() {
            return new int[]{1001};
        }

        @Override
        public void onReceived(@NotNull DmcMessage<Order> message) {
            received.add("dmc " + message.getMsgType() + " " + message.getPayload().oid);
        }
    };

    /**
     * Hears only type 2002; its entries carry no type, for example "common o2".
     */
    private final PushListener<Order> commonListener = new PushListener<Order>() {
        @Override
        public int[] getTargetMsgTypes() {
            return new int[]{2002};
        }

        @Override
        public void onReceived(PushMessage<Order> message) {
            received.add("common " + message.getPayload().oid);
        }
    };

    @Before
    public void setUp() throws Exception {
        // Login info is set before initialize and startPush; the uid "42" is what the marketing
        // test later expects on the saved row.
        LoginStore.getInstance().setPhoneNumber("13800000000");
        LoginStore.getInstance().saveLoginInfo("ticket", "42", 0L, 0);
        DiPushCenter.INSTANCE.initialize(RuntimeEnvironment.getApplication());
        DiPushCenter.INSTANCE.startPush(false);
        // Polls up to 100 times at 20 ms, about two seconds, and does not fail on timeout; the
        // first test asserts isConnected itself.
        for (int i = 0; i < 100 && !DiPushCenter.INSTANCE.isConnected(); i++) {
            Thread.sleep(20);
        }
    }

    @After
    public void tearDown() {
        DiPushCenter.INSTANCE.unregisterDmcListener(dmcListener);
        DiPushCenter.INSTANCE.unregisterCommonListener(commonListener);
        DiPushCenter.INSTANCE.destroy();
        BusinessEnv.getInstance().logout(null);
    }

    /**
     * Builds a PushMsg whose type selects the push kind and whose payload is the UTF-8 JSON, then
     * hands the encoded bytes to the delegate as an app push message request; the cast relies on
     * the delegate being a TPushService here.
     */
    private static void deliver(PushMessageType type, String json) {
        byte[] bytes = new PushMsg.Builder().type(type.getValue())
                .payload(ByteString.of(json.getBytes(StandardCharsets.UTF_8))).build().toByteArray();
        ((TPushService) PushManager.getInstance().delegate).deliver(MsgType.kMsgTypeAppPushMessageReq.getValue(), bytes);
    }

    @Test
    public void deliveredPushReachesRegisteredListeners() {
        assertTrue(DiPushCenter.INSTANCE.isConnected());
        DiPushCenter.INSTANCE.registerDmcListener(dmcListener);
        DiPushCenter.INSTANCE.registerCommonListener(commonListener);

        // The asserts follow without any waiting, so the test relies on these deliveries reaching
        // the listeners before deliver returns.
        deliver(PushMessageType.kPushMessageTypeUnifyReq, "{\"type\":1001,\"data\":{\"oid\":\"o1\"}}");
        deliver(PushMessageType.kPushMessageTypeHhCommonReq, "{\"type\":2002,\"data\":{\"oid\":\"o2\"}}");
        // Type 3003 matches neither listener, so received must stay at two entries.
        deliver(PushMessageType.kPushMessageTypeHhCommonReq, "{\"type\":3003,\"data\":{\"oid\":\"o3\"}}");

        assertEquals(2, received.size());
        assertEquals("dmc 1001 o1", received.get(0));
        assertEquals("common o2", received.get(1));
    }

    @Test
    public void unregisteredListenerHearsNothing() {
        DiPushCenter.INSTANCE.registerDmcListener(dmcListener);
        // Registering and then unregistering before delivery shows that removal really detaches
        // the listener, not just that nothing was ever registered.
        DiPushCenter.INSTANCE.unregisterDmcListener(dmcListener);

        deliver(PushMessageType.kPushMessageTypeUnifyReq, "{\"type\":1001,\"data\":{\"oid\":\"o1\"}}");

        assertTrue(received.isEmpty());
    }

    @Test
    public void marketingPushIsSavedAsHomeMessage() throws Exception {
        // deliver does not wait for the save, so the loop allows about one second for it, sleeping
        // 20 ms and idling the main looper on each of 50 turns.
        deliver(PushMessageType.kPushMessageTypeMarketingMsgReq, "{\"msg_id\":\"mk1\",\"msg_type\":2,\"text\":\"offer\"}");
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(HomeMsgDb.findById("mk1"));
        // The saved row carries the uid from the login made in setUp.
        assertEquals("42", HomeMsgDb.findById("mk1").mUid);
    }

    /** A marketing push that makes m1 disappear takes m1 down and is not saved itself. */
    @Test
    public void disappearPushTakesDownItsTarget() throws Exception {
        // Waits until m1 is stored before sending the disappear push, so the takedown has a row to
        // remove.
        deliver(PushMessageType.kPushMessageTypeMarketingMsgReq, "{\"msg_id\":\"m1\",\"msg_type\":2,\"text\":\"offer\"}");
        BackendStandIn.await(() -> HomeMsgDb.findById("m1") != null);

        deliver(PushMessageType.kPushMessageTypeMarketingMsgReq, "{\"msg_id\":\"d1\",\"msg_type\":2,"
                + "\"disappear_strategy\":{\"disappear_type\":1,\"disappear_msg_id\":\"m1\"}}");
        // disappear_type 1 with disappear_msg_id m1 names the target; the test waits until m1 is
        // gone and then checks that d1 itself was never stored.
        BackendStandIn.await(() -> HomeMsgDb.findById("m1") == null);

        assertNull(HomeMsgDb.findById("d1"));
    }
}

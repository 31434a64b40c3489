/*
 * Checks MessageCenter subscriptions against pushes fed into PushManager's TPushService delegate.
 * A subscription hears only messages whose PushMsg type equals a topic in its event type's
 * MessageInfo, and it stops hearing them after unsubscribe or once its lifecycle owner is
 * destroyed. setUp points host.msggate at BackendStandIn's address before network init and login,
 * then initializes, connects and starts the push link; tearDown undoes the subscription, the push
 * link and the login.
 */
package com.didi.sdk.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.foundation.net.NetInitializer;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.messagecenter.model.PushMessage;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.tpush.TPushService;
import com.didi.unifylogin.store.LoginStore;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.push.PushManager;
import okio.ByteString;
import reader.MessageInfo;
import subscribe.EventCallback;

/** H6: a MessageCenter subscription hears the messages of its topic that the push server delivers. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    /**
     * Topic 7001 on the tpush channel; oid is filled from the pushed JSON.
     */
    @MessageInfo(topics = {"7001"}, channel = "tpush")
    public static class OrderNotice extends PushMessage {
        public String oid;
    }

    /** Kept alive on the push link, but with no topic to hear. */
    @MessageInfo(channel = "tpush", priority = 1)
    public static class TopiclessNotice extends PushMessage {
    }

    private final List<String> received = new ArrayList<>();
    /**
     * One callback shared by all the tests; it keeps only the oid.
     */
    private final EventCallback<OrderNotice> callback = event -> received.add(event.oid);

    @Before
    public void setUp() throws Exception {
        // Set before NetInitializer.init, so the network layer starts with this host.
        System.setProperty("host.msggate", BackendStandIn.start());
        NetInitializer.init(RuntimeEnvironment.getApplication(), null);
        LoginStore.getInstance().setPhoneNumber("13800000000");
        LoginStore.getInstance().saveLoginInfo("ticket", "42", 0L, 0);
        MessageCenter.init(RuntimeEnvironment.getApplication());
        MessageCenter.connect(RuntimeEnvironment.getApplication());
        MessageCenter.startPush2();
    }

    @After
    public void tearDown() {
        MessageCenter.unsubscribe(this);
        MessageCenter.stopPush2();
        BusinessEnv.getInstance().logout(null);
    }

    /**
     * The topic goes straight into the PushMsg type, and that type is what a subscription's topic
     * is matched against.
     */
    private static void push(int topic, String json) {
        byte[] bytes = new PushMsg.Builder().type(topic)
                .payload(ByteString.of(json.getBytes(StandardCharsets.UTF_8))).build().toByteArray();
        ((TPushService) PushManager.getInstance().delegate).deliver(MsgType.kMsgTypeAppPushMessageReq.getValue(), bytes);
    }

    @Test
    public void subscriptionHearsPushOfItsTopic() {
        // The connection is expected to be up straight after setUp, with no wait.
        assertTrue(MessageCenter.isConnected2());
        MessageCenter.subscribe(this).withEventType(OrderNotice.class).register(callback);

        push(7001, "{\"oid\":\"o1\"}");
        // 7002 is not a topic of OrderNotice, so only o1 is heard.
        push(7002, "{\"oid\":\"o2\"}");

        assertEquals(1, received.size());
        assertEquals("o1", received.get(0));
    }

    @Test
    public void unsubscribedHearsNothing() {
        MessageCenter.subscribe(this).withEventType(OrderNotice.class).register(callback);
        MessageCenter.unsubscribe(this);

        push(7001, "{\"oid\":\"o1\"}");

        assertTrue(received.isEmpty());
    }

    @Test
    public void destroyedOwnerHearsNothing() {
        LifecycleOwner owner = new LifecycleOwner() {
            private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                return lifecycle;
            }
        };
        ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.RESUMED);
        // The owner is RESUMED first, so the subscription is active when o1 arrives.
        MessageCenter.subscribeToOwner(owner).withEventType(OrderNotice.class).register(callback);
        push(7001, "{\"oid\":\"o1\"}");

        ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.DESTROYED);
        // After DESTROYED the subscription is dropped with no explicit unsubscribe, so o2 is not
        // heard.
        push(7001, "{\"oid\":\"o2\"}");

        assertEquals(1, received.size());
        assertEquals("o1", received.get(0));
    }

    @Test
    public void keptAliveTypeWithoutTopicIsNotSubscribed() {
        // Uses a private registry, not MessageCenter's, so the check covers only what the builder
        // registers.
        SubscriberRegistry registry = new SubscriberRegistry();
        new SubscriptionBuilder(this, registry).withEventType(TopiclessNotice.class).register(callback);

        // TopiclessNotice lists no topics in its MessageInfo, so register leaves the subscriber
        // out of the registry.
        assertFalse(registry.isRegistered(this));
    }
}

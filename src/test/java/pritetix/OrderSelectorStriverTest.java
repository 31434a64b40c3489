/*
 * Runs OrderSelectorStriver.beginStrive with a StriveRequester that posts a fixed JSON grab reply
 * to the main looper. A UiCallback records every callback as a string, and the test waits until
 * enough entries have arrived. Status polls made after a waiting reply are answered from files in
 * the responses rule's folder. The order cache is a shared singleton: one test fills it ahead of
 * time to force a refusal, and tearDown empties it so no order carries over.
 */
package pritetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.didi.sdk.business.api.OnlineStateServiceProvider;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.orderselector.model.SelectableOrderGrabResult;
import com.didi.sdk.foundation.net.NetInitializer;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.orderselector.request.RequestConfig;
import app.orderselector.request.RequestPolicy;

/** H3: grabbing a selectable order through OrderSelectorStriver; the grab reply comes from the requester, polls from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderSelectorStriverTest {

    /**
     * Gives each test a fresh folder whose files, named after a request such as dGetStriveStatus,
     * hold the backend reply.
     */
    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    /**
     * Filled by the callbacks in the order they fire.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Holds "oid pushToken" for each grab that actually reached the requester; this stays empty
     * when a grab is refused first.
     */
    private final List<String> requested = new ArrayList<>();

    /**
     * Each callback records its name followed by the ids involved. onOrderStrived writes "-" when
     * the result has no data, which lets the tests tell default tips from none.
     */
    private final OrderSelectorStriver.UiCallback ui = new OrderSelectorStriver.UiCallback() {
        @Override
        public void onGrabStart(BroadOrder order) {
            events.add("start " + order.mOid);
        }

        @Override
        public void onOrderStrived(SelectableOrderGrabResult result) {
            events.add("strived " + result.getOrderID() + " " + (result.getData() == null ? "-" : result.getData().tipsInfo));
        }

        @Override
        public void onStartOffIntercept(RequestConfig config, OnlineStateServiceProvider.SetOnlineStatusResponse response) {
            events.add("intercept " + response.errmsg);
        }

        @Override
        public void onOrderCanceled(SelectableOrderGrabResult result) {
            events.add("canceled " + result.getOrderID());
        }

        @Override
        public void onNetworkUnavailable() {
            events.add("no network");
        }

        @Override
        public void onAnotherOrderStriving(BroadOrder oldOrder, BroadOrder newOrder) {
            events.add("another " + oldOrder.mOid + " " + newOrder.mOid);
        }

        @Override
        public void onOtherStriveResult(SelectableOrderGrabResult result) {
            events.add("other " + result.errno);
        }

        @Override
        public void onDisallow(RequestConfig config, SelectableOrderGrabResult.Data data) {
            events.add("disallow " + data.tipsInfo);
        }

        @Override
        public void onStriveSucceed(BroadOrder order, SelectableOrderGrabResult result) {
            events.add("succeed " + order.mOid + " " + result.getOrderID());
        }
    };

    /**
     * The registry is never moved, so it stays in its initial state for the whole test.
     */
    private final LifecycleOwner owner = new LifecycleOwner() {
        private final LifecycleRegistry registry = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    };

    @Before
    public void setUp() {
        NetInitializer.init(RuntimeEnvironment.getApplication(), null);
    }

    @After
    public void tearDown() {
        // An order left in the cache would send the next test's grab down the "another order" path
        // seen in secondGrabWhileOneRunsIsRefused.
        BroadOrderBusinessService.getInstance().getBroadOrderCache().clear();
    }

    /** A requester whose server answers the grab with the given reply. */
    private StriveRequester answering(String reply) {
        return new StriveRequester() {
            @Override
            public Object requestStrive(String oid, String pushToken, RequestPolicy policy, boolean isGrabFromDmcMsg,
                    NetRequestCallback<String> callback) {
                requested.add(oid + " " + pushToken);
                // The reply is posted rather than delivered inline, so it arrives after
                // beginStrive has returned.
                new Handler(Looper.getMainLooper()).post(() -> callback.onReceiveResponse("strive", reply));
                return "strive";
            }
        };
    }

    private static BroadOrder order(String oid) {
        BroadOrder order = new BroadOrder();
        order.mOid = oid;
        // The push token comes from the oid, so order "o1" carries "token-o1", and grabSucceeds
        // can check that this exact token was forwarded.
        order.mPushToken = "token-" + oid;
        return order;
    }

    private void awaitEvents(int count) throws InterruptedException {
        // Blocks until at least count callbacks have been recorded; grab replies are posted, so
        // the assertions read events only after this returns.
        BackendStandIn.await(() -> events.size() >= count);
    }

    private void grab(String oid, String reply) {
        // Each grab uses a new striver with an empty RequestPolicy and null as the last argument.
        new OrderSelectorStriver(ui).beginStrive(owner, order(oid), new RequestPolicy() { }, answering(reply), null);
    }

    @Test
    public void grabSucceeds() throws Exception {
        grab("o1", "{\"errno\":0,\"oid\":\"o1\"}");
        awaitEvents(2);

        assertEquals("token-o1", requested.get(0).split(" ")[1]);
        assertEquals("start o1", events.get(0));
        assertEquals("succeed o1 o1", events.get(1));
        // A successful grab leaves no order in the cache.
        assertNull(BroadOrderBusinessService.getInstance().getBroadOrderCache().getOrder());
    }

    @Test
    public void orderTakenByAnotherDriverReportsTheStrivenOrder() throws Exception {
        // A reply with errno 15004 and no data goes to onOrderStrived, which shows as "-" for the
        // tips.
        grab("o2", "{\"errno\":15004}");
        awaitEvents(2);

        assertEquals("strived o2 -", events.get(1));
    }

    @Test
    public void orderTakenHeardByTheCacheGetsDefaultTips() throws Exception {
        grab("o5", "{\"errno\":15011}");
        // Errno 15011 alone gives only the start event; the result arrives later, through the
        // cache.
        awaitEvents(1);

        BroadOrderBusinessService.getInstance().getBroadOrderCache().postResultStrived(new BroadOrderStriveResult("o5"));
        // The cache announces that o5 was taken, and this becomes the striver's second callback,
        // carrying the default tips text.
        awaitEvents(2);

        assertEquals("strived o5 订单已被其他司机抢走", events.get(1));
    }

    @Test
    public void waitReplyPollsTheStatusUntilAFinalAnswer() throws Exception {
        // Written before the grab, so the first status poll finds this reply.
        Files.writeString(new File(responses.getRoot(), "dGetStriveStatus").toPath(), "{\"errno\":0,\"oid\":\"o3\"}");
        grab("o3", "{\"errno\":15011}");
        awaitEvents(1);
        // Running every task due now still leaves just the start event, so the status poll is
        // delayed rather than sent right away.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());

        // Three seconds of looper time are enough for the delayed poll to fire and read the file.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        awaitEvents(2);

        assertEquals("succeed o3 o3", events.get(1));
    }

    @Test
    public void disallowedGrabReportsItsData() throws Exception {
        // The reply's data.tips_info field comes back in the callback as tipsInfo.
        grab("o4", "{\"errno\":15020,\"data\":{\"tips_info\":\"not now\"}}");
        awaitEvents(2);

        assertEquals("disallow not now", events.get(1));
    }

    @Test
    public void secondGrabWhileOneRunsIsRefused() throws Exception {
        // An order already in the cache makes the new grab report both oids and stop before the
        // requester is ever called.
        BroadOrderBusinessService.getInstance().getBroadOrderCache().setOrder(order("old"));

        grab("new", "{\"errno\":0}");
        awaitEvents(1);

        assertEquals("another old new", events.get(0));
        assertTrue(requested.isEmpty());
    }
}

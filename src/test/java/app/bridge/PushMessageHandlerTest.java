/*
 * Drives the push message bridge end to end under Robolectric. Each test gets the PushMsgService
 * through serviceloader.ServiceLoader and feeds it a push. It then lets the background work and
 * the main looper run, and reads the stored HomeMsg back from HomeMsgDb by id. Pay pushes enter
 * through PayMsgDispatcher, while action and disappear pushes call the service directly. Storing
 * is asynchronous, so every check waits first.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.PayMsgDispatcher;
import com.didi.sdk.business.api.PushMsgService;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.db.HomeMsgDb;
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A2: the push message bridge is registered and turns pushes into stored home messages. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageHandlerTest {

    @Test
    public void payPushBecomesAPaidMessage() throws Exception {
        // The bridge must be the registered implementation. Otherwise the dispatch below would
        // reach another service, and the stored message checks would fail for the wrong reason.
        assertTrue(serviceloader.ServiceLoader.load(PushMsgService.class).get() instanceof PushMessageHandler);

        PayMsgDispatcher.getInstance().dispatch(new DriverMsgPayReq.Builder().oid("o7").build());
        settle();

        // A pay push is stored under an id built from its order id: the prefix pay_ followed by
        // o7.
        HomeMsg saved = HomeMsgDb.findById("pay_o7");
        assertEquals("乘客已支付", saved.mTitle);
    }

    @Test
    public void actionMessageOpensItsButtonUrl() throws Exception {
        serviceloader.ServiceLoader.load(PushMsgService.class).get()
                .showActionMsg("a1", 2, 0, "title", "text", "src", "open", "https://x.example/a", false);
        settle();

        HomeMsg saved = HomeMsgDb.findById("a1");
        assertEquals("https://x.example/a", saved.mPortalUrl);
        // An action message whose button carries a URL is stored with portal type 10.
        assertEquals(10, saved.mPortalType);
        // The stored card expires one hour, 3600 seconds, after its push time.
        assertEquals(saved.mPushTimeInSeconds + 3600L, saved.mDisappearTime);
    }

    /** A disappear push takes down its target message and saves no card of its own. */
    @Test
    public void disappearPushTakesDownItsMessage() throws Exception {
        PushMsgService service = serviceloader.ServiceLoader.load(PushMsgService.class).get();
        service.showActionMsg("m1", 2, 1, "one", "text", "src", "open", "https://x.example/1", false);
        service.showActionMsg("m2", 2, 2, "two", "text", "src", "open", "https://x.example/2", false);
        // Both cards must be stored before the disappear push is sent, or removing m2 could race
        // its insertion.
        BackendStandIn.await(() -> HomeMsgDb.findById("m1") != null && HomeMsgDb.findById("m2") != null);

        // The last argument names the message to take down, m2, while d1 is the disappear push's
        // own id.
        service.disappearMsg("d1", 2, 2, "m2");
        BackendStandIn.await(() -> HomeMsgDb.findById("m2") == null);

        assertEquals("one", HomeMsgDb.findById("m1").mTitle);
        assertNull(HomeMsgDb.findById("d1"));
    }

    /**
     * Waits about one second in all: 50 rounds of a 20 ms sleep, each followed by running whatever
     * was posted to the main looper. The count is fixed rather than tied to a condition, so a
     * store slower than that leaves findById returning null.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

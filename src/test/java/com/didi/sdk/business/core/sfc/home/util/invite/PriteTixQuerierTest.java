/*
 * Runs PriteTixQuerier grabs against replies for the strive request (dSfcStriveInviteOrder) and
 * the status poll (dSfcQueryStriveStatus), logging each StriveListener callback as a string. errno
 * 0 reports success at once. errno 15011 makes the querier poll the status, and a 15004 poll reply
 * reports the order as strived after one retry. Calling stopQuery before the reply means the
 * listener hears nothing, and an empty reply counts as a failure. parseStriveResult is also
 * checked directly for its errno-to-code mapping.
 */
package com.didi.sdk.business.core.sfc.home.util.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.core.broadorder.model.StriveOrderResultCode;
import com.didi.sdk.business.core.sfc.home.model.SFCInviteOrderStriveResult;
import com.didi.sdk.foundation.net.NetInitializer;
import com.peltelin.driver.standin.BackendStandIn;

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

/** H4: grabbing a carpool invite order through PriteTixQuerier, answered by the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PriteTixQuerierTest {

    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    private final List<String> events = new ArrayList<>();

    /**
     * Each callback logs its name with the order id, or with the errno for failures, so a test can
     * check both which path ran and with what data.
     */
    private final PriteTixQuerier.StriveListener listener = new PriteTixQuerier.StriveListener() {
        @Override
        public void onStrivedOrder(SFCInviteOrderStriveResult result) {
            events.add("strived " + result.getOrderID());
        }

        @Override
        public void onStriveSuccess(SFCInviteOrderStriveResult result) {
            events.add("success " + result.getOrderID());
        }

        @Override
        public void onStriveFailed(SFCInviteOrderStriveResult result) {
            events.add("failed " + result.errno);
        }

        @Override
        public void onOrderCancel(SFCInviteOrderStriveResult result) {
            events.add("cancel " + result.getOrderID());
        }
    };

    @Before
    public void setUp() {
        NetInitializer.init(RuntimeEnvironment.getApplication(), null);
    }

    private void write(String name, String content) throws Exception {
        Files.writeString(new File(responses.getRoot(), name).toPath(), content);
    }

    private void awaitEvents(int count) throws InterruptedException {
        BackendStandIn.await(() -> events.size() >= count);
    }

    @Test
    public void grabSucceedsWithTheRequestOrderId() throws Exception {
        write("dSfcStriveInviteOrder", "{\"errno\":0}");

        // The success event names s1, the order id from the StriveRequest; the reply itself
        // carries no id.
        new PriteTixQuerier().startQuery(new StriveRequest("s1", "b1"), listener);
        awaitEvents(1);

        assertEquals("success s1", events.get(0));
    }

    @Test
    public void waitReplyPollsUntilTheOrderIsTaken() throws Exception {
        write("dSfcStriveInviteOrder", "{\"errno\":15011}");
        // The poll reply carries oid s2, matching the request, so the strived event can name the
        // order.
        write("dSfcQueryStriveStatus", "{\"errno\":15004,\"oid\":\"s2\"}");
        PriteTixQuerier querier = new PriteTixQuerier();

        querier.startQuery(new StriveRequest("s2", "b2"), listener);
        // Runs the main looper every 20 ms, up to 100 times (about 2 seconds), until the first
        // reply has been stored in the delegate's result field.
        for (int i = 0; i < 100 && querier.callbackDelegate.delegate.result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // After the 15011 reply no callback has fired yet; the querier is waiting to poll.
        assertTrue(events.isEmpty());
        // Advances the main looper's clock by 3 seconds, so the delayed status poll runs without a
        // real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        awaitEvents(1);

        assertEquals("strived s2", events.get(0));
        // One poll was enough, because its 15004 reply ended the wait.
        assertEquals(1, querier.retryCount);
    }

    @Test
    public void stoppedQueryHearsNothing() throws Exception {
        write("dSfcStriveInviteOrder", "{\"errno\":15005}");
        PriteTixQuerier querier = new PriteTixQuerier();

        querier.startQuery(new StriveRequest("s3", "b3"), listener);
        // Stopped before the reply is delivered; the 15005 reply maps to ORDER_CANCEL, as
        // errnoMapsToResultCodes shows, yet no event may arrive.
        querier.stopQuery();
        // Gives the request time to be answered, then drains the main looper so any callback it
        // posted would run before the check.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(events.isEmpty());
    }

    @Test
    public void emptyAnswerIsReportedAsAFailedGrab() throws Exception {
        write("dSfcStriveInviteOrder", "");

        new PriteTixQuerier().startQuery(new StriveRequest("s4", "b4"), listener);
        awaitEvents(1);

        assertEquals(1, events.size());
        // Exactly one event arrives and it is a failure; the errno text after "failed" is not
        // checked.
        assertTrue(events.get(0).startsWith("failed"));
    }

    @Test
    public void errnoMapsToResultCodes() {
        assertEquals(StriveOrderResultCode.ORDER_CANCEL, PriteTixQuerier.parseStriveResult("{\"errno\":15005}").resultCode);
        // An errno with no mapping of its own, 7 here, gives OTHER.
        assertEquals(StriveOrderResultCode.OTHER, PriteTixQuerier.parseStriveResult("{\"errno\":7}").resultCode);
    }
}

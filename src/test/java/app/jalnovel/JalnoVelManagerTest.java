/*
 * Exercises the static run state of JalnoVelManager. setUp initialises it with a face-type
 * OneSdkParam carrying oneId one-1 and a callback that gathers CollectResults. tearDown clears the
 * attached flow and the param, because both are static and would leak into the next test. Results
 * go out through the main looper, so each test idles it before checking. An attached flow can hold
 * delivery until it calls its done Runnable, and completeCollect drains pendingTasks and clears
 * running.
 */
package app.jalnovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.OneSdkParam;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import collect.ErrorCode2;

/**
 * I3: the end of an identity collect run goes back to the business through JalnoVelManager.
 */
@RunWith(RobolectricTestRunner.class)
public class JalnoVelManagerTest {
    /**
     * Every CollectResult handed back to the business, in delivery order.
     */
    private final List<CollectResult> results = new ArrayList<>();

    @Before
    public void setUp() {
        JalnoVelManager.init(RuntimeEnvironment.getApplication());
        OneSdkParam param = new OneSdkParam();
        param.bizType = BIZ_TYPE.TYPE_FACE;
        param.oneId = "one-1";
        JalnoVelManager.setSdkParam(param);
        JalnoVelManager.setCollectCallback(results::add);
    }

    @After
    public void tearDown() {
        JalnoVelManager.attachFlow(null);
        JalnoVelManager.setSdkParam(null);
    }

    @Test
    public void exitDeliversResultOnceOnMainThread() {
        JalnoVelManager.exitBiz(ErrorCode2.SUCCESS);
        // A second exit in the same run must be ignored, which is why only one result is expected.
        JalnoVelManager.exitBiz(ErrorCode2.SUCCESS);
        // Delivery is posted to the main looper, so nothing arrives before this idle.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals(ErrorCode2.SUCCESS.code, results.get(0).code);
        assertEquals("one-1", results.get(0).oneId);
        assertEquals("0", results.get(0).source);
    }

    @Test
    public void attachedFlowHoldsResultUntilItHasWoundDown() {
        final Runnable[] done = new Runnable[1];
        // The flow keeps the done callback instead of calling it, which holds the run open.
        JalnoVelManager.attachFlow((code, raw, whenDone) -> done[0] = whenDone);

        JalnoVelManager.onBizExit(ErrorCode2.USER_CANCEL, new JSONObject());
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing is delivered while the flow still holds its done callback.
        assertTrue(results.isEmpty());

        // Calling done releases the held USER_CANCEL result, and the flow is detached afterwards.
        done[0].run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ErrorCode2.USER_CANCEL.code, results.get(0).code);
        assertNull(JalnoVelManager.flow);
    }

    @Test
    public void queuedListenersAreCancelledAndSdkIsIdleAfterCompletion() {
        final boolean[] cancelled = new boolean[1];
        // Marks a run as in progress so the queued task has a flag it can see being cleared.
        JalnoVelManager.running.set(true);
        // The task records whether running was already false when it ran, which shows that
        // completeCollect clears the flag before it drains the queue.
        JalnoVelManager.pendingTasks.add(() -> cancelled[0] = !JalnoVelManager.running.get());

        // A null raw result is accepted together with EXCEPTION.
        JalnoVelManager.completeCollect(ErrorCode2.EXCEPTION, null);

        assertTrue(cancelled[0]);
        assertTrue(JalnoVelManager.pendingTasks.isEmpty());
        assertFalse(JalnoVelManager.isRunning());
    }

    @Test
    public void sessionUrlResolvesWithOneSlash() {
        // With no trailing slash on the base, both /a and a resolve to the base plus /a, and an
        // empty path gives null rather than the base.
        JalnoVelManager.setBaseUrl("https://api.base.example");
        assertEquals("https://api.base.example/a", JalnoVelManager.resolveSessionUrl("/a"));
        assertEquals("https://api.base.example/a", JalnoVelManager.resolveSessionUrl("a"));
        assertNull(JalnoVelManager.resolveSessionUrl(""));
    }
}

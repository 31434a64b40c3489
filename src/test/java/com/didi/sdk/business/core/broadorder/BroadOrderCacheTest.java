/*
 * Exercises BroadOrderCache: listeners get a result only when its order id matches the held order,
 * and clear() empties the cache so later results reach no one. refreshOrder replaces a held order
 * of the same id but keeps its pull type and receive time. Recorder turns every callback into a
 * short string in the heard list, so tests assert on the order and count of those strings.
 */
package com.didi.sdk.business.core.broadorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;

import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderRefuseResponse;
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** H3: the broadcast order cache tells its listeners only the results of the order it holds. */
@RunWith(RobolectricTestRunner.class)
public class BroadOrderCacheTest {

    /**
     * One string per callback, in arrival order; JUnit builds a new test instance per test, so
     * each test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();

    /**
     * Only the id is set, since results are matched against the held order by it.
     */
    private BroadOrder order(String oid) {
        BroadOrder order = new BroadOrder();
        order.mOid = oid;
        return order;
    }

    @Test
    public void resultsOfAnotherOrderReachNoListener() {
        BroadOrderCache cache = new BroadOrderCache(new BroadOrderConfig());
        cache.addListener(new Recorder());
        cache.setOrder(order("A"));

        // A result for B while A is held: heard stays empty, which also shows that the earlier
        // setOrder gave this listener no callback.
        cache.postStriveSucceed(new BroadOrderStriveResult("B"));
        assertTrue(heard.isEmpty());

        // The matching id yields one entry in the form "succeed A".
        cache.postStriveSucceed(new BroadOrderStriveResult("A"));
        assertEquals("succeed A", heard.get(0));

        // After clear no order is held, so even A's failure is dropped, and heard keeps its single
        // entry.
        cache.clear();
        cache.postStriveFailed(new BroadOrderStriveResult("A"));
        assertEquals(1, heard.size());
        assertTrue(cache.isOrderEmpty());
    }

    @Test
    public void refreshKeepsHowTheOrderCame() {
        BroadOrderCache cache = new BroadOrderCache(new BroadOrderConfig());
        BroadOrder first = order("A");
        // Set on the first order only, so finding 4 and 1234 after the refresh shows the cache
        // carried them over from the held order.
        first.mPullType = 4;
        first.receiveTime = 1234L;
        cache.setOrder(first);

        BroadOrder update = order("A");
        // Same id, so the refresh is accepted and returns true.
        assertTrue(cache.refreshOrder(update));
        assertEquals(4, cache.getOrder().mPullType);
        assertEquals(1234L, cache.getOrder().receiveTime);
        // A different id is refused and returns false.
        assertFalse(cache.refreshOrder(order("B")));
    }

    /**
     * Each callback records a prefix plus the order id, read from the field that its result type
     * carries.
     */
    private class Recorder implements IBroadOrderCache.IOnBroadOrderResultListener {
        @Override public void onStrived(@NonNull BroadOrderStriveResult result) { heard.add("strived " + result.getOrderID()); }
        @Override public void onCanceledFromApi(@NonNull BroadOrderStriveResult result) { heard.add("cancel " + result.getOrderID()); }
        @Override public void onCanceledFromPush(BroadOrderResultCancelled result) { heard.add("push cancel " + result.mOrderId); }
        @Override public void onStriveSucceed(@NonNull BroadOrderStriveResult result) { heard.add("succeed " + result.getOrderID()); }
        @Override public void onStriveFailed(@NonNull BroadOrderStriveResult result) { heard.add("failed " + result.getOrderID()); }
        @Override public void onRefuseSucceed(BroadOrderRefuseResponse result) { heard.add("refused " + result.oid); }
        @Override public void onRefuseFailed(BroadOrderRefuseResponse result) { heard.add("refuse failed " + result.oid); }
        @Override public void onOrderChanged(String oid) { heard.add("changed " + oid); }
    }
}

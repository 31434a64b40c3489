/*
 * Tests PoiRecStore, which stores good recommendation replies and returns them through an
 * RpcResultCallback when a later request fails or returns an error. setUp deletes every city from
 * the PoiStoreManager singleton, so data cached by an earlier test can never be served. Answer
 * keeps whichever of handleSuccess or handleFailure was called, so each assertion shows which path
 * the store took. The two numbers after the reply select the cache entry, as the type 5 and type 2
 * case shows.
 */
package solmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.recsug.RpcRecSug;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import app.maptrack.RpcResultCallback;
import poistore.CityRecord;
import poistore.PoiStoreManager;

/** Job P2: recommended points are cached per city and served when the server fails. */
@RunWith(RobolectricTestRunner.class)
public class PoiRecStoreTest {
    private PoiRecStore store;

    @Before
    public void setUp() {
        for (CityRecord city : PoiStoreManager.getInstance().queryAllCities()) {
            // getId() returns a boxed number, so intValue() unboxes it before the call.
            PoiStoreManager.getInstance().deleteCity(city.getId().intValue());
        }
        store = new PoiRecStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void goodRecommendationIsCachedAndServedAfterAFailure() {
        Answer passed = new Answer();
        RpcRecSug response = rec(0, "Station");
        // A reply with errno 0 is cached and also handed on as the same object, as assertSame
        // shows.
        store.handleSuccessRecData(response, 1, 7, "u1", passed);
        assertSame(response, passed.value);

        Answer served = new Answer();
        // An UnknownHostException with a matching cache entry ends in handleSuccess with the
        // cached reply, and error stays null.
        store.handleFailRecData(1, 7, "u1", served, new UnknownHostException());

        assertNull(served.error);
        assertEquals(0, served.value.errno);
        assertEquals("Station", served.value.rec_poi_list.get(0).base_info.displayname);
    }

    @Test
    public void errorReplyWithNoPointsTakesTheCachedOnesAndBecomesSuccess() {
        store.handleSuccessRecData(rec(0, "Airport"), 5, 7, "u1", new Answer());
        // An error reply with no points at all.
        RpcRecSug failed = rec(500, null);

        Answer answer = new Answer();
        // Type 5 shares the cache of type 2.
        store.handleSuccessRecData(failed, 2, 7, "u1", answer);

        // The caller receives errno 0 and the cached points, not the 500 reply.
        assertEquals(0, answer.value.errno);
        assertEquals("Airport", answer.value.rec_poi_list.get(0).base_info.displayname);
    }

    @Test
    public void failureWithNothingCachedIsPassedOn() {
        Answer answer = new Answer();
        IOException error = new IOException("down");

        // The second number is 8 here, unlike the 7 used elsewhere, and setUp emptied the store,
        // so nothing matches.
        store.handleFailRecData(1, 8, "u1", answer, error);

        // With nothing to serve, the exact exception object reaches handleFailure.
        assertSame(error, answer.error);
    }

    @Test
    public void searchFailuresServeTheCacheOnlyFromTheThirdInARow() {
        RpcRecSug cached = rec(0, "Mall");
        // Overrides the fixed "s0" that rec() sets.
        cached.search_id = "s1";
        store.handleSuccessRecData(cached, 1, 9, "u1", new Answer());

        Answer first = new Answer();
        // All three failures carry the same search id, "s1", which matches the cached reply.
        store.handleFailSugData(1, 9, "u1", first, new IOException(), "s1");
        Answer second = new Answer();
        store.handleFailSugData(1, 9, "u1", second, new IOException(), "s1");
        Answer third = new Answer();
        store.handleFailSugData(1, 9, "u1", third, new IOException(), "s1");

        assertNotNull(first.error);
        assertNotNull(second.error);
        // Only the third consecutive failure is answered from the cache, and its points arrive in
        // result rather than rec_poi_list.
        assertEquals("Mall", third.value.result.get(0).base_info.displayname);
    }

    /**
     * Builds a reply with the given errno and the search id "s0". It holds one point with that
     * display name, or an empty list when name is null.
     */
    private static RpcRecSug rec(int errno, String name) {
        RpcRecSug rec = new RpcRecSug();
        rec.errno = errno;
        rec.search_id = "s0";
        rec.rec_poi_list = new ArrayList<>();
        if (name != null) {
            RpcPoiBaseInfo info = new RpcPoiBaseInfo();
            info.displayname = name;
            rec.rec_poi_list.add(new RpcPoi(info));
        }
        return rec;
    }

    /**
     * Stores only the most recent outcome, so each Answer instance should serve a single call.
     */
    private static final class Answer extends RpcResultCallback<RpcRecSug> {
        RpcRecSug value;
        IOException error;

        @Override
        public void handleSuccess(RpcRecSug response) {
            value = response;
        }

        @Override
        public void handleFailure(IOException e) {
            error = e;
        }
    }
}

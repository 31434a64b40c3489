/*
 * Runs home rounds of the repository against answers written as files into the rule's response
 * folder, one file per request path, and records what the listener gets. onLoaded fills a map
 * keyed by part flag, with "error" standing in for a null response; onRequestFinished records how
 * many requests the round started. await waits until enough parts have arrived, then idles the
 * main looper so posted callbacks run.
 */
package com.peltelin.driver.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.CityInfoProvider;
import com.didi.sdk.business.core.home.model.HomeDIndexResponse;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetInitializer;
import com.peltelin.driver.home.model.HomeResponse;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** H1: a home round loads the header, place, hot map and the city's reward from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeRepositoryTest {

    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    /**
     * A concurrent map because onLoaded may be called off the test thread while await polls its
     * size.
     */
    private final Map<Integer, Object> loaded = new ConcurrentHashMap<>();
    /**
     * Stays -1 until onRequestFinished runs, so a round that never reports can be told apart from
     * one that started nothing.
     */
    private int finished = -1;

    private final HomeRepository repository = new HomeRepository(new HomeRepository.Listener() {
        @Override
        public void onLoaded(int part, BaseNetResponse response) {
            loaded.put(part, response == null ? "error" : response);
        }

        @Override
        public void onRequestFinished(int started) {
            finished = started;
        }
    });

    @Before
    public void setUp() throws Exception {
        // The network layer is set up on the Robolectric application before the repository makes
        // any request.
        NetInitializer.init(RuntimeEnvironment.getApplication(), null);
        // Answers for the header, hot map and reward requests, each file named by its request
        // path.
        answer("dIndex", "{\"errno\":0,\"data\":{\"driver_info\":{\"reg_url\":\"https://reg.example/\"}}}");
        answer("dGetHotMap", "{\"errno\":0,\"data\":{\"blocks\":3}}");
        answer("dGetReward", "{\"errno\":0,\"data\":{\"title\":\"Ten trips\"}}");
    }

    private void answer(String path, String body) throws Exception {
        Files.writeString(new File(responses.getRoot(), path).toPath(), body);
    }

    private void await(int count) throws InterruptedException {
        BackendStandIn.await(() -> loaded.size() >= count);
        // Idling after the count is reached runs any main-thread work the callbacks posted before
        // the results are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void roundLoadsEachPartAndTheRewardOfTheCity() throws Exception {
        CityInfoProvider.getInstance().setCity("5", "Harbour");

        HomeRepository.RequestHandler handler = repository.request(HomeRepository.FLAG_ALL);
        // Read straight after request, so the count is reported synchronously. It is 3 although 4
        // parts load, so the reward request is not among those counted at the start.
        assertEquals(3, finished);
        await(4);

        assertEquals("https://reg.example/",
                ((HomeDIndexResponse) loaded.get(HomeRepository.FLAG_HEADER)).data.driverInfo.regUrl);
        assertEquals(0, ((BaseNetResponse) loaded.get(HomeRepository.FLAG_LOC)).errno);
        assertEquals(3, ((HomeResponse<com.google.gson.JsonObject>) loaded.get(HomeRepository.FLAG_HOT_MAP))
                .data.get("blocks").getAsInt());
        assertEquals("Ten trips", ((HomeResponse<com.google.gson.JsonObject>) loaded.get(HomeRepository.FLAG_REWARD))
                .data.get("title").getAsString());
        // currentRetryCount takes the handler itself and reports 4 here, one per part of a round
        // with a city.
        assertEquals(4, handler.currentRetryCount(handler));
    }

    @Test
    public void withoutACityTheRewardIsNotLoaded() throws Exception {
        // An empty city id and name.
        CityInfoProvider.getInstance().setCity("", "");

        HomeRepository.RequestHandler handler = repository.request(HomeRepository.FLAG_ALL);
        await(3);

        // Exactly three parts, so no reward arrived, not even as an error.
        assertEquals(3, loaded.size());
        assertEquals(3, handler.currentRetryCount(handler));
        // The reward flag is not set on the handler, so this round never asked for the reward.
        assertTrue(!handler.hasFlag(handler, HomeRepository.FLAG_REWARD));
    }

    @Test
    public void cancelledRoundDeliversNothing() throws Exception {
        HomeRepository.RequestHandler handler = repository.request(HomeRepository.FLAG_HEADER | HomeRepository.FLAG_HOT_MAP);
        // cancel comes right after request, before the listener could receive anything.
        repository.cancel();
        // About half a second of sleeping and main-looper idling gives any in-flight response time
        // to arrive. An empty map therefore means cancel held the responses back.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(handler.isCanceled());
        assertTrue(loaded.isEmpty());
    }
}

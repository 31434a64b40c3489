/*
 * Runs PoiBaseApiImpl against a MockWebServer whose address is put in the host.poi.map.example
 * system property before the API is built. Calls are asynchronous and report through
 * ResultCallback, so the Answer helper records the outcome and await() polls it while running the
 * main looper. PoiUtils keeps a server history flag in the context's storage, and a search reply
 * can turn it on. While the flag is off, click records and deletes of addressType 2 are settled
 * without a request, and recommendations add the locally chosen points. Deletes of addressType 1
 * still go to the server.
 */
package app.maptrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.recsug.RpcRecSug;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import poicallback.ResultCallback;
import poihelper.PoiUtils;

/** Job P1: the POI API searches, recommends and records history through PoiRpcService. */
@RunWith(RobolectricTestRunner.class)
public class PoiBaseApiImplTest {
    private final MockWebServer server = new MockWebServer();
    private final Context context = RuntimeEnvironment.getApplication();
    private PoiBaseApiImpl api;

    @Before
    public void setUp() throws IOException {
        server.start();
        // Set before the API is built so that its requests go to the mock server.
        System.setProperty("host.poi.map.example", server.url("/").toString());
        api = new PoiBaseApiImpl(context);
    }

    @After
    public void tearDown() throws IOException {
        System.clearProperty("host.poi.map.example");
        server.shutdown();
    }

    @Test
    public void textSearchSendsTheQueryAndTakesTheHistoryFlag() throws Exception {
        // isSupportHistory 1 in this reply is what turns the stored history flag on.
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"isSupportHistory\":1,"
                + "\"result\":[{\"base_info\":{\"poi_id\":\"p1\",\"displayname\":\"Station\",\"lat\":1.5,\"lng\":2.5}}]}"));
        PoiSelectParam<Object, Object> param = new PoiSelectParam<>();
        param.query = "station";
        // city_id 5 is sent as the urbo query parameter.
        param.city_id = 5;
        Answer<RpcRecSug> answer = new Answer<>();

        api.textSearch(param, answer);
        answer.await();

        assertEquals("Station", answer.value.result.get(0).base_info.displayname);
        assertTrue(PoiUtils.isSupportSendHistory(context));
        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/mapapi/textsearch", url.encodedPath());
        assertEquals("station", url.queryParameter("query"));
        assertEquals("5", url.queryParameter("urbo"));
    }

    @Test
    public void deleteWithoutHistoryUploadAnswersLocallyButAskedPlaceTypeOneGoesOut() throws Exception {
        // History support is off, so a delete of addressType 2 is answered without a request.
        PoiUtils.setSupportHistory(context, false);
        PoiSelectParam<Object, Object> param = new PoiSelectParam<>();
        param.addressType = 2;
        Answer<HttpResultBase> local = new Answer<>();

        // Answered before deletePoi returns: value is set without any await, and no request
        // reaches the server.
        api.deletePoi(param, poi("p2"), local);

        assertNotNull(local.value);
        assertEquals(0, server.getRequestCount());

        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        // addressType 1 still goes to the server even with history off.
        param.addressType = 1;
        Answer<HttpResultBase> remote = new Answer<>();
        api.deletePoi(param, poi("p3"), remote);
        remote.await();

        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/mapapi/poidelete", url.encodedPath());
        assertEquals("p3", url.queryParameter("poi_id"));
    }

    @Test
    public void recordClickIsDroppedWhileTheServerTakesNoHistory() {
        PoiUtils.setSupportHistory(context, false);
        Answer<HttpResultBase> answer = new Answer<>();

        // With history off, the click is dropped outright: the callback is never called and
        // nothing is sent.
        api.recordClickPoi(new PoiSelectParam<>(), poi("p4").base_info, answer);

        assertNull(answer.value);
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void recommendWithoutServerHistoryAddsTheLocallyChosenPoints() throws Exception {
        PoiUtils.setSupportHistory(context, false);
        AddressParam<Object, Object> param = new AddressParam<>();
        param.addressType = 2;
        param.city_id = 7;
        // Recorded locally because history is off. A null callback is accepted here.
        api.recordClickAddress(param, poi("chosen"), null);
        // The server's list holds one point and reports no history support.
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"city_id\":7,\"isSupportHistory\":0,"
                + "\"rec_poi_list\":[{\"base_info\":{\"poi_id\":\"server\",\"lat\":1,\"lng\":1}}]}"));
        Answer<RpcRecSug> answer = new Answer<>();

        api.recommendAddress(param, answer);
        answer.await();

        // Server points come first, followed by the point chosen locally for the same city, 7.
        assertEquals(2, answer.value.rec_poi_list.size());
        assertEquals("server", answer.value.rec_poi_list.get(0).base_info.poi_id);
        assertEquals("chosen", answer.value.rec_poi_list.get(1).base_info.poi_id);
        assertEquals("/mapapi/recommend", server.takeRequest().getRequestUrl().encodedPath());
    }

    @Test
    public void aTransportFailureReachesOnError() throws Exception {
        // A 503 counts as a transport failure, so it reaches onError and no value is set.
        server.enqueue(new MockResponse().setResponseCode(503));
        Answer<RpcRecSug> answer = new Answer<>();

        api.getHomeAndCompany(new PoiSelectParam<>(), answer);
        answer.await();

        assertNotNull(answer.error);
        assertFalse(answer.value != null);
    }

    /**
     * Builds a point with the given id in city 7 at latitude 3 and longitude 4.
     */
    private static RpcPoi poi(String id) {
        RpcPoiBaseInfo info = new RpcPoiBaseInfo();
        info.poi_id = id;
        info.city_id = 7;
        info.lat = 3;
        info.lng = 4;
        return new RpcPoi(info);
    }

    /**
     * Captures the single outcome of one call: either a value or an error, with done set once
     * either arrives.
     */
    private static final class Answer<T> implements ResultCallback<T> {
        T value;
        IOException error;
        /**
         * Set by whichever callback fires, and await() stops as soon as it is true.
         */
        boolean done;

        @Override
        public void onSuccess(T result) {
            value = result;
            done = true;
        }

        @Override
        public void onError(IOException e) {
            error = e;
            done = true;
        }

        /**
         * Waits up to about five seconds, 500 rounds of 10 ms, idling the main looper each round
         * so callbacks posted there can run. On timeout it returns without error and leaves the
         * checks to fail.
         */
        void await() throws InterruptedException {
            for (int i = 0; i < 500 && !done; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }
}

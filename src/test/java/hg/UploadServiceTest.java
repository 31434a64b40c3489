/*
 * Calls an annotated RPC interface made through RpcServiceProvider against a local MockWebServer
 * and waits for its asynchronous callback. upload's callback is an Answer, which stores the reply
 * or the error and opens a latch. One test checks the query parameters sent and the JSON reply
 * parsed into UploadResponse, and the other that an HTTP 500 reaches onFailure. The server starts
 * before and shuts down after each test, so each test queues its own single reply.
 */
package hg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.audiorecorder.model.UploadResponse;
import com.didichuxing.foundation.rpc.RpcService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.maptrack.RpcServiceProvider;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Job N2: an annotated RPC interface, made by RpcServiceFactory, is called and answered. */
@RunWith(RobolectricTestRunner.class)
public class UploadServiceTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws IOException {
        server.start();
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    private UploadService service() {
        RpcServiceProvider provider = new RpcServiceProvider(RuntimeEnvironment.getApplication());
        // The base URL carries the path /audio/upload, which the first test expects to see on the
        // recorded request.
        return provider.createProxy(UploadService.class, server.url("/audio/upload").toString());
    }

    @Test
    public void uploadSendsQueryParametersAndParsesTheReply() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"errmsg\":\"ok\",\"retry\":true}"));
        Answer answer = new Answer();

        // With an empty sixth and a null seventh argument, the sent URL is expected to carry no
        // extra_info parameter.
        service().upload("t1", "o1,o2", "260", "driver", "zh-CN", "", null, answer);

        // The callback may come on another thread, so the fields are read only after the latch
        // opens, and the wait is bounded at 10 seconds.
        assertTrue(answer.done.await(10, TimeUnit.SECONDS));
        assertNull(answer.error);
        assertNotNull(answer.value);
        assertEquals(0, answer.value.errno);
        assertEquals("ok", answer.value.errmsg);
        assertTrue(answer.value.retry);
        // Takes the one request the server recorded, whose URL holds the query parameters built
        // from upload's arguments.
        RecordedRequest request = server.takeRequest();
        HttpUrl url = request.getRequestUrl();
        assertEquals("/audio/upload", url.encodedPath());
        assertEquals("t1", url.queryParameter("ticket"));
        assertEquals("o1,o2", url.queryParameter("oids"));
        assertEquals("260", url.queryParameter("business_id"));
        assertFalse(url.queryParameterNames().contains("extra_info"));
    }

    @Test
    public void httpErrorReachesOnFailure() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        Answer answer = new Answer();

        service().upload("t1", "o1", "260", "driver", "zh-CN", "", "", answer);

        assertTrue(answer.done.await(10, TimeUnit.SECONDS));
        assertNull(answer.value);
        assertNotNull(answer.error);
    }

    /**
     * Each callback stores its result and counts the latch down, so the test learns which path ran
     * from which field is set.
     */
    private static class Answer implements RpcService.Callback<UploadResponse> {
        final CountDownLatch done = new CountDownLatch(1);
        UploadResponse value;
        IOException error;

        @Override
        public void onSuccess(UploadResponse value) {
            this.value = value;
            done.countDown();
        }

        @Override
        public void onFailure(IOException e) {
            error = e;
            done.countDown();
        }
    }
}

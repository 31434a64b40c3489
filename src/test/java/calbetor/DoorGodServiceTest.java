/*
 * Runs DoorGodService's X1 rule check against a MockWebServer. The service is built by
 * RpcServiceFactory on the server's URL, and the call posts a JSON body with a token in the query
 * string. The reply is parsed into a DoorGodResponse and delivered on the main thread. The test
 * pumps the main looper while waiting on a latch, then checks both the parsed message and the
 * recorded request's path, query and body.
 */
package calbetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.didichuxing.security.ocr.doorgod.model.DoorGodResponse;
import com.didichuxing.security.ocr.doorgod.model.X1RuleCheckRespResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** I3: the DoorGod rule check posts its body as JSON and hands the typed reply to the main thread. */
@RunWith(RobolectricTestRunner.class)
public class DoorGodServiceTest {
    /**
     * Each test gets a new server, started in setUp and shut down in tearDown so its port is
     * released.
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

    @Test
    public void x1RuleCheckPostsJsonAndParsesTheEnvelope() throws Exception {
        // An envelope with code 0, message "ok" and an empty data object; only the message is
        // asserted.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"data\":{}}"));
        final CountDownLatch done = new CountDownLatch(1);
        // Slot 0 receives a success value and slot 1 a failure, so the assertions can tell which
        // callback fired.
        final Object[] answer = new Object[2];
        // The service is created through sevenlmrzxps from the interface and the server's base
        // URL.
        DoorGodService service = new RpcServiceFactory(RuntimeEnvironment.getApplication())
                .sevenlmrzxps(DoorGodService.class, server.url("/").toString());

        // The first map becomes the JSON body and the second the query parameters, as the request
        // checks below confirm.
        service.checkX1Rule(Collections.<String, Object>singletonMap("vin", "LSV123"),
                Collections.<String, Object>singletonMap("token", "t1"),
                new RpcService.Callback<DoorGodResponse<X1RuleCheckRespResult>>() {
                    @Override
                    public void onSuccess(DoorGodResponse<X1RuleCheckRespResult> value) {
                        answer[0] = value;
                        done.countDown();
                    }

                    @Override
                    public void onFailure(IOException e) {
                        answer[1] = e;
                        done.countDown();
                    }
                });
        // Up to 500 rounds of 20 ms, about 10 seconds. Each round idles the main looper, because
        // the callback is delivered there and would otherwise never run.
        for (int i = 0; i < 500 && done.getCount() > 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(0, done.getCount());
        assertNull(answer[1]);
        assertEquals("ok", ((DoorGodResponse<?>) answer[0]).message);
        RecordedRequest request = server.takeRequest();
        assertEquals("/sec/risk-gateway/common/risk_god_x1_rule_check_sdk", request.getRequestUrl().encodedPath());
        assertEquals("t1", request.getRequestUrl().queryParameter("token"));
        assertTrue(request.getBody().readUtf8().contains("\"vin\":\"LSV123\""));
    }
}

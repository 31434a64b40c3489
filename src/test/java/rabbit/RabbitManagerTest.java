/*
 * Sets up the RabbitManager singleton with an HttpConfig holding a provider for application and
 * network interceptors plus one extra interceptor. It then checks the wrapped interceptor lists
 * and the event listener factory of the resulting OkHttpClient. Finally it sends one real call to
 * a MockWebServer with a CallRecord attached and checks the order in which interceptors ran and
 * what the record traced.
 */
package rabbit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didiglobal.rabbit.interceptor.FirstInterceptor;
import com.didiglobal.rabbit.interceptor.LastNetInterceptorShort;
import com.didiglobal.rabbit.interceptor.WrapInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.fenlavan.CallRecord;
import app.fenlavan.ForwardingEventListener;
import app.network.HttpConfig;
import app.network.InterceptorProvider;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Job N3: RabbitManager's client carries the configured interceptors and traces its calls. */
@RunWith(RobolectricTestRunner.class)
public class RabbitManagerTest {

    @Test
    public void clientCarriesInterceptorsAndTracesACall() throws Exception {
        // Each interceptor writes its name here as it runs, so the list ends up as the order in
        // which they ran.
        List<String> seen = Collections.synchronizedList(new ArrayList<>());
        Interceptor appInterceptor = chain -> {
            seen.add("app");
            return chain.proceed(chain.request());
        };
        Interceptor networkInterceptor = chain -> {
            seen.add("network");
            return chain.proceed(chain.request());
        };
        Interceptor extra = chain -> {
            seen.add("extra");
            return chain.proceed(chain.request());
        };
        HttpConfig config = new HttpConfig.Builder()
                .setInterceptorProvider(new InterceptorProvider() {
                    @Override
                    public List<Interceptor> getNetworkInterceptors() {
                        return new ArrayList<>(Collections.singletonList(networkInterceptor));
                    }

                    @Override
                    public List<Interceptor> getApplicationInterceptors() {
                        return new ArrayList<>(Collections.singletonList(appInterceptor));
                    }
                })
                .setInterceptor(extra)
                .build();
        OkHttpClient client = RabbitManager.INSTANCE.init(config).getClient();

        List<Interceptor> interceptors = client.interceptors();
        // Every application interceptor is wrapped in a WrapInterceptor. FirstInterceptor comes
        // first, the provider's interceptor second and the extra one last.
        assertTrue(interceptors.get(0) instanceof WrapInterceptor);
        assertTrue(((WrapInterceptor) interceptors.get(0)).getInterceptor() instanceof FirstInterceptor);
        assertSame(appInterceptor, ((WrapInterceptor) interceptors.get(1)).getInterceptor());
        assertSame(extra, ((WrapInterceptor) interceptors.get(interceptors.size() - 1)).getInterceptor());
        List<Interceptor> network = client.networkInterceptors();
        // Among the network interceptors, the last one wraps LastNetInterceptorShort.
        assertTrue(((WrapInterceptor) network.get(network.size() - 1)).getInterceptor() instanceof LastNetInterceptorShort);
        assertTrue(client.eventListenerFactory() instanceof ForwardingEventListener.ForwardingFactory);

        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("pong"));
        server.start();
        try {
            CallRecord record = new CallRecord();
            // The CallRecord travels as a tag keyed by its class, and the assertions below read
            // what was filled in during the call.
            Request request = new Request.Builder().url(server.url("/ping")).tag(CallRecord.class, record).build();
            try (Response response = client.newCall(request).execute()) {
                assertEquals("pong", response.body().string());
            }

            // OkHttp runs application interceptors before network ones, so "app" and "extra" come
            // before "network", and the provider's interceptor comes before the extra one.
            assertEquals(java.util.Arrays.asList("app", "extra", "network"), seen);
            assertEquals("GET", record.getMethod());
            assertTrue(record.isSuccessful());
            assertFalse(record.isFailedOrCanceled());
            assertEquals("callEnd", record.getStageName());
            // The order of the keys is taken as the order of the events, so these checks hold only
            // while times keeps its insertion order.
            List<String> events = new ArrayList<>(record.getCurrentAttempt().times.keySet());
            assertTrue(events.indexOf("callStart") < events.indexOf("dnsStart"));
            assertTrue(events.indexOf("dnsStart") < events.indexOf("connectStart"));
            assertTrue(events.indexOf("connectStart") < events.indexOf("connectEnd"));
            assertTrue(events.indexOf("requestHeadersEnd") < events.indexOf("responseHeadersStart"));
            assertTrue(events.indexOf("responseBodyStart") < events.indexOf("responseBodyEnd"));
            assertTrue(record.hosts.contains(server.getHostName()));
            // The local server's host resolves to a single address.
            assertEquals(1, record.ips.size());
            // The timing durations are keyed by the interceptor's class name, and FirstInterceptor
            // must have one entry.
            assertTrue(record.timing.getDurations().containsKey(FirstInterceptor.class.getName()));
        } finally {
            server.shutdown();
        }
    }
}

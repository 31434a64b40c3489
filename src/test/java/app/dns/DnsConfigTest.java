/*
 * Runs DnsConfig against a local MockWebServer that plays the HTTP DNS server. init2 builds an
 * okhttp3 Dns from a DnsInput, and the test checks it with a plain lookup of localhost. queryBatch
 * sends several host names in one request and hands the raw reply body to a callback. The callback
 * may run on another thread, so the test waits on a latch before reading the recorded request.
 */
package app.dns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Job N3: the HttpDNS set-up resolves hosts and queries the HTTP DNS server in one batch. */
@RunWith(RobolectricTestRunner.class)
public class DnsConfigTest {

    @Test
    public void initResolvesAndBatchQuerySendsAllHosts() throws Exception {
        MockWebServer server = new MockWebServer();
        // The reply the batch query is expected to hand to its callback unchanged.
        server.enqueue(new MockResponse().setBody("{\"hosts\":[]}"));
        server.start();
        try {
            DnsInput input = input(server.url("/d?").toString());
            Dns dns = DnsConfig.init2(RuntimeEnvironment.getApplication(), input);

            List<InetAddress> addresses = dns.lookup("localhost");
            assertFalse(addresses.isEmpty());
            assertTrue(addresses.get(0).isLoopbackAddress());

            AtomicReference<String> reply = new AtomicReference<>();
            // A count of one, because the callback is expected to run exactly once with the reply.
            CountDownLatch done = new CountDownLatch(1);
            DnsConfig.queryBatch(input, Arrays.asList("a.example", "b.example"), result -> {
                reply.set(result);
                done.countDown();
            });

            // The ten-second cap makes a callback that never fires fail the test instead of
            // hanging it.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertEquals("{\"hosts\":[]}", reply.get());
            RecordedRequest request = server.takeRequest();
            HttpUrl url = request.getRequestUrl();
            // v is a fixed version string, and uid is taken from the input's getUid.
            assertEquals("1.0.0", url.queryParameter("v"));
            assertEquals("42", url.queryParameter("uid"));
            // The hosts travel in a form body joined by one space, which form encoding writes as
            // %20.
            assertEquals("hosts=a.example%20b.example", request.getBody().readUtf8());
        } finally {
            server.shutdown();
        }
    }

    /**
     * A minimal DnsInput: allowed, pointed at the given URL, uid 42, and empty lists from
     * getBlackHosts and getPreHosts, so no host is singled out.
     */
    private static DnsInput input(String url) {
        return new DnsInput() {
            @Override
            public boolean isAllow() {
                return true;
            }

            @Override
            public String getUrl() {
                return url;
            }

            @Override
            public String getUid() {
                return "42";
            }

            @Override
            public List<String> getBlackHosts() {
                return Collections.emptyList();
            }

            @Override
            public List<String> getPreHosts() {
                return Collections.emptyList();
            }
        };
    }
}

/*
 * Checks that HttpSender.requestDns sends all hosts to the DNS server in one form POST and returns
 * only the usable records. setUp starts a MockWebServer and initialises HttpDnsManager with its
 * URL and uid u1, and both appear in the request path. The request helper waits for the callback
 * on a latch. Server errors and a nonzero errno both give an empty list, and an empty host set
 * answers at once without any request.
 */
package k50;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didiglobal.lolly.HttpDnsManager;
import com.didiglobal.lolly.config.LollyConfig;
import com.didiglobal.lolly.data.DnsRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** N3: the HTTP DNS sender asks the DNS server for all hosts in one POST and keeps the usable records. */
@RunWith(RobolectricTestRunner.class)
public class HttpSenderTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        HttpDnsManager.getInstance().init(RuntimeEnvironment.getApplication(), new LollyConfig.Builder()
                .serverUrl(server.url("/d").toString()).uid("u1").build());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * A LinkedHashSet keeps the hosts in the given order and drops repeats; the callback returns
     * Unit because it is a Kotlin function.
     */
    private List<DnsRecord> request(String... hosts) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // A one-element array lets the lambda hand back the records it receives.
        Object[] answer = new Object[1];
        HttpSender.requestDns(new LinkedHashSet<>(Arrays.asList(hosts)), records -> {
            answer[0] = records;
            done.countDown();
            return Unit.INSTANCE;
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        @SuppressWarnings("unchecked")
        List<DnsRecord> records = (List<DnsRecord>) answer[0];
        return records;
    }

    @Test
    public void hostsGoInOnePostAndUsableRecordsComeBack() throws Exception {
        // a has an address and ttl 60, b has no ips, c has an address but ttl 0.
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"list\":["
                + "{\"host\":\"a.example\",\"ips\":[\"2001:db8::1\"],\"ttl\":60},"
                + "{\"host\":\"b.example\",\"ttl\":30},"
                + "{\"host\":\"c.example\",\"ips\":[\"2001:db8::3\"],\"ttl\":0}]}"));

        List<DnsRecord> records = request("a.example", "b.example", "c.example");

        RecordedRequest sent = server.takeRequest();
        assertEquals("POST", sent.getMethod());
        assertEquals("/d?v=1.0.0&ipv6=1&uid=u1", sent.getPath());
        // The hosts are joined by spaces, sent form-encoded as %20, in the set's order.
        assertEquals("hosts=a.example%20b.example%20c.example", sent.getBody().readUtf8());
        // Two records: a first, and the record with empty ips can only be b, so c, with ttl 0, is
        // left out.
        assertEquals(2, records.size());
        assertEquals("a.example", records.get(0).host());
        assertEquals(Arrays.asList("2001:db8::1"), records.get(0).ips());
        assertTrue(records.get(1).ips().isEmpty());
    }

    @Test
    public void serverErrorOrRefusalGivesEmptyList() throws Exception {
        // An HTTP 500 gives an empty list.
        server.enqueue(new MockResponse().setResponseCode(500));
        assertTrue(request("a.example").isEmpty());

        // errno 1 gives an empty list, even though the reply holds a record.
        server.enqueue(new MockResponse().setBody("{\"errno\":1,\"list\":[{\"host\":\"a.example\",\"ttl\":60}]}"));
        assertTrue(request("a.example").isEmpty());
    }

    @Test
    public void noHostsAnswersAtOnceWithoutRequest() throws Exception {
        // No hosts: the callback gets an empty list and the server records no request.
        assertTrue(request().isEmpty());
        assertEquals(0, server.getRequestCount());
    }
}

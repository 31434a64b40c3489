/*
 * Tests ResourceCacheClient.shouldInterceptRequest, which answers a page's resource request from a
 * list of offline interceptors. The HybridInterceptor passed in accepts only urls ending in ".js".
 * The FusionRuntimeInfo records each url as a hit or a miss. Request is a fixed WebRequest in
 * which only url and method matter. Offline returns a preset answer from its WebView-level
 * intercept. Together the tests show that GET is matched in any case, the last non-null answer
 * wins, and POSTs or rejected urls return null and count as misses.
 */
package cb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.didi.onehybrid.devmode.FusionRuntimeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.hybrid.WebRequest;
import app.hybrid.WebResponse;
import db.PushPacket;
import lb.HybridInterceptor;
import ra.WebView;
import request.RequestBody;

/** W1 resource interception: a page's GET of an accepted url is served by the offline interceptors. */
@RunWith(RobolectricTestRunner.class)
public class ResourceCacheClientTest {

    private static final class Request implements WebRequest {
        private final Uri url;
        private final String method;

        Request(String url, String method) {
            this.url = Uri.parse(url);
            this.method = method;
        }

        @Override public Uri getUrl() { return url; }
        @Override public String getMethod() { return method; }
        @Override public boolean isRedirect() { return false; }
        @Override public boolean getHasGesture() { return false; }
        @Override public String getReferrer() { return null; }
        @Override public boolean isForMainFrame() { return false; }
        @Override public Map<String, String> getParameters() { return null; }
        @Override public Map<String, String> getHeaders() { return null; }
        @Override public RequestBody getBody() { return null; }
        @Override public Object getTag() { return null; }
    }

    /**
     * Only the WebView overload gives an answer. The chain overload always returns null.
     */
    private static final class Offline implements ResourceInterceptor {
        private final WebResponse answer;

        Offline(WebResponse answer) {
            this.answer = answer;
        }

        @Override
        public PushPacket intercept(Chain chain) {
            return null;
        }

        @Override
        public WebResponse intercept(WebView view, WebRequest resourceRequest) {
            return answer;
        }
    }

    /**
     * JUnit makes a new test instance for each test, so hits and misses start empty every time.
     */
    private final FusionRuntimeInfo runtime = new FusionRuntimeInfo();

    /**
     * Every call on this proxy returns null. Each response is only a distinct object for
     * assertSame, and calling a method of it that returns a primitive would throw.
     */
    private static WebResponse response() {
        return (WebResponse) Proxy.newProxyInstance(WebResponse.class.getClassLoader(),
                new Class<?>[] {WebResponse.class}, (proxy, method, args) -> null);
    }

    private ResourceCacheClient client(ResourceInterceptor... offline) {
        // The list order is the order the interceptors are asked in, and that order decides which
        // answer wins.
        final List<ResourceInterceptor> interceptors = Arrays.asList(offline);
        return new ResourceCacheClient(new HybridInterceptor() {
            @Override
            public List<ResourceInterceptor> getOfflineInterceptors() {
                return interceptors;
            }

            @Override
            public boolean shouldInterceptUrl(WebView view, String url) {
                // A null url is refused rather than dereferenced.
                return url != null && url.endsWith(".js");
            }
        }, runtime);
    }

    @Test
    public void offlineBundleServesAnAcceptedGetAndCountsAHit() {
        WebResponse bundled = response();
        String url = "https://h5.example/app.js";

        // The method is the lowercase "get" and is still served, so the method check ignores case.
        // The first interceptor answers null and the second gives the bundle.
        WebResponse answer = client(new Offline(null), new Offline(bundled)).shouldInterceptRequest(null, new Request(url, "get"));

        assertSame(bundled, answer);
        // The hit is recorded once, with the full url.
        assertEquals(Arrays.asList(url), runtime.getHits());
        assertTrue(runtime.getMisses().isEmpty());
    }

    @Test
    public void theLastInterceptorThatAnswersWins() {
        WebResponse first = response();
        WebResponse last = response();

        // A null answer in the middle does not clear the first answer, and the later answer
        // replaces it.
        WebResponse answer = client(new Offline(first), new Offline(null), new Offline(last))
                .shouldInterceptRequest(null, new Request("https://h5.example/b.js", "GET"));

        assertSame(last, answer);
    }

    @Test
    public void postsAndUrlsNotAcceptedGoToTheNetwork() {
        WebResponse bundled = response();

        // The POST is refused even though its .js url is accepted. The .html GET is refused by
        // shouldInterceptUrl. Both urls are counted as misses in call order.
        assertNull(client(new Offline(bundled)).shouldInterceptRequest(null, new Request("https://h5.example/a.js", "POST")));
        assertNull(client(new Offline(bundled)).shouldInterceptRequest(null, new Request("https://h5.example/index.html", "GET")));
        assertEquals(Arrays.asList("https://h5.example/a.js", "https://h5.example/index.html"), runtime.getMisses());
        assertTrue(runtime.getHits().isEmpty());
    }
}

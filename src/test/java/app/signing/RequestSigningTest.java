/*
 * Checks request signing in three ways. SignUtils.signRequest must give a 32-character sign that
 * ignores JSON key order, including nested keys, yet changes with any value or query parameter.
 * RequestSigner.init followed by addCommonParams must put each shared header on a request exactly
 * once, with the last init's source. A successful reply handed to a RequestCallback must reach
 * listeners registered with RequestSigner.addResponseListener.
 */
package app.signing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import com.didi.drivingrecorder.net.http.BaseResponse;
import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.net.rpc.http.sevenykiev_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Request;

/** Job N3: request signing signs the key-sorted request and adds the shared params to each request. */
@RunWith(RobolectricTestRunner.class)
public class RequestSigningTest {

    /**
     * The query parameters take part in the sign: swapping lang=en for lang=fr below must change
     * it.
     */
    private static final String URL = "https://service.example/api/order?city=1&lang=en";

    @Test
    public void signIsStableUnderKeyOrderAndChangesWithAValue() {
        // The reordered body swaps both the outer keys and the keys of the nested object, and must
        // sign the same. The changed body only turns b from 2 to 3.
        String sign = SignUtils.signRequest(URL, "{\"b\":2,\"a\":{\"y\":1,\"x\":\"v\"}}", HttpMethod.POST, true, "2.0");
        String reordered = SignUtils.signRequest(URL, "{\"a\":{\"x\":\"v\",\"y\":1},\"b\":2}", HttpMethod.POST, true, "2.0");
        String changed = SignUtils.signRequest(URL, "{\"b\":3,\"a\":{\"y\":1,\"x\":\"v\"}}", HttpMethod.POST, true, "2.0");

        assertEquals(32, sign.length());
        assertEquals(sign, reordered);
        assertNotEquals(sign, changed);
        assertNotEquals(sign, SignUtils.signRequest(URL.replace("lang=en", "lang=fr"),
                "{\"b\":2,\"a\":{\"y\":1,\"x\":\"v\"}}", HttpMethod.POST, true, "2.0"));
    }

    @Test
    public void signedRequestCarriesSharedParamsOnceEach() {
        // init is called twice; the headers must show only the second source, "driver2", and once
        // each.
        RequestSigner.init(RuntimeEnvironment.getApplication(), true, true, "driver");
        RequestSigner.init(RuntimeEnvironment.getApplication(), true, true, "driver2");
        // The builder and its URL setter are used by their names as they stand.
        sevenykiev_2.sevenvcclib_2 builder = new sevenykiev_2.sevenvcclib_2().sevenghhjmhuqj(URL);

        RequestSigner.addCommonParams(builder);
        Request request = builder.build().getRequest();

        assertEquals("[driver2]", request.headers("src").toString());
        assertEquals("[2.0]", request.headers("signVersion").toString());
        // The manufacturer header must carry the platform's Build.MANUFACTURER value.
        assertEquals(android.os.Build.MANUFACTURER, request.header("manufacturer"));
    }

    @Test
    public void successfulReplyReachesResponseListeners() {
        AtomicReference<BaseResponse> heard = new AtomicReference<>();
        // The listener goes into RequestSigner's static registry and stays there after this test.
        RequestSigner.addResponseListener(heard::set);
        BaseResponse reply = new BaseResponse();

        // An empty anonymous subclass is enough to call onSuccess directly with the reply.
        new RequestCallback<BaseResponse>() {
        }.onSuccess(reply);

        assertSame(reply, heard.get());
    }
}

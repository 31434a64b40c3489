/*
 * Drives the page side of the FusionWebView bridge. Tests send JSON calls through the registered
 * JsEntry's invokeNative or handleResponse. They then read back the JavaScript the view evaluated,
 * the activity's result, or the hits and error codes kept in the view's runtime info. A call names
 * a module and a method and gives an arguments array. When a string follows the argument object,
 * it is the callback id the answer goes back to.
 */
package ub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.didi.onehybrid.FusionEngine;
import com.didi.onehybrid.container.FusionWebView;
import com.didi.onehybrid.resource.ResourceCache;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import hybrid.CallbackFunction;
import hybrid.HybridMethod;

/**
 * W1: a page calls native modules through the bridge and gets answers back; its loads and resource
 * requests go to the project's web clients.
 */
@RunWith(RobolectricTestRunner.class)
public class FusionBridgeTest {

    /** A page-side module of this test that answers through its callback. */
    public static class EchoModule {
        @HybridMethod("echo")
        public void echo(JSONObject param, CallbackFunction callback) {
            callback.onCallBack(param.optString("text"));
        }
    }

    private Activity activity;
    private FusionWebView webView;
    private FusionWebView.JsEntry js;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new FusionWebView(activity);
        // Looks up the interface under FusionBridge.bridgeName, the name the view registered it
        // under, so calls here take the same path a page's calls would.
        js = (FusionWebView.JsEntry) shadowOf(webView).getJavascriptInterface(FusionBridge.bridgeName);
        // Registers EchoModule as module Echo; the error test relies on Echo existing while Nope
        // stays unregistered.
        FusionEngine.sevenmjrxlzvq("Echo", EchoModule.class);
    }

    /** PayHybridModule is exported by the app's start. */
    @Test
    public void pageSelectsCouponAndPayPageClosesWithIt() {
        // No callback id follows the argument object, so the outcome shows only on the activity:
        // RESULT_OK, the coupon extras, and finishing.
        js.invokeNative("{\"module\":\"PayHybridModule\",\"method\":\"selectedCoupon\","
                + "\"arguments\":[{\"coupon_id\":\"c7\",\"select_best_combination\":1}]}");

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("c7", result.getStringExtra("para_coupons_select"));
        assertEquals(1, result.getIntExtra("para_select_best_combination", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageResourceInTheEngineCacheIsServedByTheProjectsClient() throws Exception {
        String url = "https://h5.driver.example/pay/app.js";
        // Writing to the path ResourceCache.fileOf gives for this URL puts the script in the
        // engine cache before the request is made.
        File cached = ResourceCache.fileOf(RuntimeEnvironment.getApplication(), url);
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), "var paid = false;".getBytes(StandardCharsets.UTF_8));
        WebResourceRequest request = new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return null; }
        };

        // The client answers with the cached bytes and records the URL once in the runtime info's
        // hits.
        WebResourceResponse answer = shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, request);

        assertEquals("var paid = false;", new String(answer.getData().readAllBytes(), StandardCharsets.UTF_8));
        assertEquals(Arrays.asList(url), webView.getFusionRuntimeInfo().getHits());
        assertTrue(cached.delete());
    }

    @Test
    public void moduleAnswersThePageThroughItsCallbackId() {
        // The trailing cb9 is the callback id, so the module's answer goes back as
        // Fusion.callbackJS with that id and the values as an array.
        js.invokeNative("{\"module\":\"Echo\",\"method\":\"echo\",\"arguments\":[{\"text\":\"hi\"},\"cb9\"]}");

        assertEquals("javascript:Fusion.callbackJS(\"cb9\", [\"hi\"]);", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void pageAnswerReachesTheNativeCallbackOnce() {
        FusionBridge bridge = new FusionBridge(webView, webView.getFusionRuntimeInfo());
        final StringBuilder answers = new StringBuilder();
        // callHandler numbers this callback 1 and sends the placeholder __${1}__; the page answers
        // with that number as its response's method.
        bridge.callHandler("page", "getTitle", (CallbackFunction) values -> answers.append(values[0]));

        assertEquals("javascript:Fusion.invokeJSMethod(\"page\", \"getTitle\", [\"__${1}__\"]);",
                shadowOf(webView).getLastEvaluatedJavascript());
        js.handleResponse("{\"method\":\"1\",\"arguments\":[\"Orders\"]}");
        // A second response with the same id is dropped after the first one is used, so the text
        // stays Orders.
        js.handleResponse("{\"method\":\"1\",\"arguments\":[\"again\"]}");
        assertEquals("Orders", answers.toString());
    }

    @Test
    public void unknownModuleAndUnknownMethodAreRecordedWithTheirCodes() {
        // An unknown module is recorded as 403 and an unknown method on a known module as 400,
        // each keyed by the call's traceId; every call returns null.
        assertNull(js.invokeNative("{\"module\":\"Nope\",\"method\":\"x\",\"traceId\":\"t1\"}"));
        assertNull(js.invokeNative("{\"module\":\"Echo\",\"method\":\"nope\",\"traceId\":\"t2\"}"));
        assertNull(js.invokeNative("not json"));

        assertEquals("403", webView.getFusionRuntimeInfo().getErrorCodes().get("t1"));
        assertEquals("400", webView.getFusionRuntimeInfo().getErrorCodes().get("t2"));
        // Unparsable input records nothing, so only the two traced failures are counted.
        assertEquals(2, webView.getFusionRuntimeInfo().getErrorCodes().size());
    }
}

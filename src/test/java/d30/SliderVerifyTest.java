/*
 * Tests SliderVerifyFacade under Robolectric from the start call to the caller's callback. Each
 * test writes the JSON body that BackendStandIn serves at APPLY_PATH, calls startVerify with a
 * Recorder, and then checks either the captcha activity intent that was launched or the
 * HMSliderVerifyData the Recorder caught. SliderVerify's static context, pending callback and
 * token cache are shared by all tests, so setUp clears them and calls init again before every run.
 * The host system property points the facade at the server started once in startBackend; it is set
 * before init and cleared afterwards so that it does not leak into later test classes.
 */
package d30;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.didi.onehybrid.container.FusionWebView;

import com.didichuxing.security.hmverify.slider.HMSliderVerifyAct;
import com.didichuxing.security.hmverify.slider.HMSliderVerifyData;
import com.didichuxing.security.hmverify.slider.HMSliderVerifyParam;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import sliderlistener.SliderVerifyListener;
import ub.FusionBridge;
import verify.SliderVerifyFacade;

/**
 * I4: SliderVerifyFacade starts the slider captcha; the captcha server (the backend stand-in)
 * answers the app-id request, and the captcha page answers through the hybrid bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class SliderVerifyTest {
    /**
     * The path under the Responses root where answer writes its body; the facade's app-id request
     * is answered from this file.
     */
    private static final String APPLY_PATH = "sec/risk-gateway/common/risk_captcha_appid_apply";

    /**
     * A JUnit rule gives each test its own response folder, reached through getRoot, which answer
     * writes into.
     */
    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    /**
     * Holds the address that BackendStandIn.start returns; it is static because the server starts
     * once for the whole class.
     */
    private static String backend;

    /**
     * Keeps only the latest HMSliderVerifyData. Tests read data directly when the facade answers
     * on the calling thread, and call await when the answer comes after a server request.
     */
    static class Recorder implements SliderVerifyListener {
        HMSliderVerifyData data;

        @Override
        public void onVerifyData(HMSliderVerifyData data) {
            this.data = data;
        }

        void await() throws InterruptedException {
            // Waits through BackendStandIn.await until onVerifyData has run. Without this wait,
            // outcomes that depend on the server would be read too early.
            BackendStandIn.await(() -> data != null);
        }
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    @Before
    public void setUp() {
        System.setProperty("host.security.captcha-service.example", backend);
        // Resets the static state left by earlier tests, so each test starts with no pending
        // callback and an empty token cache.
        SliderVerify.context = null;
        SliderVerify.pendingCallback = null;
        SliderVerify.tokens.clear();
        SliderVerifyFacade.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        System.clearProperty("host.security.captcha-service.example");
    }

    /**
     * Writes the server's reply as UTF-8 at APPLY_PATH. Parent folders are created first because
     * the path has several segments.
     */
    private void answer(String body) throws Exception {
        File file = new File(responses.getRoot(), APPLY_PATH);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    private static HMSliderVerifyParam param() {
        HMSliderVerifyParam param = new HMSliderVerifyParam();
        param.bizAppId = "app1";
        param.sceneId = "login";
        param.lang = "zh-CN";
        return param;
    }

    /**
     * Polls for up to 10 seconds. Each round idles the main looper so posted work runs, takes the
     * next started activity, and sleeps 20 ms so the background request can finish. The test fails
     * if no page was started.
     */
    private Intent awaitStarted() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        Intent intent = null;
        while (intent == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull("no captcha page", intent);
        return intent;
    }

    @Test
    public void tokenFromTheServerOpensTheCaptchaPageAndIsCached() throws Exception {
        // A reply with apiCode 200 and inner code 100000 carries the token tok-1 in its data
        // field.
        answer("{\"apiCode\":200,\"data\":{\"code\":100000,\"data\":\"tok-1\"}}");

        SliderVerifyFacade.startVerify(param(), new Recorder());

        Intent intent = awaitStarted();
        assertEquals(HMSliderVerifyAct.class.getName(), intent.getComponent().getClassName());
        assertEquals("tok-1", intent.getStringExtra(HMSliderVerifyAct.EXTRA_TOKEN));
        // The token is cached under bizAppId and sceneId joined by an underscore, so app1 and
        // login give app1_login.
        assertEquals("tok-1", SliderVerify.tokens.get("app1_login"));
    }

    @Test
    public void pageAnswerReachesTheCallerAndACloseIsACancel() throws Exception {
        answer("{\"apiCode\":200,\"data\":{\"code\":100000,\"data\":\"tok-3\"}}");
        Recorder passed = new Recorder();
        SliderVerifyFacade.startVerify(param(), passed);
        // Builds the captcha activity from the started intent and runs setup so that its content
        // view exists.
        HMSliderVerifyAct page = Robolectric.buildActivity(HMSliderVerifyAct.class, awaitStarted()).setup().get();
        FusionWebView webView = (FusionWebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // Fetches the JavaScript object registered under FusionBridge.bridgeName, which is the way
        // the page calls into native code.
        FusionWebView.JsEntry js = (FusionWebView.JsEntry) shadowOf(webView).getJavascriptInterface(FusionBridge.bridgeName);

        // Sends a verifyResult call to DiSliderVerifyModule as the page would. passed.data is read
        // right after this call, so the result reaches the listener on the calling thread.
        js.invokeNative("{\"module\":\"DiSliderVerifyModule\",\"method\":\"verifyResult\","
                + "\"arguments\":[{\"code\":0,\"message\":\"passed\"}]}");

        assertEquals(0, passed.data.getCode());
        assertEquals("passed", passed.data.getMessage());
        assertTrue(page.isFinishing());

        Recorder closed = new Recorder();
        SliderVerifyFacade.startVerify(param(), closed);
        // A page destroyed without a result gives CODE_10003 to the caller, so closing the page
        // counts as a cancel.
        Robolectric.buildActivity(HMSliderVerifyAct.class, awaitStarted()).setup().pause().stop().destroy();
        assertEquals(ErrorCode.CODE_10003, closed.data.getCode());

        Recorder again = new Recorder();
        // Both earlier runs have ended, so a new start is allowed. It opens the page with tok-3
        // and sends no callback until the page answers.
        SliderVerifyFacade.startVerify(param(), again);
        assertEquals("tok-3", awaitStarted().getStringExtra(HMSliderVerifyAct.EXTRA_TOKEN));
        assertNull(again.data);
    }

    @Test
    public void missingSceneIsAParameterError() {
        HMSliderVerifyParam param = param();
        // An empty sceneId is rejected before any request is made. recorder.data is read without
        // waiting, so this error comes back synchronously.
        param.sceneId = "";
        Recorder recorder = new Recorder();

        SliderVerifyFacade.startVerify(param, recorder);

        assertEquals(ErrorCode.CODE_10001, recorder.data.getCode());
    }

    @Test
    public void serverRefusalIsPassedOnWithItsCode() throws Exception {
        // Inner code 300001 carries no token. Its code and message reach the caller unchanged, and
        // nothing is cached.
        answer("{\"apiCode\":200,\"data\":{\"code\":300001,\"message\":\"blocked\"}}");
        Recorder recorder = new Recorder();

        SliderVerifyFacade.startVerify(param(), recorder);
        recorder.await();

        assertEquals(300001, recorder.data.getCode());
        assertEquals("blocked", recorder.data.getMessage());
        assertTrue(SliderVerify.tokens.isEmpty());
    }

    @Test
    public void unreadableAnswerIsANetworkSideError() throws Exception {
        // A body that is not JSON is reported as CODE_10002.
        answer("not json");
        Recorder recorder = new Recorder();

        SliderVerifyFacade.startVerify(param(), recorder);
        recorder.await();

        assertEquals(ErrorCode.CODE_10002, recorder.data.getCode());
    }

    @Test
    public void secondStartWhileOneRunsIsRefused() throws Exception {
        answer("{\"apiCode\":200,\"data\":{\"code\":100000,\"data\":\"tok-2\"}}");
        // This start's page is never answered, so its callback stays pending and the second start
        // is refused at once with ALREADY_RUNNING.
        SliderVerifyFacade.startVerify(param(), new Recorder());
        Recorder second = new Recorder();

        SliderVerifyFacade.startVerify(param(), second);

        assertEquals(ErrorCode.ALREADY_RUNNING, second.data.getCode());
    }
}

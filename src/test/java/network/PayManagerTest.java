/*
 * Tests PayManager's cashier requests against a local HTTP backend from BackendStandIn, whose
 * replies come from files each test writes under the Responses rule's root. setUp initialises the
 * PayManager singleton with fixed pay params, then replaces its static api with one aimed at the
 * backend's "cashier" path. A request to cashier/getPayInfo therefore reads the file of that name.
 * Tests that write a ".status" file containing 500 expect the network-error path. Recorder.await
 * polls until one callback has fired.
 */
package network;

import static org.junit.Assert.assertEquals;


import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.fin.pay.pay.model.pay.FinPaySDKPayParams;
import com.fin.pay.pay.net.response.FinPayCouponInfoResponse;
import com.fin.pay.pay.net.response.FinPayPayInfoResponse;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import callbacks.ResultCallback;
import events.EventDispatcher;

@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {

    /**
     * The root folder that write() fills. Each test's reply files are resolved against it.
     */
    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    /**
     * The base address returned by BackendStandIn.start. It is set once per class and shared by
     * every test.
     */
    private static String backend;

    /** Keeps which callback the cashier request answered. */
    static class Recorder implements ResultCallback<FinPayPayInfoResponse> {
        String answer;
        FinPayPayInfoResponse response;

        @Override
        public void onSuccess(FinPayPayInfoResponse response) {
            record("success", response);
        }

        @Override
        public void onNetError(FinPayPayInfoResponse response) {
            record("netError", response);
        }

        @Override
        public void onError(FinPayPayInfoResponse response) {
            record("error", response);
        }

        /**
         * All three callbacks end here, so answer names the path taken and response keeps its
         * payload. A second callback would overwrite both.
         */
        private void record(String answer, FinPayPayInfoResponse response) {
            this.answer = answer;
            this.response = response;
        }

        void await() throws InterruptedException {
            // Blocks until any callback has set answer, which makes answer the signal that the
            // request finished.
            BackendStandIn.await(() -> answer != null);
        }
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once, before any test, because setUp needs the address to build the api.
        backend = BackendStandIn.start();
    }

    @Before
    public void setUp() {
        FinPaySDKPayParams params = new FinPaySDKPayParams();
        params.token = "pay-token";
        params.merchant_id = "m1";
        params.prepay_id = "p1";
        // init runs before the api field is replaced, and both steps repeat for every test.
        PayManager.getInstance().init(RuntimeEnvironment.getApplication(), params);
        // The cashier host of the code is pointed at the backend stand-in.
        PayManager.api = new RpcServiceFactory(RuntimeEnvironment.getApplication()).sevenlmrzxps(PayApi.class, backend + "cashier");
    }

    @Test
    public void getPayInfoParsesTheCashierReply() throws Exception {
        // An error_code of 0 in the reply is the success case.
        write("cashier/getPayInfo", "{\"error_code\":0,\"error_msg\":\"\"}");
        Recorder recorder = new Recorder();

        PayManager.getInstance().getPayInfo(null, "t1", recorder);
        recorder.await();

        assertEquals("success", recorder.answer);
    }

    @Test
    public void businessErrorGoesToOnError() throws Exception {
        // A normal reply with a nonzero error_code goes to onError, with error_code and error_msg
        // parsed into the response.
        write("cashier/getPayInfo", "{\"error_code\":1001,\"error_msg\":\"order closed\"}");
        Recorder recorder = new Recorder();

        PayManager.getInstance().getPayInfo("", null, recorder);
        recorder.await();

        assertEquals("error", recorder.answer);
        assertEquals(1001, recorder.response.error_code);
        assertEquals("order closed", recorder.response.error_msg);
    }

    @Test
    public void networkFailureGoesToOnNetError() throws Exception {
        // With status 500, onNetError still receives a response object, and its error_code is -1.
        write("cashier/getPayInfo.status", "500");
        Recorder recorder = new Recorder();

        PayManager.getInstance().getPayInfo("", null, recorder);
        recorder.await();

        assertEquals("netError", recorder.answer);
        assertEquals(-1, recorder.response.error_code);
    }

    @Test
    public void couponNetworkFailureStillDispatchesTheCouponEvent() throws Exception {
        write("cashier/getCouponInfo.status", "500");
        // A copy-on-write list lets the listener add from any thread while the test thread polls
        // isEmpty.
        List<Object> events = new CopyOnWriteArrayList<>();
        EventDispatcher.Listener listener = (tag, event) -> events.add(event);
        EventDispatcher.getInstance().register("coupon_event", listener);
        try {
            // getCouponInfo takes no callback. It reports by dispatching an event under the tag
            // passed as its first argument.
            PayManager.getInstance().getCouponInfo("coupon_event", null, 1);
            BackendStandIn.await(() -> !events.isEmpty());
        } finally {
            // Unregistering in finally removes the listener from the singleton dispatcher even
            // when await throws, so it cannot catch events in later tests.
            EventDispatcher.getInstance().unregister("coupon_event", listener);
        }

        // Even on a network failure the dispatched event is a FinPayCouponInfoResponse, with
        // error_code -1.
        assertEquals(-1, ((FinPayCouponInfoResponse) events.get(0)).error_code);
    }

    private void write(String path, String body) throws Exception {
        // The path is relative to the rule root. mkdirs creates subfolders such as "cashier"
        // before the file is written.
        File file = new File(responses.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }
}

/*
 * Tests OcrHelper. An OCR run goes to the collect endpoint of a local HTTP backend from
 * BackendStandIn and, if upload is asked for, also to the upload endpoint. Its ResultData reaches
 * the caller. setUp sets the host.security.example system property to the backend and initialises
 * ContextHolder. tearDown clears the property. Two further tests call the static mapping and
 * card-list helpers directly.
 */
package oe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.didi.safety.onesdk.CollectResult;
import com.peltelin.driver.standin.BackendStandIn;

import org.json.JSONObject;
import org.junit.After;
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

import rf.ResultData;
import sdk.tracking.ContextHolder;

/** I3: an OCR run started through OcrHelper goes to the collect server and its answer reaches the caller. */
@RunWith(RobolectricTestRunner.class)
public class OcrHelperTest {
    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    private static String backend;
    /**
     * Set by the callback passed to startOcrWithResult. run() polls until it is not null.
     */
    private ResultData result;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    @Before
    public void setUp() {
        // The property holds the backend address, and requests go to paths under it. tearDown
        // clears it again.
        System.setProperty("host.security.example", backend);
        ContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        System.clearProperty("host.security.example");
    }

    private void answer(String path, String body) throws Exception {
        File file = new File(responses.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    private void run(boolean upload) throws Exception {
        JSONObject data = new JSONObject().put("token", "t1").put("bizCode", 7).put("cardArray", "IDCARD");
        // The callback only stores the ResultData. upload decides whether a second request to the
        // upload endpoint follows.
        OcrHelper.startOcrWithResult(data, r -> result = r, upload, "driver");
        BackendStandIn.await(() -> result != null);
    }

    @Test
    public void sdkCodeIsMappedForTheCaller() throws Exception {
        answer("sec/risk-gateway/common/onesdk_collect",
                "{\"code\":0,\"data\":{\"code\":100004,\"message\":\"fields missing\"}}");
        run(false);
        // The inner code 100004 arrives as 101, with a fixed message instead of the server's.
        assertEquals(101, result.code);
        assertEquals("ocr字段缺失", result.message);
    }

    @Test
    public void collectedCardIsUploadedAndTheServerAnswerReturned() throws Exception {
        // A successful collect, 100000, together with upload true, makes the helper call
        // risk_god_ocr_upload.
        answer("sec/risk-gateway/common/onesdk_collect", "{\"code\":0,\"data\":{\"code\":100000,\"message\":\"ok\"}}");
        answer("sec/risk-gateway/common/risk_god_ocr_upload",
                "{\"code\":0,\"message\":\"passed\",\"data\":{\"name\":\"Li\"}}");
        run(true);
        // code, message and data of the upload reply become result.code, result.message and
        // result.result.
        assertEquals(0, result.code);
        assertEquals("passed", result.message);
        assertEquals("Li", result.result.optString("name"));
    }

    @Test
    public void resultMappingRules() throws Exception {
        CollectResult cancel = new CollectResult(re.ErrorCode.USER_CANCEL.code, "x", null);
        // A user cancel maps to 100.
        assertEquals(100, OcrHelper.toResultJson(cancel).getInt("code"));
        CollectResult rule = new CollectResult(100013, "x", null);
        // 100013 maps to 113, and a null CollectResult maps to the UNKNOWN code.
        assertEquals(113, OcrHelper.toResultJson(rule).getInt("code"));
        assertEquals(re.ErrorCode.UNKNOWN.code, OcrHelper.toResultJson(null).getInt("code"));
    }

    @Test
    public void cardListsAndWhitelist() {
        // Blank entries are dropped after trimming, so " a, ,b," gives two items.
        assertEquals(2, OcrHelper.splitCsv(" a, ,b,").size());
        // Type 1 is allowed by a list containing IDCARD and EID_S1, but not by a list holding
        // IDCARD alone.
        assertTrue(OcrHelper.isCardAllowed("IDCARD,EID_S1", 1));
        assertFalse(OcrHelper.isCardAllowed("IDCARD", 1));
    }
}

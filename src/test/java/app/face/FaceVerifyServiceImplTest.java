/*
 * Tests face verification through FaceVerifyService against BackendStandIn. Its replies are files
 * written under the Responses rule's root, one file per request path. The backend starts once per
 * class. Before each test its address goes into a system property, the facade callback is cleared,
 * a login is stored and the service is initialised with an app id. verify() starts a verification
 * and blocks until the result callback fires, and each test then checks the success flag and
 * whether the driver is still signed in.
 */
package app.face;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.api.FaceSession;
import com.didi.sdk.business.api.FaceVerifyService;
import com.didi.unifylogin.store.LoginStore;
import com.didichuxing.diface.core.DiFaceFacade;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

/**
 * I2: a face verification asked through FaceVerifyService runs on the face SDK facade; the face
 * server (the backend stand-in) answers the session and collect requests.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceVerifyServiceImplTest {
    /**
     * Each test writes its replies under this rule's root folder.
     */
    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    /**
     * The base address of the backend, shared by every test in the class.
     */
    private static String backend;
    /**
     * Set by the verify callback and null until it fires, which is the condition verify() waits
     * on.
     */
    private FaceVerifyService.VerifyResult result;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    @Before
    public void setUp() {
        // Points the host key used by the face code at the backend. tearDown clears it again.
        System.setProperty("host.security.example", backend);
        // Clears any callback a previous test left on the singleton facade.
        DiFaceFacade.getInstance().callback = null;
        LoginStore.getInstance().setPhoneNumber("13800000000");
        // Stores a login with ticket ticket-1 and uid 42, so the signed-in checks start from true.
        LoginStore.getInstance().saveLoginInfo("ticket-1", "42", 0L, 0);
        FaceVerifyService.instance().init(new FaceSession(Collections.singletonMap("appId", "120")));
    }

    @After
    public void tearDown() {
        System.clearProperty("host.security.example");
        LoginStore.getInstance().clear();
    }

    private void answer(String path, String body) throws Exception {
        // The reply file's path mirrors the request path. A .status suffix, as the last test uses
        // it, gives an HTTP status instead of a body.
        File file = new File(responses.getRoot(), path);
        // Creates the nested folders that the path needs, such as sec/risk-gateway/common.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    private void verify(String faceSession) throws InterruptedException {
        FaceVerifyService service = FaceVerifyService.instance();
        // Type 3 with the given session must be accepted before starting. The second test shows
        // that a null session is accepted too.
        assertTrue(service.canVerify(new FaceVerifyService.VerifyParam(3, faceSession)));
        service.startVerify(new FaceVerifyService.VerifyParam(3, faceSession), r -> result = r);
        // Blocks until the callback has set result. A second verify in the same test would return
        // at once, because result is never reset.
        BackendStandIn.await(() -> result != null);
    }

    @Test
    public void passedFaceIsASuccessfulVerification() throws Exception {
        // An outer code of 0 with an inner code of 100000 is read as a passed face.
        answer("sec/risk-gateway/common/onesdk_collect", "{\"code\":0,\"data\":{\"code\":100000,\"oneId\":\"one-1\"}}");

        verify("fs-1");

        assertTrue(result.success);
        assertTrue(BusinessEnv.getInstance().isLoggedIn());
    }

    @Test
    public void withoutAFaceSessionOneIsAskedFirst() throws Exception {
        // With no face session, diface_session_apply is asked first, and the facade keeps the
        // session id s-9 that it returns.
        answer("sec/risk-gateway/common/diface_session_apply", "{\"code\":0,\"data\":{\"sessionId\":\"s-9\"}}");
        answer("sec/risk-gateway/common/onesdk_collect", "{\"code\":0,\"data\":{\"code\":100000,\"oneId\":\"one-2\"}}");

        verify(null);

        assertTrue(result.success);
        assertTrue("s-9".equals(DiFaceFacade.getInstance().getSessionId()));
    }

    @Test
    public void failedCompareIsAFailedVerification() throws Exception {
        // Inner code 100001 fails the verification but leaves the login in place.
        answer("sec/risk-gateway/common/onesdk_collect", "{\"code\":0,\"data\":{\"code\":100001,\"message\":\"compare failed\"}}");

        verify("fs-1");

        assertFalse(result.success);
        assertTrue(BusinessEnv.getInstance().isLoggedIn());
    }

    @Test
    public void refusedTicketSignsTheDriverOut() throws Exception {
        // Inner code 100020 both fails the verification and signs the driver out.
        answer("sec/risk-gateway/common/onesdk_collect", "{\"code\":0,\"data\":{\"code\":100020}}");

        verify("fs-1");

        assertFalse(result.success);
        assertFalse(BusinessEnv.getInstance().isLoggedIn());
    }

    @Test
    public void unreachableFaceServerFailsTheVerification() throws Exception {
        // An HTTP 500 on the collect path, which must still reach the callback, with success
        // false.
        answer("sec/risk-gateway/common/onesdk_collect.status", "500");

        verify("fs-1");

        assertFalse(result.success);
    }
}

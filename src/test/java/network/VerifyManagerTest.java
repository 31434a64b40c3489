/*
 * Tests VerifyManager's password check and info query against a local HTTP backend from
 * BackendStandIn, plus RsaUtils on its own. setUp initialises the VerifyManager singleton with
 * usage scene "15" and points its static api at the backend's "uc" path. Each test writes its
 * reply file before calling. verifyPassword encrypts with the key held in the shared EncKeyStore,
 * so tests that need a key set one first. tearDown clears that key and the manager's context
 * because both are singleton state.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.fin.pay.pay.model.FinPayEncKey;
import com.fin.pay.pay.model.pay.FinPaySDKVerifyPwdPageParams;
import com.fin.pay.pay.net.response.FinPayVerifyBaseResponse;
import com.peltelin.driver.standin.BackendStandIn;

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
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import pay.sdk.EncKeyStore;
import pay.sdk.RsaUtils;

/** Y2: the cashier's password check against the user centre (backend stand-in). */
@RunWith(RobolectricTestRunner.class)
public class VerifyManagerTest {

    /**
     * The folder that write() fills. The backend serves the reply for "uc/…" requests from files
     * under it.
     */
    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    /**
     * The base address from BackendStandIn.start, shared by all tests in the class.
     */
    private static String backend;

    /** Keeps how the user centre answered. */
    static class Recorder implements VerifyManager.VerifyCallback {
        String answer;
        FinPayVerifyBaseResponse response;
        int errorCode;
        String error;

        @Override
        public void onSuccess(FinPayVerifyBaseResponse response) {
            this.response = response;
            answer = "success";
        }

        @Override
        public void onFailure(int errorCode, String error) {
            this.errorCode = errorCode;
            this.error = error;
            answer = "failure";
        }

        void await() throws InterruptedException {
            // Polls until either callback has set answer.
            BackendStandIn.await(() -> answer != null);
        }
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once per class, before setUp builds the api from its address.
        backend = BackendStandIn.start();
    }

    @Before
    public void setUp() {
        FinPaySDKVerifyPwdPageParams params = new FinPaySDKVerifyPwdPageParams();
        params.usageScene = "15";
        VerifyManager.getInstance().init(RuntimeEnvironment.getApplication(), params);
        // The user-centre host of the code is pointed at the backend stand-in.
        VerifyManager.api = new RpcServiceFactory(RuntimeEnvironment.getApplication()).sevenlmrzxps(VerifyApi.class, backend + "uc");
    }

    @After
    public void tearDown() {
        // Without this reset, a key set by one test would stay in the singleton store and be used
        // by the next.
        EncKeyStore.getInstance(null).setEncKey(null);
        VerifyManager.getInstance().context = null;
    }

    @Test
    public void passwordEncryptedWithTheCashierKeyIsVerified() throws Exception {
        // A fresh RSA pair per run. Only the public half goes to the store, as Base64 of its X.509
        // encoding.
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        FinPayEncKey key = new FinPayEncKey();
        key.enc_key_id = "k1";
        key.enc_alg_type = 1;
        key.enc_key = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
        EncKeyStore.getInstance(null).setEncKey(key);
        // errno 0 with a data object is the success reply. Its data is later read with optBoolean.
        write("uc/verifyPassword", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"verified\":true}}");
        Recorder recorder = new Recorder();

        // The password is encrypted with the stored key before it is sent. The reply then reaches
        // onSuccess with the parsed data.
        VerifyManager.getInstance().verifyPassword("123456", recorder);
        recorder.await();

        assertEquals("success", recorder.answer);
        assertTrue(recorder.response.data.optBoolean("verified"));
    }

    @Test
    public void refusedPasswordReportsTheUserCentreError() throws Exception {
        // A nonzero errno goes to onFailure, which receives errno and errmsg unchanged.
        write("uc/verifyPassword", "{\"errno\":20001,\"errmsg\":\"wrong password\"}");
        Recorder recorder = new Recorder();

        VerifyManager.getInstance().verifyPassword("000000", recorder);
        recorder.await();

        assertEquals("failure", recorder.answer);
        assertEquals(20001, recorder.errorCode);
        assertEquals("wrong password", recorder.error);
    }

    @Test
    public void networkFailureIsErrorMinusOne() throws Exception {
        // With status 500, queryVerifyInfo reports -1 and a fixed message instead of any server
        // text.
        write("uc/queryVerifyInfo.status", "500");
        Recorder recorder = new Recorder();

        VerifyManager.getInstance().queryVerifyInfo(recorder);
        recorder.await();

        assertEquals(-1, recorder.errorCode);
        assertEquals("网络请求失败", recorder.error);
    }

    @Test
    public void unusableKeyFailsBeforeAnyRequest() {
        // This key has no id, and its enc_key is not a usable public key.
        FinPayEncKey key = new FinPayEncKey();
        key.enc_alg_type = 1;
        key.enc_key = "bm90IGEga2V5";
        EncKeyStore.getInstance(null).setEncKey(key);
        Recorder recorder = new Recorder();

        // The failure comes synchronously, before any request, so the test asserts without await.
        VerifyManager.getInstance().verifyPassword("123456", recorder);

        assertEquals("failure", recorder.answer);
        assertEquals(-1, recorder.errorCode);
    }

    @Test
    public void rsaEncryptionRoundTrips() throws Exception {
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // encrypt takes the Base64 public key. decrypt takes the Base64 PKCS#8 encoding of the
        // private key, and the round trip must give back the plaintext.
        String encrypted = RsaUtils.encrypt("123456", Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));

        assertEquals("123456", RsaUtils.decrypt(encrypted, Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded())));
    }

    private void write(String path, String body) throws Exception {
        // The path is relative to the rule root, for example "uc/verifyPassword".
        File file = new File(responses.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }
}

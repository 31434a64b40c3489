/*
 * Points the host.api system property at a MockWebServer, uploads an empty ReportMsg under the
 * "wifi" type and inspects the request the server receives. The request has to hit
 * /safety/collect/device_report with a JSON body whose param field holds the report in Base64.
 */
package com.didi.sdk.business.core.safety.collect.core.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.didi.sdk.business.core.safety.collect.model.ReportMsg;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** I5: a collected device report goes to the safety API as Base64 JSON in a "param" field. */
@RunWith(RobolectricTestRunner.class)
public class UploadDeviceMsgManagerTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // Set before the upload so the request goes to the mock server; tearDown clears it so
        // later tests see no override.
        System.setProperty("host.api", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("host.api");
        server.shutdown();
    }

    @Test
    public void reportIsPostedAsBase64Param() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"errmsg\":\"\"}"));
        UploadDeviceMsgManager.INSTANCE.upload("wifi", new ReportMsg());

        // The upload may run on another thread; takeRequest blocks for up to 10 seconds and
        // returns null on timeout, which assertNotNull reports as a failure.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/safety/collect/device_report", request.getPath());
        // The expected value is the Base64 form of the empty ReportMsg's JSON.
        assertEquals("e30=", new JSONObject(request.getBody().readUtf8()).getString("param"));
    }
}

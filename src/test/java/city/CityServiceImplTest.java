/*
 * Checks that CityServiceImpl.fetchCities requests the city list with the expected path and query
 * parameters and parses the JSON reply into RpcCities. The service host comes from the system
 * property host.common.service.example. The test points that property at a MockWebServer and
 * clears it in tearDown so later tests do not inherit it. The results go into one-element arrays
 * because the anonymous callback can only capture effectively final locals.
 */
package city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.maptrack.RpcResultCallback;

import com.sdk.poibase.model.city.RpcCities;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** Job N2: city.CityService, called through CityServiceImpl, asks the city list and parses it. */
@RunWith(RobolectricTestRunner.class)
public class CityServiceImplTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws IOException {
        System.clearProperty("host.common.service.example");
        server.shutdown();
    }

    @Test
    public void fetchCitiesAsksTheVersionAndParsesTheList() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"errno\":0,\"version\":7,\"cities\":[{\"cityId\":1,\"name\":\"North\"}]}"));
        server.start();
        System.setProperty("host.common.service.example", server.url("/").toString());
        RpcCities[] answer = new RpcCities[1];
        IOException[] error = new IOException[1];

        new CityServiceImpl(RuntimeEnvironment.getApplication()).fetchCities(5, 1, new RpcResultCallback<RpcCities>() {
            @Override
            public void handleSuccess(RpcCities response) {
                answer[0] = response;
            }

            @Override
            public void handleFailure(IOException e) {
                error[0] = e;
            }
        });
        // Polls for up to 500 × 10 ms, about 5 s. Each pass idles the main looper so that a
        // callback posted there can run.
        for (int i = 0; i < 500 && answer[0] == null && error[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNull(error[0]);
        assertEquals(7, answer[0].version);
        assertEquals("North", answer[0].cities.get(0).name);
        // takeRequest returns the request the server received. The first argument 5 goes out as
        // getcity_version, and access_key_id 27 is not supplied by the test.
        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/api/v2/getCities", url.encodedPath());
        assertEquals("5", url.queryParameter("getcity_version"));
        assertEquals("27", url.queryParameter("access_key_id"));
    }
}

package com.peltelin.driver.order_serving.modifydeparture.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetInitializer;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureResultModel;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** O4: a departure change is sent and its new pick-up point comes back. */
@RunWith(RobolectricTestRunner.class)
public class ModifyDepartureBizTest {

    @Rule
    public TemporaryFolder responses = new TemporaryFolder();

    private ModifyDepartureResultModel result;
    private boolean done;

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendStandIn.start();
    }

    @Test
    public void departureUpdateReturnsNewPickupPoint() throws Exception {
        System.setProperty(BackendStandIn.RESPONSES_PROPERTY, responses.getRoot().getPath());
        NetInitializer.init(RuntimeEnvironment.getApplication(), null);
        Files.writeString(new File(responses.getRoot(), "dUpdateDeparture").toPath(),
                "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"lat\":39.9,\"address\":\"Gate 2\",\"poi_id\":\"p9\"}}");

        new ModifyDepartureBiz().updateDeparture("u1", "o1", new NetRequestCallback<ModifyDepartureResultModel>() {
            @Override
            public void onReceiveResponse(String id, ModifyDepartureResultModel response) {
                result = response;
                done = true;
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                done = true;
            }
        });
        long end = System.currentTimeMillis() + 10_000;
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertTrue(done);
        assertEquals("Gate 2", result.getDeparture().getAddress());
        assertEquals("p9", result.getDeparture().getPoiId());
        assertEquals(39.9, result.getDeparture().getLat(), 0.0);
        // A missing coordinate stays null; FlowMapPresenter then falls back to 0.
        assertNull(result.getDeparture().getLng());
    }
}

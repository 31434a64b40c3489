/*
 * Sends one departure update for user u1 and order o1 through ModifyDepartureBiz against a
 * dUpdateDeparture answer file, then checks the parsed pick-up point. The callback sets done on
 * both success and error, so the await always ends, and a failed request shows up as a null result
 * in the asserts.
 */
package com.peltelin.driver.order_serving.modifydeparture.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetInitializer;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureResultModel;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** O4: a departure change is sent and its new pick-up point comes back. */
@RunWith(RobolectricTestRunner.class)
public class ModifyDepartureBizTest {

    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    /**
     * Stays null if the error callback runs, since only onReceiveResponse sets it.
     */
    private ModifyDepartureResultModel result;
    private boolean done;

    @Test
    public void departureUpdateReturnsNewPickupPoint() throws Exception {
        NetInitializer.init(RuntimeEnvironment.getApplication(), null);
        // The answer gives lat, address and poi_id but no lng.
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
                // Only the done flag is set here, so the await still ends on an error.
                done = true;
            }
        });
        // The answer comes back asynchronously, so the asserts wait for either callback.
        BackendStandIn.await(() -> done);
        assertEquals("Gate 2", result.getDeparture().getAddress());
        assertEquals("p9", result.getDeparture().getPoiId());
        // A tolerance of 0.0 demands that 39.9 is parsed exactly.
        assertEquals(39.9, result.getDeparture().getLat(), 0.0);
        // A missing coordinate stays null; FlowMapPresenter then falls back to 0.
        assertNull(result.getDeparture().getLng());
    }
}

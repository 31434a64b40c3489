/*
 * Runs NaviWrapper through one trip. The options are invalid until a start and a destination are
 * set, and startSctxNavi then returns one route to that destination. Location updates then move
 * the car until it counts as arrived, and stop ends the session that startSctxNavi began.
 */
package navi.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.navi.route.LocationSnapshot;
import app.navi.route.RouteDelegate;

@RunWith(RobolectricTestRunner.class)
public class NaviWrapperTest {

    private static LocationSnapshot fix(double lat, double lng) {
        LocationSnapshot snapshot = new LocationSnapshot();
        snapshot.latitude = lat;
        snapshot.longitude = lng;
        return snapshot;
    }

    @Test
    public void tripSyncRunsFromStartToArrival() {
        NaviWrapper wrapper = new NaviWrapper(RuntimeEnvironment.getApplication(), new Map());
        // Before any positions are set, the options check fails and starting answers null rather
        // than an empty list.
        assertFalse(wrapper.checkNaviOptions());
        assertNull(wrapper.startSctxNavi(null));

        LatLng destination = new LatLng(39.92, 116.40);
        wrapper.setStartDestinationPosition(fix(39.90, 116.40), destination);
        assertTrue(wrapper.checkNaviOptions());
        wrapper.start("end", 1, 2);
        ArrayList<RouteDelegate> routes = wrapper.startSctxNavi(null);
        assertEquals(1, routes.size());
        assertEquals(destination, routes.get(0).getRouteInfo().getDestination());
        assertTrue(wrapper.isSctxStarted());

        // A fix 0.01 degree of latitude, about 1.1 km, short of the destination is not yet
        // arrival, and some remaining time is reported.
        wrapper.onLocationChanged(fix(39.91, 116.40), 0, "");
        assertFalse(wrapper.isArrived());
        assertTrue(wrapper.getRemainTime() > 0);
        // A fix 0.0001 degree short, about 11 m, counts as arrived, and the car position becomes
        // the last fix.
        wrapper.onLocationChanged(fix(39.9199, 116.40), 0, "");
        assertTrue(wrapper.isArrived());
        assertEquals(new LatLng(39.9199, 116.40), wrapper.getCarPosition());

        wrapper.stop();
        assertFalse(wrapper.isSctxStarted());
    }
}

/*
 * Robolectric tests of NaviSdkWrapper over a new Map: route search, start of navigation, location
 * updates, the navi bar height and the pass-point mode. The shared callback collects every route
 * given to onFinishToSearch into found, which starts empty in each test since JUnit makes a new
 * instance per test. The route test then starts navigation on the first route found and feeds it a
 * fix.
 */
package b0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import app.navi.route.RouteSearchError;
import e0.RouteResultCallback;

@RunWith(RobolectricTestRunner.class)
public class NaviSdkWrapperTest {

    private final ArrayList<RouteDelegate> found = new ArrayList<>();
    private final RouteResultCallback callback = new RouteResultCallback() {
        @Override
        public void onBeginToSearch() {
        }

        @Override
        public void onFinishToSearch(ArrayList<RouteDelegate> routes, RouteSearchError error) {
            // Routes are added as delivered; the error argument is not checked.
            found.addAll(routes);
        }
    };

    @Test
    public void searchesRouteThenNavigatesItFromTheFixes() {
        NaviSdkWrapper wrapper = new NaviSdkWrapper(RuntimeEnvironment.getApplication(), new Map());
        NaviSdkWrapper.RouteRequest request = new NaviSdkWrapper.RouteRequest(
                new LatLng(39.90, 116.40), new LatLng(39.91, 116.40));
        // These request fields feed the start location that calculateRoute fills in.
        request.distance = 12;
        request.startTime = 1000L;
        request.orderStatus = 3;

        // found is checked straight after the call, so the routes reach the callback within
        // calculateRoute.
        assertTrue(wrapper.calculateRoute(request, callback));
        // The start location is derived from the request in place.
        assertNotNull(request.startLocation);
        assertEquals(39.90, request.startLocation.latitude, 1e-9);
        assertEquals(12, request.startLocation.distance, 1e-9);
        assertEquals(1000L, request.startLocation.timestamp);
        // With no bearing given, the start location's bearing is -1.
        assertEquals(-1, request.startLocation.bearing, 0);
        assertEquals(1, found.size());
        // The route found ends at the request's end point.
        assertEquals(new LatLng(39.91, 116.40), found.get(0).getRouteInfo().getDestination());

        assertTrue(wrapper.startNavi(found.get(0)));
        assertEquals(found.get(0), wrapper.getCurrentRoute());
        LocationSnapshot fix = new LocationSnapshot();
        fix.latitude = 39.905;
        fix.longitude = 116.40;
        // A fix midway between 39.90 and 39.91 becomes the car position as given.
        wrapper.updateLocation(fix, 0, "gps");
        assertEquals(new LatLng(39.905, 116.40), wrapper.getCarPosition());
        // With the car partway along the route, less time remains than the whole route's
        // navigation time.
        assertTrue(wrapper.getTotalRemainTime() < wrapper.getNaviTime());
    }

    @Test
    public void naviBarHeightIsTheEnginesValue() {
        NaviSdkWrapper wrapper = new NaviSdkWrapper(RuntimeEnvironment.getApplication(), new Map());
        wrapper.setNaviBarHeightAndBottom(120, 40);

        // Only the height is read back; the bottom value 40 is not checked.
        assertEquals(120, wrapper.getNaviBarHeight());
    }

    @Test
    public void requestWithoutEndPointStartsNothing() {
        NaviSdkWrapper wrapper = new NaviSdkWrapper(RuntimeEnvironment.getApplication(), new Map());
        NaviSdkWrapper.RouteRequest request = new NaviSdkWrapper.RouteRequest(new LatLng(39.90, 116.40), null);

        // A null end point fails at once: no start location is derived and no route reaches the
        // callback.
        assertFalse(wrapper.calculateRoute(request, callback));
        assertEquals(null, request.startLocation);
        assertTrue(found.isEmpty());
        // A null request also returns false.
        assertFalse(wrapper.calculateRoute(null, callback));
    }

    @Test
    public void passPointModeTakesOnlyTheTwoModes() {
        NaviSdkWrapper wrapper = new NaviSdkWrapper(RuntimeEnvironment.getApplication(), new Map());
        // MODE_TWO is accepted and 3 is refused.
        assertTrue(wrapper.setPassPointNavMode(NaviSdkWrapper.Mode.MODE_TWO));
        assertFalse(wrapper.setPassPointNavMode(3));
    }
}

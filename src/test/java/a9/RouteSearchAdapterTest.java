/*
 * Runs RouteSearchAdapter over a NavigationAdapter. A search from start to end with one pass point
 * must give a route through that point, and a start with no position must give the engine's error
 * message. The callback saves whichever result arrives in a field, and the assertions follow the
 * search call directly, so the result has to arrive before search returns.
 */
package a9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.navigation.NavigationRouteSearch;
import com.didi.navi.outer.json.DriverRouteParamReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import navigation.RouteInfo2;

@RunWith(RobolectricTestRunner.class)
public class RouteSearchAdapterTest {

    /**
     * JUnit creates a new instance for each test method, so both fields start null, and null means
     * that callback never fired.
     */
    private RouteInfo2 route;
    private String error;

    private final NavigationRouteSearch.RouteResultCallback callback = new NavigationRouteSearch.RouteResultCallback() {
        @Override
        public void onRouteResult(RouteInfo2 r, String recommendInfo) {
            route = r;
        }

        @Override
        public void onRouteError(String message) {
            error = message;
        }
    };

    @Test
    public void searchPassesTheFirstRouteThroughThePassPoints() {
        LatLng start = new LatLng(39.90, 116.40);
        LatLng pass = new LatLng(39.91, 116.41);
        LatLng end = new LatLng(39.92, 116.40);
        new RouteSearchAdapter(new NavigationAdapter()).search(new NaviPoi(start, "A"), new NaviPoi(end, "B"),
                Collections.singletonList(new DriverRouteParamReq.PassPoint(pass)), callback);

        assertNull(error);
        // Three route points fit the start, the single pass point and the end.
        assertEquals(3, route.getRoutePoints().size());
        assertEquals(pass, route.getWayPoints().get(0).point);
        assertEquals(end, route.getEndPoint());
        // Each leg spans 0.01 degrees of latitude and longitude, about 1.4 km at this latitude, so
        // the two legs come to about 2.8 km.
        assertTrue(route.getLength() > 2000);
    }

    @Test
    public void searchWithoutRouteReportsTheEngineMessage() {
        // A start with a null LatLng is the failing input; the pass point list is null here as
        // well.
        new RouteSearchAdapter(new NavigationAdapter()).search(new NaviPoi(null, "A"),
                new NaviPoi(new LatLng(39.92, 116.40), "B"), null, callback);

        assertNull(route);
        // The message must match the engine's text exactly.
        assertEquals("start or end has no position", error);
    }
}

/*
 * Drives NavigationManager through a host that supplies an engine config, reports location as
 * enabled and gives no location listener. The tests check three things: startNav begins a run
 * whose pass points advance until stopNav, a manager that was never given init answers every query
 * with a neutral value, and pushed bytes and route updates reach the listener and the road-name
 * lookup.
 */
package app.navigation.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didi.hawiinav.core.engine.car.PushPacket.PushData;
import com.didi.hawiinav.core.engine.car.sevenzuthmfa_2;
import com.didi.hawiinav.swig.swig_hawiinav_didiConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.navigation.route.Route;
import app.navigation.route.RoutePoint;
import provider.LocationSource;

@RunWith(RobolectricTestRunner.class)
public class NavigationManagerTest {

    /**
     * Each pass point gets its loop index as its speed, so the points in one route differ from one
     * another.
     */
    private static Route routeWithPassPoints(int count) {
        Route route = new Route(5, 300);
        List<RoutePoint> points = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            RoutePoint point = new RoutePoint();
            point.speed = i;
            points.add(point);
        }
        route.addPassPoints(points);
        return route;
    }

    private static NavHost host() {
        // Each host builds one config and returns it from every getEngineConfig call, so the
        // manager always sees the same object.
        final sevenzuthmfa_2 config = new sevenzuthmfa_2();
        return new NavHost() {
            @Override
            public sevenzuthmfa_2 getEngineConfig() {
                return config;
            }

            @Override
            public boolean isLocationEnabled() {
                return true;
            }

            @Override
            public LocationSource getLocationListener() {
                return null;
            }
        };
    }

    @Test
    public void startNavRunsTheRouteAndPassesPointsUntilStopped() {
        NavigationManager manager = new NavigationManager();
        manager.init(host(), RuntimeEnvironment.getApplication());
        Route route = routeWithPassPoints(2);

        manager.startNav(route, false);
        assertTrue(manager.isRunning());
        // With two pass points, the first advance leaves the passed index at 0 and the second
        // brings the route's own progress to 1. Both counters therefore count from 0.
        manager.advancePassPoint();
        assertEquals(0, manager.getPassedIndex());
        manager.advancePassPoint();
        assertEquals(1, route.getProgress());

        manager.stopNav();
        assertFalse(manager.isRunning());
    }

    @Test
    public void withoutEngineCallsGiveNeutralAnswers() {
        // init is never called here, so each query below must fall back to its neutral answer
        // instead of throwing.
        NavigationManager manager = new NavigationManager();
        assertFalse(manager.isRunning());
        assertEquals(swig_hawiinav_didiConstants.NG_RET_FAIL, manager.updateRoute(routeWithPassPoints(1)));
        assertTrue(manager.getRouteIcons("key").isEmpty());
        assertEquals(-1, manager.getPassedIndex());
        assertEquals("", manager.getNaviContext());
    }

    @Test
    public void pushedBytesReachTheRouteListenerAndUpdateRouteSwapsTheRoute() {
        NavigationManager manager = new NavigationManager();
        manager.init(host(), RuntimeEnvironment.getApplication());
        manager.startNav(routeWithPassPoints(1), false);
        final List<PushData> received = new ArrayList<>();
        manager.setRouteListener(received::add);

        byte[] bytes = {1, 2};
        manager.pushBytes("traffic", bytes, 10L);
        assertEquals(1, received.size());
        // assertSame requires the exact array instance given to pushBytes to arrive in
        // PushData.data, with no copy made on the way.
        assertSame(bytes, received.get(0).data);

        Route next = routeWithPassPoints(3);
        next.routeName = "Ring Road";
        assertEquals(swig_hawiinav_didiConstants.NG_RET_OK, manager.updateRoute(next));
        assertEquals("Ring Road", manager.getRoadNameAt(0));
    }
}

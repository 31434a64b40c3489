/*
 * Checks which traffic events AvoidTrafficManager passes to the NavigationWrapper_V2 engine.
 * setUpRoute binds the map, sets route 7 as current with progress (3, 20.0), and places three
 * events on route 7 and one on route 8. Each test then triggers updateTrafficEvents or
 * notifyTrafficEventListChanged and reads what the wrapper received. The avoid switch is static,
 * so switchOff resets it after each test.
 */
package navmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.common.ApolloHawaii;
import com.didi.map.outer.map.DidiMapExt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import navigation.RouteInfo2;
import routeprogress.RouteProgress;
import trafficevent.TrafficEventPoint;

@RunWith(RobolectricTestRunner.class)
public class AvoidTrafficManagerTest {

    private final NavigationWrapper_V2 wrapper = new NavigationWrapper_V2();
    private final DidiMapExt map = new DidiMapExt();

    @After
    public void switchOff() {
        ApolloHawaii.isAvoidLightOpen = false;
    }

    /**
     * A dynamic proxy answers getRouteId with id and null for every other method. Only methods
     * that return a reference type may be called on it, because null cannot be unboxed to a
     * primitive return.
     */
    private static RouteInfo2 route(final String id) {
        return (RouteInfo2) Proxy.newProxyInstance(RouteInfo2.class.getClassLoader(), new Class<?>[]{RouteInfo2.class},
                (proxy, method, args) -> "getRouteId".equals(method.getName()) ? id : null);
    }

    private void setUpRoute() {
        wrapper.setSynoNix(map);
        wrapper.setCurrentRoute(route("7"));
        // The progress is keyed by route 7 as a long, matching the proxy's route id string.
        wrapper.getNaviManager().setRouteProgress(7L, new RouteProgress(3, 20.0));
        map.setTrafficEventRoutePointInfo(Arrays.asList(
                new TrafficEventRoutePoint(7L, new TrafficEventPoint(1L, 2, 0.0)),
                new TrafficEventRoutePoint(7L, new TrafficEventPoint(2L, 3, 25.5)),
                new TrafficEventRoutePoint(7L, new TrafficEventPoint(3L, 4, 0.0)),
                new TrafficEventRoutePoint(8L, new TrafficEventPoint(4L, 9, 0.0))));
    }

    @Test
    public void eventsAheadOnTheRouteReachTheEngineLessTheOneWithAHintIcon() {
        ApolloHawaii.isAvoidLightOpen = true;
        setUpRoute();
        AvoidTrafficManager manager = new AvoidTrafficManager(wrapper);

        // Against progress (3, 20.0), event 1 at (2, 0.0) lies behind, while event 2 at (3, 25.5)
        // and event 3 at (4, 0.0) lie ahead. Event 4 is on route 8, so two events are expected,
        // with event 2 first.
        manager.updateTrafficEvents();
        List<TrafficEventPoint> events = wrapper.getTrafficEvents();
        assertEquals(2, events.size());
        assertEquals(2L, events.get(0).getEventId());

        // An event that already has a hint icon on the map is left out of the next update.
        map.addHintIcon(2L);
        manager.updateTrafficEvents();
        assertEquals(1, wrapper.getTrafficEvents().size());
        assertEquals(3L, wrapper.getTrafficEvents().get(0).getEventId());
    }

    @Test
    public void negativeProgressSendsNullAndSwitchOffSendsNothing() {
        setUpRoute();
        AvoidTrafficManager manager = new AvoidTrafficManager(wrapper);
        // With the switch off nothing is sent, so the wrapper still holds null.
        manager.notifyTrafficEventListChanged(7L, 0, 0.0);
        assertNull(wrapper.getTrafficEvents());

        ApolloHawaii.isAvoidLightOpen = true;
        // A negative progress index makes the notify call send all three route 7 events, while
        // updateTrafficEvents then sends null.
        wrapper.getNaviManager().setRouteProgress(7L, new RouteProgress(-1, 0.0));
        manager.notifyTrafficEventListChanged(7L, 0, 0.0);
        assertEquals(3, wrapper.getTrafficEvents().size());
        manager.updateTrafficEvents();
        assertNull(wrapper.getTrafficEvents());
    }
}

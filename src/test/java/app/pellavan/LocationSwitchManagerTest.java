/*
 * Runs LocationSwitchManager against a map view and an engine that only log their calls, plus a
 * listener that logs states, status and warnings. Each test checks which location state an input
 * leads to. A first fix enters the normal state and readies the engine, and a tunnel flag switches
 * state at once with a voice prompt. Weak GPS waits for a delayed selectState, and enough VDR
 * fixes enter the tunnel state while a GPS fix leaves it and restores the volume.
 */
package app.pellavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.order.OrderInfo;
import camera.overlay.NaviMapView;
import camera.overlay.NavigationEngine;
import flags.NaviFlag;
import navigation.LocationInfo2;
import navigation.NaviEvents;

@RunWith(RobolectricTestRunner.class)
public class LocationSwitchManagerTest {

    private final List<String> calls = new ArrayList<>();
    private final List<Integer> states = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        // Each call is logged as its method name followed by Arrays.toString of its arguments, for
        // example setLocationMode[1]. This is the form the assertions match against.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            switch (method.getName()) {
                case "getContext":
                    return RuntimeEnvironment.getApplication();
                case "getNaviFlag":
                    return new NaviFlag(1);
                default:
                    // Primitive return types need a non-null default, because a proxy handler that
                    // returns null for them makes the call throw NullPointerException.
                    return defaultOf(method.getReturnType());
            }
        });
    }

    private static Object defaultOf(Class<?> type) {
        if (type == boolean.class) {
            return false;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        return null;
    }

    private LocationSwitchManager manager() {
        NaviEvents.Listener listener = new NaviEvents.Listener() {
            @Override
            public void onStateChanged(int state) {
                states.add(state);
            }

            @Override
            public void setNaviStatus(int status) {
                calls.add("status" + status);
            }

            @Override
            public void notifyWarning(int type, String message) {
                calls.add("warning " + message);
            }
        };
        LocationSwitchManager manager = new LocationSwitchManager(recorder(NaviMapView.class),
                recorder(NavigationEngine.class), listener);
        manager.orderState = new OrderInfo(1);
        return manager;
    }

    private static LocationInfo2 fix(String name) {
        LocationInfo2 fix = new LocationInfo2();
        // The name field carries the source label that the tests vary, gps or flp_vdr, while
        // provider always stays gps.
        fix.name = name;
        fix.provider = "gps";
        return fix;
    }

    @Test
    public void firstFixEntersNormalThenTunnelSwitchesAtOnce() {
        LocationSwitchManager manager = manager();

        manager.onLocationUpdate(fix("gps"));
        assertEquals(LocationSwitchManager.STATE_NORMAL, manager.getCurrentState());
        assertTrue(calls.contains("status0"));
        assertTrue(calls.contains("setLocationMode[1]"));
        assertTrue(calls.contains("setReadyFlag[true]"));

        manager.setInTunnel(true);
        assertEquals(LocationSwitchManager.STATE_TUNNEL, manager.getCurrentState());
        // Only one state change, with value 2, reaches the listener, so the earlier entry into the
        // normal state is not reported through onStateChanged.
        assertEquals(Arrays.asList(2), states);
        assertTrue(calls.contains("playVoice[1, 卫星导航信号弱，示例导航智能定位已开启, 60]"));
    }

    @Test
    public void firstFixWithoutOrderInfoEntersNormal() {
        LocationSwitchManager manager = manager();
        manager.orderState = null;

        manager.onLocationUpdate(fix("gps"));
        assertEquals(LocationSwitchManager.STATE_NORMAL, manager.getCurrentState());
        assertTrue(calls.contains("setReadyFlag[true]"));
    }

    @Test
    public void weakGpsWithinTheTimeoutWaitsAndOutranksTunnel() {
        LocationSwitchManager manager = manager();
        manager.onLocationUpdate(fix("gps"));

        manager.setGpsWeak(true);
        assertEquals(LocationSwitchManager.STATE_NORMAL, manager.getCurrentState());
        // Weak GPS does not switch at once. The state stays normal with a delayed selection
        // pending, and calling selectState directly takes the place of that delay firing.
        assertTrue(manager.delayPending);

        manager.selectState();
        assertEquals(LocationSwitchManager.STATE_GPS_WEAK, manager.getCurrentState());
        assertTrue(calls.contains("warning " + DriverRouteTimeoutGuard.weakSignalWarning));
        assertTrue(calls.contains("setLocationMode[4]"));
    }

    @Test
    public void enoughVdrFixesEnterTheTunnelStateAndLeavingItRestoresVolume() {
        LocationSwitchManager manager = manager();
        // stateEnterTime is reset to 0 before every fix, so each fix is judged as if the current
        // state had been entered long ago.
        manager.stateEnterTime = 0L;
        for (int i = 0; i < manager.vdrLowThreshold; i++) {
            manager.stateEnterTime = 0L;
            manager.onLocationUpdate(fix("flp_vdr"));
        }
        assertEquals(LocationSwitchManager.STATE_TUNNEL, manager.getCurrentState());

        manager.stateEnterTime = 0L;
        manager.onLocationUpdate(fix("gps"));
        assertEquals(LocationSwitchManager.STATE_NORMAL, manager.getCurrentState());
        assertTrue(calls.contains("setVoiceVolume[1]"));
    }
}

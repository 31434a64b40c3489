/*
 * Builds a FlowMapPresenter over a FlowMapView for one order, o4, held as the current order in
 * OrderCache. It then sends the local broadcasts the presenter listens for and inspects its
 * MapRouter presenter. Each broadcast is delivered synchronously and the main looper drained, so
 * the receivers' posted work has run before the asserts. A status broadcast first sets up the
 * route, and departure or destination changes are checked against it.
 */
package com.peltelin.driver.order_serving.serving.component.map.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.map.outer.map.MapView;
import com.didichuxing.map.maprouter.sdk.base.MapRouter;
import com.didichuxing.map.maprouter.sdk.base.PickupRouteCallback;
import com.didichuxing.map.maprouter.sdk.base.RoutePassPoint;
import com.didichuxing.map.maprouter.sdk.base.SendoffRouteCallback;
import com.peltelin.driver.order_serving.serving.component.map.view.FlowMapView;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.StopoverPoint;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** O4: the serving map follows the order's status and the passenger's departure and destination changes. */
@RunWith(RobolectricTestRunner.class)
public class FlowMapPresenterTest {

    private FlowMapPresenter presenter;
    private NOrderInfo order;

    @Before
    public void setUp() {
        order = new NOrderInfo();
        order.mOrderId = "o4";
        // Status 1 with both end points set; the tests that need a different status change it
        // before broadcasting.
        order.mStatus = 1;
        order.mFromAddr = "Gate A";
        order.mFromLat = 30.1;
        order.mFromLng = 120.1;
        order.mToAddr = "Station";
        order.mToLat = 30.2;
        order.mToLng = 120.2;
        OrderCache.getInstance().addOrder(order);
        // The presenter reads its order from OrderCache, so o4 is made current before the
        // presenter is built.
        OrderCache.getInstance().setCurrentOrder(order);
        presenter = new FlowMapPresenter(RuntimeEnvironment.getApplication());
        presenter.setView(new FlowMapView(new MapView(RuntimeEnvironment.getApplication())));
        // onCreate runs before any send(), so the presenter is listening when the first broadcast
        // arrives.
        presenter.onCreate(null);
    }

    @After
    public void tearDown() {
        // onDestroy comes before the cache is cleared, and the OrderCache singleton is reset so
        // later tests start empty.
        presenter.onDestroy();
        OrderCache.getInstance().clearOrders();
        OrderCache.getInstance().setCurrentOrder(null);
    }

    @Test
    public void statusChangeRoutesToThePickupPoint() {
        // With status 1, the status broadcast sets up a pickup route starting at mFromAddr.
        send(new Intent("action_order_status_changed"));

        MapRouter.Presenter router = presenter.getMapRouterPresenter();
        // The route carries o4's id and status, so the router works with the same order as the
        // cache.
        assertTrue(router.getContract() instanceof PickupRouteCallback);
        assertEquals("Gate A", router.getContract().getStartPoint().name);
        assertEquals("o4", router.getOrderId());
        assertEquals(1, router.getOrderStatus());
    }

    @Test
    public void acceptedDestinationChangeUpdatesTheRouteAndStopovers() {
        // Status 4 leads to a sendoff route, which the cast below relies on.
        order.mStatus = 4;
        send(new Intent("action_order_status_changed"));
        // An accepted change with update_type 2 and two stops, where s2 has status 1 and s1 status
        // 0.
        String change = "{\"is_accept\":true,\"to_lat\":30.3,\"to_lng\":120.3,\"to_address\":\"Airport\","
                + "\"update_type\":2,\"stopover_points\":[{\"stop_id\":\"s1\",\"name\":\"Mall\",\"status\":0},"
                + "{\"stop_id\":\"s2\",\"name\":\"Passed\",\"status\":1}]}";

        // The change travels as a JSON string in the params_modify_result extra.
        send(new Intent("action_destination_modified_by_passenger").putExtra("params_modify_result", change));

        MapRouter.Presenter router = presenter.getMapRouterPresenter();
        assertEquals("Airport", router.getLastUpdate().point.name);
        assertEquals(2, router.getLastUpdate().updateType);
        // Only s1 stays; the stop with status 1 is left out of the pass points.
        List<RoutePassPoint> passPoints = ((SendoffRouteCallback) router.getContract()).getPassPoints();
        assertEquals(1, passPoints.size());
        assertEquals("s1", passPoints.get(0).stopId);
    }

    @Test
    public void refusedDestinationChangeLeavesTheRoute() {
        send(new Intent("action_order_status_changed"));

        // A refused change with is_accept false must leave no update, even though it names a new
        // address.
        send(new Intent("action_destination_modified_by_passenger")
                .putExtra("params_modify_result", "{\"is_accept\":false,\"to_address\":\"Airport\"}"));

        assertNull(presenter.getMapRouterPresenter().getLastUpdate());
    }

    @Test
    public void departureChangeMovesThePickupPoint() {
        send(new Intent("action_order_status_changed"));

        // The departure answer keeps the errno/data wrapper and has lat but no lng.
        send(new Intent("action_departure_modified_by_passenger")
                .putExtra("params_modify_result", "{\"errno\":0,\"data\":{\"address\":\"Gate B\",\"lat\":30.15}}"));

        assertEquals("Gate B", presenter.getMapRouterPresenter().getLastUpdate().point.name);
        // The missing lng reaches the route as a longitude of 0.0.
        assertEquals(0.0, presenter.getMapRouterPresenter().getLastUpdate().point.latLng.longitude, 0.0);
    }

    @Test
    public void sendoffPassesOnlyStopsStillToVisit() {
        // A single stop with status 1 is the only stopover.
        StopoverPoint done = new StopoverPoint();
        done.status = 1;
        order.stopoverPoints = Collections.singletonList(done);

        // When no stop is left to visit, buildPassPoints returns null rather than an empty list.
        assertNull(presenter.buildPassPoints(order));
    }

    /**
     * sendBroadcastSync runs the receivers on the calling thread, and the idle that follows runs
     * anything they posted to the main looper.
     */
    private void send(Intent intent) {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcastSync(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

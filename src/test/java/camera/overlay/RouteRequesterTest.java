/*
 * Tests RouteRequester.requestRoute and NavigationPlanDescriptor. The request tests place reply
 * files under the responses rule's root: a binary route body at navi/v1/route, or a .status file
 * inside that path. They then check what reaches the callback. The callback adds "start" and
 * "result" to events and keeps the result list and error text, so each test can check call order
 * and outcome together. The network tests wait with await because the answer arrives later. The
 * last two tests build a Route by hand and check how it becomes way points and future-traffic
 * info.
 */
package camera.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.json.RouteParams;
import com.didi.navi.outer.navigation.FutureTrafficDescriptor;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.navigation.route.Route;
import app.navigation.route.RoutePoint;
import navigation.NaviEvents;
import navigation.RouteInfo2;

@RunWith(RobolectricTestRunner.class)
public class RouteRequesterTest {

    /**
     * Every file a test writes below this rule's root serves as the reply for the matching request
     * path.
     */
    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    private final List<String> events = new ArrayList<>();
    private ArrayList<RouteInfo2> routes;
    private String error;

    private final NaviEvents.RouteCallback callback = new NaviEvents.RouteCallback() {
        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onResult(ArrayList<RouteInfo2> result, String errMsg, Object extra) {
            routes = result;
            error = errMsg;
            events.add("result");
        }
    };

    private RouteParams params(String endName) {
        RouteParams params = new RouteParams();
        params.startPoint = new RouteParams.Point(39.90, 116.40, "A");
        params.endPoint = new RouteParams.Point(39.92, 116.42, endName);
        params.token = "token";
        params.psgPhone = "13800000000";
        return params;
    }

    /**
     * Each point is two doubles followed by three UTF strings, all empty here. writeUTF("") writes
     * a two-byte zero length, so each point takes 16 + 6 = 22 bytes.
     */
    private static void writePoint(DataOutputStream out, double lat, double lng) throws IOException {
        out.writeDouble(lat);
        out.writeDouble(lng);
        out.writeUTF("");
        out.writeUTF("");
        out.writeUTF("");
    }

    /** The route server's answer: ret, eta, distance, id, three points, one traffic stretch. */
    private void answerRoute() throws IOException {
        // The writes go in this order: ret 0, eta 600, distance 3200, the id 77 as a long, a count
        // of 3 and three points, then a count of 1 followed by 2, two points, 0 and 1. The test
        // reads the ints 2, 0, 1 back as getIndices.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(0);
        out.writeInt(600);
        out.writeInt(3200);
        out.writeLong(77);
        out.writeInt(3);
        writePoint(out, 39.90, 116.40);
        writePoint(out, 39.91, 116.41);
        writePoint(out, 39.92, 116.42);
        out.writeInt(1);
        out.writeInt(2);
        writePoint(out, 39.90, 116.40);
        writePoint(out, 39.91, 116.41);
        out.writeInt(0);
        out.writeInt(1);
        // This path is the body served for the route request.
        File file = new File(responses.getRoot(), "navi/v1/route");
        // The navi/v1 directories must exist first, or Files.write throws NoSuchFileException.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes.toByteArray());
    }

    @Test
    public void requestGivesTheServersRouteAsARouteInfo() throws Exception {
        RouteParams params = params("B");
        answerRoute();

        RouteRequester.requestRoute(params, callback);
        BackendStandIn.await(() -> routes != null);

        assertEquals(Arrays.asList("start", "result"), events);
        // A success gives an empty error string, not null.
        assertEquals("", error);
        RouteInfo2 route = routes.get(0);
        // The long id 77 comes back as the string "77".
        assertEquals("77", route.getRouteId());
        assertEquals(600, route.getTime());
        assertEquals(3200, route.getDistance());
        assertEquals(3, route.getRoutePoints().size());
        assertEquals(Arrays.asList(2, 0, 1), route.getIndices());
    }

    @Test
    public void requestFailsWithoutStartWhenAnEndPointHasNoName() throws Exception {
        // An end point with an empty name makes the request data null. The callback then gets only
        // "result", and it gets it before requestRoute returns, which is why no await is needed.
        RouteRequester.requestRoute(params(""), callback);

        assertEquals(Arrays.asList("result"), events);
        assertNull(routes);
        assertEquals("getReqData return null", error);
    }

    @Test
    public void aServerErrorIsReportedByItsStatus() throws Exception {
        RouteParams params = params("B");
        // A .status file holding "500" makes the server reply with that status, and the status
        // text becomes the error message.
        File status = new File(responses.getRoot(), "navi/v1/route/.status");
        status.getParentFile().mkdirs();
        Files.write(status.toPath(), "500".getBytes());

        RouteRequester.requestRoute(params, callback);
        BackendStandIn.await(() -> events.contains("result"));

        assertNull(routes);
        assertEquals("500", error);
    }

    @Test
    public void wayPointsSkipPassPointsOffTheRouteAndMarkThoseReached() {
        Route route = new Route(10, 1000);
        route.pathPoints.addAll(Arrays.asList(new LatLng(39.90, 116.40), new LatLng(39.91, 116.41)));
        RoutePoint reached = new RoutePoint();
        // In this test, heading acts as the pass point's state: 1 ends up passed, 5 is left out as
        // off the route, and 0 stays ahead.
        reached.heading = 1;
        RoutePoint offRoute = new RoutePoint();
        offRoute.heading = 5;
        RoutePoint ahead = new RoutePoint();
        ahead.heading = 0;
        route.addPassPoints(Arrays.asList(reached, offRoute, ahead));
        route.setPassPointIndex(0);

        List<NavigationNodeDescriptor> wayPoints = new NavigationPlanDescriptor(route).getWayPoints();

        assertEquals(2, wayPoints.size());
        // The passed way point takes the second path point. The point ahead keeps its original
        // list index 2, so indices are not renumbered after a skip.
        assertEquals(new LatLng(39.91, 116.41), wayPoints.get(0).point);
        assertTrue(wayPoints.get(0).passed);
        assertEquals(2, wayPoints.get(1).index);
        assertFalse(wayPoints.get(1).passed);
    }

    @Test
    public void futureTrafficFillsTheExpectedTimeForTagsZeroAndOneOnly() {
        Route route = new Route(10, 1000);
        // When the tag is "0" or "1", the placeholder is replaced with a clock time worked out
        // from the ETA "600". Tag "2" leaves the toast text exactly as written.
        route.futureTrafficToast = "clear at <future_traffic_tag_expect_time>";
        route.futureTrafficPos = new LatLng(39.91, 116.41);
        route.futureTrafficTag = "1";
        route.futureTrafficTagETA = "600";

        FutureTrafficDescriptor filled = new NavigationPlanDescriptor(route).getFutureTraffic();
        route.futureTrafficTag = "2";
        FutureTrafficDescriptor kept = new NavigationPlanDescriptor(route).getFutureTraffic();
        // Without a position, getFutureTraffic returns null.
        route.futureTrafficPos = null;

        // The filled-in time depends on the current clock, so only its hh:mm shape is checked.
        assertTrue(filled.toastInfo.matches("clear at \\d\\d:\\d\\d"));
        assertEquals(route.futureTrafficToast, kept.toastInfo);
        assertNull(new NavigationPlanDescriptor(route).getFutureTraffic());
    }
}

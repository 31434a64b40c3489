/*
 * Opens OrderServingActivity the way the app does, through the OrderServingService found by
 * ServiceLoader, then checks the map markers and the cards the page builds from answers written as
 * files. flow writes the order detail and asks the service to take the order, then waits until the
 * service holds it. open then builds the page from the intent the service started. setUp points
 * Apollo at a toggles file that turns the recommended-passenger card on. tearDown clears that
 * setting and the shared OrderCache.
 */
package com.peltelin.driver.order_serving;

import static com.peltelin.driver.standin.BackendStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.map.MapView;
import com.didi.sdk.foundation.net.NetInitializer;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didichuxing.apollo.sdk.Apollo;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import serviceloader.ServiceLoader;
import servingapi.OrderServingService;

/** O4, O6: the serving page, opened through the registered service, creates its map and cards. */
@RunWith(RobolectricTestRunner.class)
public class OrderServingPartsTest {

    /**
     * Request answers and the toggles file live in this rule's folder.
     */
    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    /**
     * Assigned by open and destroyed in tearDown, so each test must call open.
     */
    private ActivityController<OrderServingActivity> page;

    @Before
    public void setUp() throws Exception {
        NetInitializer.init(RuntimeEnvironment.getApplication(), null);
        // The hh_driver_recommend_passenger toggle is switched on, and Apollo reads it from the
        // file named by the system property below.
        write("toggles.json", "{\"hh_driver_recommend_passenger\": {\"allow\": true}}");
        System.setProperty(Apollo.SETTINGS_FILE_PROPERTY, new File(responses.getRoot(), "toggles.json").getPath());
    }

    @After
    public void tearDown() {
        page.pause().stop().destroy();
        // The property is process-wide, so it is cleared to keep later tests off this folder's
        // toggles.
        System.clearProperty(Apollo.SETTINGS_FILE_PROPERTY);
        OrderCache.getInstance().clearOrders();
        OrderCache.getInstance().setCurrentOrder(null);
    }

    @Test
    public void mapShowsTheRouteOfTheOrder() throws Exception {
        open(1);

        // One marker per route end, in order pick-up then destination, each shown as its tag and
        // position from the order detail.
        assertEquals("[Gate A 30.1,120.1, Station 30.2,120.2]", markers().toString());
    }

    @Test
    public void departureChangeOfThePassengerMovesThePickupPoint() throws Exception {
        // The departure answer is written before opening, ready for the request the broadcast
        // below sets off.
        write("dUpdateDeparture", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"lat\":30.15,\"lng\":120.15,\"address\":\"Gate B\"}}");
        open(1);

        // The passenger's departure change arrives as a local broadcast carrying update id u1.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent("action_departure_modified_by_passenger").putExtra("update_id", "u1"));

        await(() -> markers().get(0).startsWith("Gate B"));
        // Only the pick-up marker changes, to the name and position from the dUpdateDeparture
        // answer. The destination keeps its place.
        assertEquals("[Gate B 30.15,120.15, Station 30.2,120.2]", markers().toString());
    }

    @Test
    public void cardsShowTheirAnswers() throws Exception {
        write("dGetRecommendPassenger", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"show_type\":1,\"message\":\"Passenger near the end\"}}");
        write("dGetSceneCard", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"title\":\"Airport\",\"content\":\"Use gate 3\"}}");
        // Status 4 is the trip state in which both cards are expected to show.
        OrderServingActivity activity = open(4);

        TextView recommend = activity.findViewById(R.id.serving_recommend_psg);
        TextView scene = activity.findViewById(R.id.serving_scene_card);
        await(() -> recommend.getVisibility() == View.VISIBLE && scene.getVisibility() == View.VISIBLE);
        assertEquals("Passenger near the end", recommend.getText().toString());
        // The scene card shows its title and content on two lines.
        assertEquals("Airport\nUse gate 3", scene.getText().toString());
    }

    /** A carpool switch (route plan) to the trip's other order brings that order's cards. */
    @Test
    public void cardsFollowTheOrderACarpoolSwitchServes() throws Exception {
        // Extra detail fields, with a leading comma, that put the order into trip t6 as a carpool.
        String carpool = ",\"travel_id\":\"t6\",\"is_carpool\":1";
        // The route plan lists o-601 first, so that order is served and its cards are asked for.
        write("dQueryRoutePlan", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"route_plan_list\":[{\"oid\":\"o-601\"},{\"oid\":\"o-602\"}]}}");
        cards("o-601");
        // o-602 is taken in first, so both orders of the trip are known before o-601's page opens.
        flow("o-602", 1, carpool);
        OrderServingActivity activity = open("o-601", 1, carpool);
        TextView recommend = activity.findViewById(R.id.serving_recommend_psg);
        TextView scene = activity.findViewById(R.id.serving_scene_card);
        // Both cards must name o-601 before the switch. Otherwise the later change could not be
        // told apart from the first load.
        await(() -> "Card of o-601".equals(scene.getText().toString()) && "Near o-601".equals(recommend.getText().toString()));

        // The cards are rewritten before the route plan, so the requests the switch sets off get
        // o-602's cards.
        cards("o-602");
        write("dQueryRoutePlan", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"route_plan_list\":[{\"oid\":\"o-602\"},{\"oid\":\"o-601\"}]}}");
        // The route-plan query broadcast makes the page read the plan again, which now lists o-602
        // first.
        BroadcastUtil.sendBroadcast("action_route_plan_query");

        await(() -> "Card of o-602".equals(scene.getText().toString()) && "Near o-602".equals(recommend.getText().toString()));
    }

    /** The wait state asks the drunk-report question; the driver's answer is reported and its result shown. */
    @Test
    public void waitStateAsksForTheDrunkReportQuestion() throws Exception {
        write("dGetDrunkReportInfo", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"question_id\":\"q1\",\"title\":\"Is the passenger drunk?\"}}");
        write("dDrunkReport", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"result_text\":\"Reported\"}}");
        // Status 2 is the wait state in which the drunk-report question is asked.
        OrderServingActivity activity = open(2);

        TextView card = activity.findViewById(R.id.serving_drunk_report);
        await(() -> card.getVisibility() == View.VISIBLE);
        assertEquals("Is the passenger drunk?", card.getText().toString());

        card.performClick();
        // Runs the main looper so that the click's question dialog is built and shown.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Yes", question.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The report's result_text replaces the question on the card.
        await(() -> "Reported".equals(card.getText().toString()));
        // Three seconds after the result appears, the card is expected to be hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, card.getVisibility());
    }

    /**
     * Order o5, with no extra detail fields.
     */
    private OrderServingActivity open(int status) throws Exception {
        return open("o5", status, "");
    }

    /** Opens the serving page of the order at the status as the app does, through the registered service. */
    private OrderServingActivity open(String oid, int status, String more) throws Exception {
        flow(oid, status, more);
        // The service started the page, which Robolectric only records, so its intent is taken and
        // built by hand.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        page = Robolectric.buildActivity(OrderServingActivity.class, intent).setup();
        return page.get();
    }

    /** Takes the order (its detail with more fields) into the app through the registered service. */
    private void flow(String oid, int status, String more) throws Exception {
        // more is spliced in right after status and must start with a comma; with the carpool text
        // this gives "status":1,"travel_id":"t6","is_carpool":1,"from_name"...
        write("dGetOrderDetail", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"oid\":\"" + oid + "\",\"status\":" + status + more + ","
                + "\"from_name\":\"Gate A\",\"from_lat\":30.1,\"from_lng\":120.1,"
                + "\"to_name\":\"Station\",\"to_lat\":30.2,\"to_lng\":120.2}}");
        OrderServingService service = ServiceLoader.load(OrderServingService.class).get();
        // The registered service takes the order by its id, reading the dGetOrderDetail answer
        // written above.
        service.getOrderFlowProvider().flowServingOrder(oid);
        // The order counts as taken once the service's info provider holds it.
        await(() -> service.getOrderInfoProvider().containsOrder(oid));
    }

    /** The backend's scene and recommended-passenger cards, named after the order. */
    private void cards(String oid) throws Exception {
        // Each card's text carries the order id, so the test can tell whose card is showing.
        write("dGetSceneCard", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"title\":\"Card of " + oid + "\"}}");
        write("dGetRecommendPassenger", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"show_type\":1,\"message\":\"Near " + oid + "\"}}");
    }

    /** The markers on the page's map: name and position. */
    private List<String> markers() {
        MapView mapView = page.get().findViewById(R.id.serving_map);
        // Each marker is shown as its tag, a space and latitude,longitude, for example "Gate A
        // 30.1,120.1".
        return ((DidiMapExt) mapView.getMap()).getAddedMarkers().stream()
                .map(m -> m.getTag() + " " + m.getPosition().latitude + "," + m.getPosition().longitude)
                .collect(Collectors.toList());
    }

    private void write(String name, String content) throws Exception {
        // Replaces the answer for request name with content.
        Files.writeString(new File(responses.getRoot(), name).toPath(), content);
    }
}

/*
 * Opens the serving page of order o7 through the registered OrderServingService, then feeds GPS
 * fixes through Robolectric's LocationManager to check what the page's MapRouter does. The drawn
 * route, the driven track, the arrival reminder and the location state are all checked.
 * answerRoute writes the binary route answer before the page opens. Each fix moves the clock and
 * the fix time on by 90 s before it is delivered. lines and markers read back what the map holds,
 * and router reaches the presenter through private fields. setUp gives a fresh activity stack, a
 * fresh location SDK, location permission, a 500 m arrival-reminder toggle and a login.
 */
package com.peltelin.driver.order_serving;

import static com.peltelin.driver.standin.BackendStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.map.MapView;
import com.didi.sdk.foundation.net.NetInitializer;
import com.didi.unifylogin.store.LoginStore;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.DIDILocationManagerImpl;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.DIDILocationManagerImplTest;
import com.didichuxing.map.maprouter.sdk.base.MapRouter;
import com.peltelin.driver.Launcher;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.component.map.presenter.FlowMapPresenter;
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

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.pellavan.LocationSwitchManager;
import camera.overlay.CameraOverlay;
import navigation.CameraDescriptor;
import serviceloader.ServiceLoader;
import servingapi.OrderServingService;

/** M1-M5: the serving page's map router plans the order's route and navigates it on the host's fixes. */
@RunWith(RobolectricTestRunner.class)
public class ServingNavigationTest {

    /**
     * Route, order and toggle answers are files in this rule's folder.
     */
    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    private ActivityController<OrderServingActivity> page;
    /**
     * Actions of the arrival-reminder broadcasts caught in the sendoff test, in order.
     */
    private final List<String> broadcasts = new ArrayList<>();
    /**
     * Starts at the wall clock and is moved on 90 000 ms by each fix, in step with the looper
     * clock.
     */
    private long fixTime = System.currentTimeMillis();

    /**
     * Earlier tests leave the location SDK bound to their own application's location service, and
     * activities started.
     */
    @Before
    public void setUp() throws Exception {
        Launcher.newActivityStack();
        DIDILocationManagerImplTest.newLocationSdk();
        // Without fine-location permission the SDK would not be allowed to take fixes from the GPS
        // provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        NetInitializer.init(RuntimeEnvironment.getApplication(), null);
        // The arrival reminder is on, with remind_distance 500, which the sendoff test's fixes are
        // placed around.
        Files.writeString(new File(responses.getRoot(), "toggles.json").toPath(),
                "{\"hhdriver_arrival_end_remind\": {\"allow\": true, \"params\": {\"remind_distance\": 500}}}");
        System.setProperty(Apollo.SETTINGS_FILE_PROPERTY, new File(responses.getRoot(), "toggles.json").getPath());
        LoginStore.getInstance().setPhoneNumber("13800000000");
        // A phone number and login info are stored, so that the page's requests run as a logged-in
        // driver.
        LoginStore.getInstance().saveLoginInfo("ticket", "42", 0L, 0);
    }

    @After
    public void tearDown() {
        page.pause().stop().destroy();
        // The router stops locating through the SDK, which posts the removal; other parts that
        // started locating during the page keep the SDK running.
        shadowOf(Looper.getMainLooper()).idle();
        stopLocating();
        System.clearProperty(Apollo.SETTINGS_FILE_PROPERTY);
        OrderCache.getInstance().clearOrders();
        OrderCache.getInstance().setCurrentOrder(null);
        // The login is a singleton as well, so it is cleared after each test.
        LoginStore.getInstance().clear();
    }

    /**
     * The pick-up route is answered by the route server and drawn; it shows through the
     * navigation view, and the cameras on it with it.
     */
    @Test
    public void pickupRouteIsAnsweredByTheRouteServerAndDrawnWithItsCameras() throws Exception {
        // Three points, from the first fix's position to the pick-up at 30.1,120.1.
        answerRoute(30.05, 120.05, 30.08, 120.06, 30.1, 120.1);
        open(1);
        // The route is drawn once the first fix gives a starting position.
        fix(30.05, 120.05);
        await(() -> lines().contains("[30.05,120.05, 30.08,120.06, 30.1,120.1]"));

        // A camera at 30.08,120.08 with eyeType 1 is fed straight to the presenter's private
        // cameraOverlay, without any server answer.
        CameraDescriptor camera = new CameraDescriptor();
        camera.mapPoint = new com.didi.map.outer.model.LatLng(30.08, 120.08);
        camera.eyeType = 1;
        Field field = MapRouter.Presenter.class.getDeclaredField("cameraOverlay");
        field.setAccessible(true);
        CameraOverlay overlay = (CameraOverlay) field.get(router());
        overlay.onItemsUpdated(List.of(camera));

        // The overlay shows the camera's marker while the route is shown.
        assertTrue(overlay.entries.get(0).marker.isVisible());
    }

    @Test
    public void sendoffIsNavigatedOnTheFixesToArrival() throws Exception {
        // Registered before the page opens, so no reminder broadcast can be missed.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("action_arrival_destination_remind"));
        answerRoute(30.11, 120.11, 30.2, 120.2);
        open(4);

        // The first fix sits at the route's start, and the two-point route to the destination is
        // drawn.
        fix(30.11, 120.11);
        await(() -> lines().contains("[30.11,120.11, 30.2,120.2]"));
        // 30.15,120.15 is about 7 km from the destination at 30.2,120.2, well beyond 500 m, so no
        // reminder is sent.
        fix(30.15, 120.15);
        assertTrue(broadcasts.isEmpty());
        // 30.198,120.198 is about 220 m north and 190 m east of the destination, roughly 290 m,
        // inside 500 m, so exactly one reminder goes out.
        fix(30.198, 120.198);
        assertEquals(List.of("action_arrival_destination_remind"), broadcasts);
        // The reminder leaves the route drawn.
        assertTrue(lines().contains("[30.11,120.11, 30.2,120.2]"));

        fix(30.2, 120.2);
        // A fix at the destination itself removes the route line.
        assertFalse(lines().contains("[30.11,120.11, 30.2,120.2]"));
    }

    @Test
    public void drivenTrackIsDrawnOnTheMap() throws Exception {
        // A three-point route; the track is drawn from the fixes after its start.
        answerRoute(30.1, 120.1, 30.15, 120.12, 30.2, 120.2);
        open(4);

        fix(30.1, 120.1);
        await(() -> lines().contains("[30.1,120.1, 30.15,120.12, 30.2,120.2]"));
        fix(30.105, 120.105);
        fix(30.11, 120.11);

        // The driven track is a separate line through the two later fixes.
        assertTrue(lines().contains("[30.105,120.105, 30.11,120.11]"));
    }

    @Test
    public void normalFixEntersTheNormalLocationState() throws Exception {
        open(1);

        fix(30.05, 120.05);

        // The router is read through reflection, and after a normal GPS fix it reports the normal
        // location state.
        assertEquals(LocationSwitchManager.STATE_NORMAL, router().getLocationState());
    }

    /** The route server's answer to the next route asked: a route through these points, without traffic. */
    private void answerRoute(double... latLngs) throws Exception {
        // Writes, with DataOutputStream: three ints and a long, then the point count, which is
        // half of latLngs (six values give 3). Each point follows as two doubles and three empty
        // UTF strings, and a closing int 0 ends the answer. An odd number of values would throw at
        // latLngs[i + 1].
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(0);
        out.writeInt(600);
        out.writeInt(3200);
        out.writeLong(77);
        out.writeInt(latLngs.length / 2);
        for (int i = 0; i < latLngs.length; i += 2) {
            out.writeDouble(latLngs[i]);
            out.writeDouble(latLngs[i + 1]);
            out.writeUTF("");
            out.writeUTF("");
            out.writeUTF("");
        }
        out.writeInt(0);
        // The route request's answer sits at a nested path, so its folders are made first.
        File file = new File(responses.getRoot(), "navi/v1/route");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes.toByteArray());
    }

    private static void stopLocating() {
        // The static instance is null when the SDK was never started in this sandbox.
        if (DIDILocationManagerImpl.instance != null) {
            DIDILocationManagerImpl.instance.stopLocService();
        }
    }

    /** Opens the serving page of order o7 at the status as the app does, through the registered service. */
    private void open(int status) throws Exception {
        // The same two route ends as in OrderServingPartsTest, with only the status changing
        // between tests.
        Files.writeString(new File(responses.getRoot(), "dGetOrderDetail").toPath(),
                "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"oid\":\"o7\",\"status\":" + status + ","
                        + "\"from_name\":\"Gate A\",\"from_lat\":30.1,\"from_lng\":120.1,"
                        + "\"to_name\":\"Station\",\"to_lat\":30.2,\"to_lng\":120.2}}");
        OrderServingService service = ServiceLoader.load(OrderServingService.class).get();
        service.getOrderFlowProvider().flowServingOrder("o7");
        await(() -> service.getOrderInfoProvider().containsOrder("o7"));
        // The service started the page, and Robolectric only records it, so it is built here from
        // that intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        page = Robolectric.buildActivity(OrderServingActivity.class, intent).setup();
        // Idling lets the page's posted start-up work run, including starting to locate, before
        // the first fix.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A GPS fix delivered by the host, 90 s after the last: the SDK hands a listener one fix a
     * second, and drops fixes that would need more than 100 m/s.
     */
    private void fix(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager host = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Moves the looper clock 90 s, well past the SDK's one-fix-a-second limit. At 100 m/s, 90
        // s allows up to 9 km between fixes, which covers every step the tests take; 30.15 to
        // 30.198 is about 7 km.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        Location location = DIDILocationManagerImplTest.gpsFix(lat, lng);
        fixTime += 90_000;
        // The fix's own time moves by the same 90 s, so the speed between fixes is computed over
        // 90 s.
        location.setTime(fixTime);
        shadowOf(host).simulateLocation(location);
        // Runs whatever the SDK and router posted for this fix before the test checks the map.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The lines on the page's map, as their points. */
    private List<String> lines() {
        MapView mapView = page.get().findViewById(R.id.serving_map);
        // Each polyline becomes the list of its points as latitude,longitude, printed like
        // "[30.11,120.11, 30.2,120.2]".
        return ((DidiMapExt) mapView.getMap()).getPolylines().stream()
                .map(line -> line.options.points.stream().map(p -> p.latitude + "," + p.longitude)
                        .collect(Collectors.toList()).toString())
                .collect(Collectors.toList());
    }

    private MapRouter.Presenter router() throws Exception {
        Field field = OrderServingActivity.class.getDeclaredField("flowMapPresenter");
        field.setAccessible(true);
        // Goes from the activity's private flowMapPresenter field to the MapRouter presenter it
        // holds.
        return ((FlowMapPresenter) field.get(page.get())).getMapRouterPresenter();
    }
}

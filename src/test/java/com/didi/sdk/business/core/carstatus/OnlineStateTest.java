/*
 * Covers start-off and end-off through OnlineStateBusinessService, plus a status query through
 * CarStatusManager, each answered from files named after the request under the
 * BackendStandIn.Responses root. Recorder is the listener the service reports to; the tests check
 * the reported result, the online flag and any toast carrying the server's errmsg. setUp starts a
 * new activity stack, sets up networking and grants location before adding the listener. tearDown
 * removes it, clears the toggle property and sets the car offline, since both objects are reached
 * through getInstance.
 */
package com.didi.sdk.business.core.carstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ConfigManager;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.EndOffParams;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.OnlineStateListener;
import com.didi.sdk.foundation.net.NetInitializer;
import com.didichuxing.apollo.sdk.Apollo;
import com.peltelin.driver.Launcher;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** H2: going online and offline through the online-state service, answered by the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OnlineStateTest {

    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    /** Keeps the last result each direction reported. */
    static class Recorder implements OnlineStateListener {
        /**
         * null means no report yet, which is why these are Boolean rather than boolean.
         */
        Boolean startOff;
        Boolean endOff;

        @Override
        public void onStartOff(boolean success, Bundle extras) {
            startOff = success;
        }

        @Override
        public void onEndOff(boolean success, Bundle extras) {
            endOff = success;
        }

        /**
         * Returns once either direction reports, so tests that expect one side also assert that
         * the other is still null.
         */
        void await() throws InterruptedException {
            BackendStandIn.await(() -> startOff != null || endOff != null);
        }
    }

    private final Recorder listener = new Recorder();

    @Before
    public void setUp() {
        // Unlike CarStatusInterceptTest, no home page is launched here.
        Launcher.newActivityStack();
        // Networking is set up with the application before any request is made.
        NetInitializer.init(RuntimeEnvironment.getApplication(), null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        OnlineStateBusinessService.getInstance().addListener(listener);
    }

    @After
    public void tearDown() {
        OnlineStateBusinessService.getInstance().removeListener(listener);
        System.clearProperty(Apollo.SETTINGS_FILE_PROPERTY);
        CarStatusManager.getInstance().setOnline(false);
    }

    @Test
    public void startOffGoesOnline() throws Exception {
        // A plain success answer for the set-status request.
        write("dSetOnlineStatus", "{\"errno\":0,\"errmsg\":\"\"}");

        OnlineStateBusinessService.getInstance().startOff();
        listener.await();

        assertEquals(Boolean.TRUE, listener.startOff);
        // Start-off reports on its own field only.
        assertEquals(null, listener.endOff);
        assertTrue(OnlineStateBusinessService.getInstance().isOnline());
    }

    @Test
    public void endOffGoesOffline() throws Exception {
        // Start online, so the end-off has something to change.
        CarStatusManager.getInstance().setOnline(true);
        write("dSetOnlineStatus", "{\"errno\":0,\"errmsg\":\"\"}");

        OnlineStateBusinessService.getInstance().endOff(EndOffParams.create());
        listener.await();

        assertEquals(Boolean.TRUE, listener.endOff);
        assertFalse(OnlineStateBusinessService.getInstance().isOnline());
        // The ending-off flag must be cleared once the end-off completes.
        assertFalse(CarStatusManager.getInstance().isEndingOff());
    }

    @Test
    public void refusedEndOffReportsFailureAndShowsServerMessage() throws Exception {
        CarStatusManager.getInstance().setOnline(true);
        // Nonzero errno with an errmsg: the failure is reported, the car stays online and errmsg
        // is shown as a toast.
        write("dSetOnlineStatus", "{\"errno\":2001,\"errmsg\":\"Finish the current order first\"}");

        OnlineStateBusinessService.getInstance().endOff(EndOffParams.create());
        listener.await();

        assertEquals(Boolean.FALSE, listener.endOff);
        assertEquals(null, listener.startOff);
        assertTrue(OnlineStateBusinessService.getInstance().isOnline());
        assertEquals("Finish the current order first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void redEnvelopeOfferedOnEndOffGoesOfflineAnyway() throws Exception {
        // A set-up FragmentActivity gives the offer dialog a page to show on; it is torn down at
        // the end of the test.
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        CarStatusManager.getInstance().setOnline(true);
        write("dSetOnlineStatus", "{\"errno\":118100,\"errmsg\":\"\",\"data\":{\"title\":\"Keep your envelope\","
                + "\"button_cancel\":\"Stay online\",\"button_continue\":\"Go offline\"}}");

        OnlineStateBusinessService.getInstance().endOff(EndOffParams.create());
        BackendStandIn.await(() -> CarStatusInterceptTest.offer() != null);
        AlertDialog offer = CarStatusInterceptTest.offer();
        assertEquals("Keep your envelope", shadowOf(offer).getTitle().toString());
        // While the offer is showing, end-off has not reported yet.
        assertEquals(null, listener.endOff);

        // Written before the click, so the request made by continuing the end-off reads a success
        // answer.
        write("dSetOnlineStatus", "{\"errno\":0,\"errmsg\":\"\"}");
        // The positive button is expected to carry on with going offline.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        listener.await();

        assertEquals(Boolean.TRUE, listener.endOff);
        assertFalse(OnlineStateBusinessService.getInstance().isOnline());
        // Tears the page down in lifecycle order.
        page.pause().stop().destroy();
    }

    @Test
    public void startOffConfigSwitchedOffFailsWithoutRequest() throws Exception {
        // Switches the start-off config toggle off, in a file kept in the same responses folder
        // and named by the settings property.
        write("toggles.json", "{\"" + ConfigManager.START_OFF_CONFIG + "\": {\"allow\": false}}");
        System.setProperty(Apollo.SETTINGS_FILE_PROPERTY, new File(responses.getRoot(), "toggles.json").getPath());

        OnlineStateBusinessService.getInstance().startOff();
        // No dSetOnlineStatus answer is written here; the report is still a failure and the car
        // stays offline.
        listener.await();

        assertEquals(Boolean.FALSE, listener.startOff);
        assertFalse(OnlineStateBusinessService.getInstance().isOnline());
    }

    @Test
    public void refusedStartOffStaysOffline() throws Exception {
        write("dSetOnlineStatus", "{\"errno\":3001,\"errmsg\":\"Certificate expired\"}");

        OnlineStateBusinessService.getInstance().startOff();
        listener.await();

        assertEquals(Boolean.FALSE, listener.startOff);
        assertFalse(OnlineStateBusinessService.getInstance().isOnline());
        assertEquals("Certificate expired", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removedListenerHearsNothing() throws Exception {
        // Removed before the call, so nothing should be recorded.
        OnlineStateBusinessService.getInstance().removeListener(listener);

        OnlineStateBusinessService.getInstance().startOff();
        // With nothing to await, the test waits about half a second (25 rounds of 20 ms), idling
        // the main looper each round so any queued report would run.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(null, listener.startOff);
    }

    @Test
    public void queriedStatusAsksToGoOfflineWhenServerSaysSo() throws Exception {
        // The car is online and the query answer sets need_offline, so the query is expected to
        // lead into an end-off, which reads the set-status answer written next.
        CarStatusManager.getInstance().setOnline(true);
        write("dGetOnlineStatus", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"is_online\":1,\"need_offline\":1}}");
        write("dSetOnlineStatus", "{\"errno\":0,\"errmsg\":\"\"}");

        CarStatusManager.getInstance().queryOnlineStatus();
        listener.await();

        assertEquals(Boolean.TRUE, listener.endOff);
        assertFalse(OnlineStateBusinessService.getInstance().isOnline());
    }

    private void write(String name, String content) throws Exception {
        // Replaces any earlier file of the same name.
        Files.writeString(new File(responses.getRoot(), name).toPath(), content);
    }
}

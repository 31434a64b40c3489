/*
 * Checks TripRemindPresenter reading and updating the commute settings (work time, home time and
 * reminder switch) through a MockWebServer. setUp points host.poi.map.example at the server and
 * builds the presenter with a product id. Reads end in setCommuteLoaded; updates show loading,
 * send /mapapi/updatecommute and end in hideLoading, which the tests wait for by pumping the main
 * looper. A later test shows that the presenter keeps a time confirmed by the server and sends it
 * along with the next change.
 */
package com.sdk.address.commute.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sdk.poibase.AddressParam;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Job P2: the commute reminder reads and updates the user's commute settings on the POI server. */
@RunWith(RobolectricTestRunner.class)
public class TripRemindPresenterTest {
    private final MockWebServer server = new MockWebServer();
    private final FakeView view = new FakeView();
    private TripRemindPresenter presenter;

    @Before
    public void setUp() throws IOException {
        server.start();
        // Points every presenter request at the mock server; it is cleared again in tearDown.
        System.setProperty("host.poi.map.example", server.url("/").toString());
        AddressParam<Object, Object> param = new AddressParam<>();
        param.productid = 260;
        presenter = new TripRemindPresenter(view, RuntimeEnvironment.getApplication(), param);
    }

    @After
    public void tearDown() throws IOException {
        System.clearProperty("host.poi.map.example");
        server.shutdown();
    }

    @Test
    public void getCommuteInfoShowsTheStoredTimesAndTips() throws Exception {
        // An empty toHomeTime must leave homeTime null, and a tips value of 1 must turn tips on.
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"commute_info\":"
                + "{\"toWorkTime\":\"08:30\",\"toHomeTime\":\"\",\"isTripMessageTipsOpen\":1}}"));

        presenter.getCommuteInfo();
        waitFor(() -> view.loaded != null);

        assertTrue(view.loaded);
        assertEquals("08:30", view.workTime);
        // Null here means the presenter passed null or never set the home time; either way no
        // empty string reaches the view.
        assertNull(view.homeTime);
        assertTrue(view.tips);
        assertEquals("/mapapi/getcommute", server.takeRequest().getRequestUrl().encodedPath());
    }

    @Test
    public void aReplyWithoutCommuteInfoIsNotLoaded() throws Exception {
        // An errno of 0 without a commute_info object still counts as a failed load.
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));

        presenter.getCommuteInfo();
        waitFor(() -> view.loaded != null);

        assertFalse(view.loaded);
    }

    @Test
    public void anUnchangedTimeSendsNothing() {
        // An unchanged work time and a null new home time are both ignored: no loading indicator
        // and no request.
        presenter.updateWorkTime("08:30", "08:30");
        presenter.updateHomeTime("18:00", null);

        assertFalse(view.loading);
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void aNewWorkTimeIsSentAndShownOnSuccess() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));

        // A changed time is sent as to_work_time, and the view shows it only after the server
        // accepts it.
        presenter.updateWorkTime("08:30", "09:00");
        waitFor(() -> view.hidden);

        assertEquals("09:00", view.workTime);
        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/mapapi/updatecommute", url.encodedPath());
        assertEquals("09:00", url.queryParameter("to_work_time"));
    }

    @Test
    public void aLaterHomeTimeChangeKeepsTheNewWorkTime() throws Exception {
        // Two replies, one for each update request.
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));

        presenter.updateWorkTime("08:30", "09:00");
        waitFor(() -> view.hidden);
        // Resetting the flag makes the second wait hold until the second request finishes.
        view.hidden = false;
        presenter.updateHomeTime("18:00", "18:30");
        waitFor(() -> view.hidden);

        // The first request is discarded so that the checks read the second one.
        server.takeRequest();
        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("18:30", url.queryParameter("to_home_time"));
        // The home-time update also carries the 09:00 accepted earlier, so the presenter stores a
        // confirmed time and sends both times each time.
        assertEquals("09:00", url.queryParameter("to_work_time"));
    }

    @Test
    public void aRejectedSwitchChangeKeepsTheTipsAndToastsTheError() throws Exception {
        // An errno of 3 is a rejection; turning the tips off is sent as commute_push_switch=0.
        server.enqueue(new MockResponse().setBody("{\"errno\":3}"));

        presenter.updateTripMessageTips(false);
        waitFor(() -> view.hidden);

        // setTripMessageTips is never called, so the tips keep their state, and a fixed failure
        // message is shown as a toast.
        assertNull(view.tips);
        assertEquals("操作失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals("0", server.takeRequest().getRequestUrl().queryParameter("commute_push_switch"));
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Records what the presenter pushes; loaded and tips are Boolean so that null means never
     * called.
     */
    private static final class FakeView implements CommuteContract.View {
        Boolean loaded;
        Boolean tips;
        String workTime;
        String homeTime;
        boolean loading;
        boolean hidden;

        public void showLoading(boolean cancelable) { loading = true; }
        public void hideLoading() { hidden = true; }
        public boolean isFinished() { return false; }
        public void setWorkTime(String time) { workTime = time; }
        public void setHomeTime(String time) { homeTime = time; }
        public void setTripMessageTips(boolean isOpen) { tips = isOpen; }
        public void setCommuteLoaded(boolean success) { loaded = success; }
    }
}

/*
 * Checks CommonAddressPresenter loading, syncing and deleting the home and company addresses
 * through a MockWebServer. setUp points host.poi.map.example at the server and builds the
 * presenter with a fixed user (uid u1, token t1) and product id. Each test enqueues one reply,
 * calls one presenter method and waits on the main looper until FakeView records the end:
 * onCommonAddressLoaded for loads, hideLoading for sync and delete. The tests then check both what
 * the view received and what the request carried.
 */
package com.sdk.address.commute.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.maptrack.UserInfoProvider;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.model.common.RpcCommonPoi;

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
import java.util.ArrayList;
import java.util.List;

/** Job P2: the common home and company addresses, loaded, synced and deleted through the POI server. */
@RunWith(RobolectricTestRunner.class)
public class CommonAddressPresenterTest {
    /**
     * One reply is enqueued per test, matching the single request each presenter call makes.
     */
    private final MockWebServer server = new MockWebServer();
    private final FakeView view = new FakeView();
    private CommonAddressPresenter presenter;

    @Before
    public void setUp() throws IOException {
        server.start();
        System.setProperty("host.poi.map.example", server.url("/").toString());
        AddressParam<Object, Object> param = new AddressParam<>();
        param.productid = 260;
        // The presenter takes the uid for its requests from this provider; the load test checks it
        // as "u1".
        param.getUserInfoCallback = new UserInfoProvider() {
            public String getUid() { return "u1"; }
            public String getToken() { return "t1"; }
            public String getPhone() { return ""; }
        };
        presenter = new CommonAddressPresenter(view, RuntimeEnvironment.getApplication(), param);
    }

    @After
    public void tearDown() throws IOException {
        System.clearProperty("host.poi.map.example");
        server.shutdown();
    }

    @Test
    public void loadShowsTheFirstHomeAndCompanyAndTheSwitch() throws Exception {
        // Type 4 is the company and type 3 the home; with two homes in the reply, the first in
        // list order ("Home") must win over "Old home".
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"homeCompanySwitch\":1,\"commonAddresses\":["
                + "{\"type\":4,\"displayName\":\"Office\"},{\"type\":3,\"displayName\":\"Home\"},"
                + "{\"type\":3,\"displayName\":\"Old home\"}]}"));

        presenter.getCommonAddress2();
        waitFor(() -> view.loaded != null);

        assertTrue(view.loaded);
        assertTrue(view.switchOn);
        // The presenter updates each row once, so the second home is never passed to the view.
        assertEquals(1, view.homes.size());
        assertEquals("Home", view.homes.get(0).displayName);
        assertEquals("Office", view.companies.get(0).displayName);
        HttpUrl url = server.takeRequest().getRequestUrl();
        // Loading is a request to /mapapi/getCommon carrying the provider's uid.
        assertEquals("/mapapi/getCommon", url.encodedPath());
        assertEquals("u1", url.queryParameter("uid"));
    }

    @Test
    public void anAbsentTypeIsClearedAndTheSwitchOffUnlessOne() throws Exception {
        // A homeCompanySwitch of 2 exists only to show that a value other than 1 counts as off.
        server.enqueue(new MockResponse().setBody(
                "{\"errno\":0,\"homeCompanySwitch\":2,\"commonAddresses\":[{\"type\":3,\"displayName\":\"Home\"}]}"));

        presenter.getCommonAddress2();
        waitFor(() -> view.loaded != null);

        assertFalse(view.switchOn);
        assertEquals("Home", view.homes.get(0).displayName);
        // A type absent from the reply still gets an update, with null, so a stale company row is
        // cleared.
        assertEquals(1, view.companies.size());
        assertNull(view.companies.get(0));
    }

    @Test
    public void aFailedLoadIsReportedAndTouchesNoAddress() throws Exception {
        // An HTTP 500 reports a failed load and does not update either address.
        server.enqueue(new MockResponse().setResponseCode(500));

        presenter.getCommonAddress2();
        waitFor(() -> view.loaded != null);

        assertFalse(view.loaded);
        assertTrue(view.homes.isEmpty());
        assertTrue(view.companies.isEmpty());
    }

    @Test
    public void aRejectedSyncKeepsTheSwitchAndToastsTheFailure() throws Exception {
        // An errno other than 0 is a rejection even though the HTTP status is success.
        server.enqueue(new MockResponse().setBody("{\"errno\":5,\"errmsg\":\"no\"}"));

        presenter.syncCommonAddress(true);
        waitFor(() -> view.hidden);

        // setHomeCompanySwitch is never called, so the switch keeps its old state, and a fixed
        // failure message is shown as a toast.
        assertNull(view.switchOn);
        assertEquals("家和公司地址同步设置失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        // The rejected request still carried switch_status=1, the value for turning sync on.
        assertEquals("1", server.takeRequest().getRequestUrl().queryParameter("switch_status"));
    }

    @Test
    public void deleteClearsThenShowsTheReturnedList() throws Exception {
        // The delete reply returns the remaining list, here only the company.
        server.enqueue(new MockResponse().setBody(
                "{\"errno\":0,\"commonAddresses\":[{\"type\":4,\"displayName\":\"Office\"}]}"));

        // Type 3 deletes the home, sent as address_type=3.
        presenter.deleteHomeCompany(3);
        waitFor(() -> view.hidden);

        // The view is cleared first, then rebuilt from the returned list, so the home becomes null
        // while the company stays "Office".
        assertTrue(view.cleared);
        assertNull(view.homes.get(0));
        assertEquals("Office", view.companies.get(0).displayName);
        assertEquals("3", server.takeRequest().getRequestUrl().queryParameter("address_type"));
    }

    /**
     * Polls for at most 500 × 10 ms = 5 s, idling the main looper so posted callbacks reach
     * FakeView; it returns silently on timeout and lets the assertions fail.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Records what the presenter pushes; loaded and switchOn are Boolean so that null means never
     * called, which differs from false.
     */
    private static final class FakeView implements CommonAddressContract.View {
        Boolean loaded;
        Boolean switchOn;
        boolean hidden;
        boolean cleared;
        final List<RpcCommonPoi> homes = new ArrayList<>();
        final List<RpcCommonPoi> companies = new ArrayList<>();

        public boolean isFinishing() { return false; }
        public void setHomeCompanySwitch(boolean on) { switchOn = on; }
        public void onCommonAddressLoaded(boolean success) { loaded = success; }
        public void showLoading(boolean cancelable) { }
        public void hideLoading() { hidden = true; }
        public void updateHomePoi(RpcCommonPoi poi) { homes.add(poi); }
        public void updateCompanyPoi(RpcCommonPoi poi) { companies.add(poi); }
        public void clearAddresses() { cleared = true; }
    }
}

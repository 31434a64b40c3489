/*
 * Checks CommonAddressContainer, the page with home and company rows and a sync switch, against a
 * MockWebServer. setUp starts the server and sets host.poi.map.example to its URL before building
 * the container, supplies a host that only finishes the activity, and inflates the page into
 * parent so its views can be found there. The tests change addresses through the shared PoiManager
 * provider, tap the sync switch and wait on the main looper for the reply, or press back; tearDown
 * destroys the container before shutting the server down.
 */
package com.sdk.address.commute.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.peltelin.driver.R;
import com.sdk.address.address.widget.CommonAddressBackupServerLayout;
import com.sdk.address.commute.view.HomeCompanyItemView;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import commonpoi.PoiManager;
import host.HostContract;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** Job P2: the common home and company page, its rows and its sync switch. */
@RunWith(RobolectricTestRunner.class)
public class CommonAddressContainerTest {
    /**
     * Each test enqueues the replies it expects; a request with nothing enqueued would not get one
     * of them.
     */
    private final MockWebServer server = new MockWebServer();
    private FragmentActivity activity;
    private LinearLayout parent;
    private CommonAddressContainer container;

    @Before
    public void setUp() throws IOException {
        server.start();
        // Points POI requests at the mock server; it is set before the container is built so any
        // request it makes goes there.
        System.setProperty("host.poi.map.example", server.url("/").toString());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        parent = new LinearLayout(activity);
        // Only finishWithResult has an effect, finishing the activity so the back test can observe
        // it; loading and save callbacks are ignored.
        container = new CommonAddressContainer(new HostContract.HostActivity() {
            public Activity getActivity() { return activity; }
            public FragmentManager getSupportFragmentManager() { return activity.getSupportFragmentManager(); }
            public void finishWithResult(boolean cancelable) { activity.finish(); }
            public void onSaveFinished(BaseAddressContainer c, boolean success) { }
            public void showLoading() { }
            public void hideLoading() { }
        });
        // The page is inflated into parent, which is where addressOf and the sync lookup search
        // for views.
        container.initView(activity.getLayoutInflater(), parent, new AddressParam<Object, Object>());
    }

    @After
    public void tearDown() throws IOException {
        // The container is destroyed before the server goes down, so it stops its work while the
        // server is still up.
        container.onDestroy();
        System.clearProperty("host.poi.map.example");
        server.shutdown();
    }

    @Test
    public void homeAndCompanyChangesShowInTheirRows() {
        // Setting points on the shared provider updates the rows with no call on the container, so
        // the container follows provider changes; a null company is passed.
        PoiManager.getInstance(activity).poiProvider.setPois(poi("Home Street"), null);

        assertEquals("Home Street", addressOf(R.id.home_company_item_home_view));
        // The null company shows the "click to set" placeholder rather than an empty text.
        assertEquals(activity.getString(R.string.poi_one_address_click_to_set), addressOf(R.id.home_company_item_company_view));
    }

    @Test
    public void turningSyncOnAsksTheServerAndShowsItsAnswer() throws Exception {
        // An errno of 0 is the success reply that lets the switch turn on.
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        CommonAddressBackupServerLayout sync = parent.findViewById(R.id.home_company_item_backup_server_view);

        // The click sends the request off the main thread; the loop polls for at most 500 × 10 ms
        // = 5 s, idling the main looper so the reply can update the switch.
        sync.performClick();
        for (int i = 0; i < 500 && !sync.isSwitchOn(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(sync.isSwitchOn());
        // Turning the switch on sends switch_status=1.
        assertEquals("1", server.takeRequest().getRequestUrl().queryParameter("switch_status"));
    }

    @Test
    public void backClosesThePage() {
        assertTrue(container.onBackPressed());
        assertTrue(activity.isFinishing());
        // Going back sends no request to the server.
        assertFalse(server.getRequestCount() > 0);
    }

    private String addressOf(int rowId) {
        HomeCompanyItemView row = parent.findViewById(rowId);
        // The address text is the second child of the row, so this depends on the
        // HomeCompanyItemView layout order.
        return ((TextView) row.getChildAt(1)).getText().toString();
    }

    private static RpcPoi poi(String name) {
        RpcPoiBaseInfo info = new RpcPoiBaseInfo();
        info.displayname = name;
        info.lat = 1;
        info.lng = 1;
        return new RpcPoi(info);
    }
}

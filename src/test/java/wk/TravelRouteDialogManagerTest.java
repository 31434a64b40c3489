/*
 * Runs TravelRouteDialogManager.fetchRoute against canned backend replies on a real
 * FragmentActivity. Each reply is a file in the responses rule's folder, named after the request.
 * A reply with errno 0 shows a fragment tagged RouteDialogFragment. A nonzero errno shows the
 * errmsg as a toast and no dialog.
 */
package wk;

import static org.junit.Assert.assertNull;


import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.net.NetInitializer;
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

/** O3: the route of a carpool trip is queried from the backend and shown in a dialog on the top page. */
@RunWith(RobolectricTestRunner.class)
public class TravelRouteDialogManagerTest {

    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    private ActivityController<FragmentActivity> page;

    @Before
    public void setUp() {
        NetInitializer.init(RuntimeEnvironment.getApplication(), null);
        page = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup creates the page; the dialog shown on it needs an
        // AppCompat theme.
        page.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        page.setup();
    }

    @After
    public void tearDown() {
        // The static dialog is dismissed before the page is destroyed, so it does not outlive this
        // test.
        TravelRouteDialogManager.dismissDialog();
        page.pause().stop().destroy();
    }

    @Test
    public void routeOfTheTripIsShown() throws Exception {
        // Even empty data counts as a route to show once errno is 0.
        write("dQueryRoute", "{\"errno\":0,\"errmsg\":\"\",\"data\":{}}");

        TravelRouteDialogManager.fetchRoute("t1");

        awaitDialog();
    }

    /** A refused query shows no dialog. */
    @Test
    public void refusedQueryShowsNoDialog() throws Exception {
        write("dQueryRoute", "{\"errno\":1001,\"errmsg\":\"no route\"}");

        TravelRouteDialogManager.fetchRoute("t1");

        // The toast is awaited first, so the check for no dialog runs only after the reply was
        // handled.
        BackendStandIn.await(() -> "no route".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(page.get().getSupportFragmentManager().findFragmentByTag("RouteDialogFragment"));
    }

    private void awaitDialog() throws InterruptedException {
        BackendStandIn.await(() -> page.get().getSupportFragmentManager().findFragmentByTag("RouteDialogFragment") != null);
    }

    private void write(String name, String content) throws Exception {
        Files.writeString(new File(responses.getRoot(), name).toPath(), content);
    }
}

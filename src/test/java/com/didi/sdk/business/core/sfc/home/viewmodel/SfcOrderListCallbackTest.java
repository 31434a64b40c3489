/*
 * Drives SFCMatchOrderListViewModel and SFCHomeViewModel with reply files and waits on their
 * LiveData. A first page sets the list and has_more, and a later page is appended to it. A failed
 * business list sets a (page, message) load error and leaves orders unset. A failed index posts
 * true to the index info and leaves the toolbar index data and the stream info null.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import androidx.lifecycle.LiveData;

import com.didi.sdk.foundation.net.NetInitializer;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** H4: the carpool list callbacks fill their view models from the backend stand-in's answers. */
@RunWith(RobolectricTestRunner.class)
public class SfcOrderListCallbackTest {

    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    @Before
    public void setUp() {
        NetInitializer.init(RuntimeEnvironment.getApplication(), null);
    }

    private void answer(String path, String body) throws Exception {
        Files.writeString(new File(responses.getRoot(), path).toPath(), body);
    }

    /**
     * Polls until the LiveData holds any non-null value and returns it; an older value also
     * counts, which is why the list is reset before the second page.
     */
    private static <T> T await(LiveData<T> data) throws InterruptedException {
        BackendStandIn.await(() -> data.getValue() != null);
        return data.getValue();
    }

    @Test
    public void firstPageFillsTheListAndTheNextPageIsAdded() throws Exception {
        SFCMatchOrderListViewModel model = new SFCMatchOrderListViewModel();
        answer("dSfcGetOrderList", "{\"errno\":0,\"data\":{\"order_list\":[{\"oid\":\"a\"},{\"oid\":\"b\"}],\"has_more\":true}}");
        model.loadOrders(SFCMatchOrderListViewModel.FIRST_PAGE);
        assertEquals(2, await(model.getOrders()).size());
        assertTrue(model.getHasMore().getValue());

        // Setting null makes the next await wait for the second page instead of returning the
        // first page's list.
        model.getOrders().setValue(null);
        answer("dSfcGetOrderList", "{\"errno\":0,\"data\":{\"order_list\":[{\"oid\":\"c\"}],\"has_more\":false}}");
        // Page 2's single order goes after a and b, giving 3 orders with c at index 2.
        model.loadOrders(2);
        assertEquals(3, await(model.getOrders()).size());
        assertEquals("c", model.getOrders().getValue().get(2).get("oid").getAsString());
    }

    @Test
    public void failedPageIsReportedWithItsMessage() throws Exception {
        SFCMatchOrderListViewModel model = new SFCMatchOrderListViewModel();
        answer("dSfcGetBusinessOrderList", "{\"errno\":500,\"errmsg\":\"busy\"}");

        model.loadBusinessOrders("area1", 3);

        // The error pair's first item is the page number passed in, 3; the second is the reply's
        // errmsg.
        assertEquals(Integer.valueOf(3), await(model.getLoadError()).getFirst());
        assertEquals("busy", model.getLoadError().getValue().getSecond());
        assertNull(model.getOrders().getValue());
    }

    @Test
    public void failedIndexPostsTheFallbackState() throws Exception {
        SFCHomeViewModel model = new SFCHomeViewModel();
        answer("dSfcGetIndex", "{\"errno\":1,\"errmsg\":\"no\"}");
        // The travel list gets a valid empty reply as well, so the index request is the only one
        // that fails.
        answer("dSfcGetTravelList", "{\"errno\":0,\"data\":{\"travel_list\":[]}}");

        model.refresh();

        // true is the fallback state posted when the index request fails.
        assertTrue(await(model.getIndexInfo()));
        assertNull(model.getToolBarViewMode().getIndexData());
        assertNull(model.getStreamInfo().getValue());
    }
}

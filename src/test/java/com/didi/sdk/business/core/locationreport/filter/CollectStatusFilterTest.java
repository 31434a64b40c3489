/*
 * Checks that the broadcast-order cache drives both the broadcasting state and the report model
 * that the collect manager's filter-order manager returns for FilterOrder(2, 0). A cached order
 * makes the service broadcast and yields a model with report status 1, click count 1003 and event
 * type 4. An empty cache gives no model. The cache belongs to a singleton, so tearDown empties it
 * after each test.
 */
package com.didi.sdk.business.core.locationreport.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService;
import com.didi.sdk.business.core.broadorder.api.model.FilterOrder;
import com.didi.sdk.business.core.broadorder.api.model.FilterReportModel;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.locationreport.CollectLocationInfoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** L4: the registered listening-state filter decides which report model the collect upload carries. */
@RunWith(RobolectricTestRunner.class)
public class CollectStatusFilterTest {

    @After
    public void tearDown() {
        // The service is a singleton, so an order left in its cache would leak into later tests
        // and flip their isBroadcasting checks.
        BroadOrderBusinessService.getInstance().getBroadOrderCache().clear();
    }

    @Test
    public void grabbedOrderIsBroadcastAndGivesItsReportModel() {
        BroadOrderBusinessService service = BroadOrderBusinessService.getInstance();
        assertFalse(service.isBroadcasting());
        // Before any order is cached, the filter returns null; this is the baseline the later
        // assertions compare against.
        assertNull(CollectLocationInfoManager.getInstance().getFilterOrderManager().getReportModel(new FilterOrder(2, 0)));

        BroadOrder order = new BroadOrder();
        order.mOid = "o1";
        // Setting the order is the only step between the two states; no other call is needed for
        // isBroadcasting to turn true.
        service.getBroadOrderCache().setOrder(order);

        assertTrue(service.isBroadcasting());
        assertSame(order, service.getBroadOrder());
        FilterReportModel model = (FilterReportModel) CollectLocationInfoManager.getInstance()
                .getFilterOrderManager().getReportModel(new FilterOrder(2, 0));
        assertEquals(Integer.valueOf(1), model.getReportStatus());
        assertEquals(Integer.valueOf(1003), model.getClickCount());
        assertEquals(Integer.valueOf(4), model.eventType);

        // Clearing the cache brings back the null report model, so the model follows the cache in
        // both directions.
        service.getBroadOrderCache().clear();
        assertNull(service.getBroadOrder());
        assertNull(CollectLocationInfoManager.getInstance().getFilterOrderManager().getReportModel(new FilterOrder(2, 0)));
    }
}

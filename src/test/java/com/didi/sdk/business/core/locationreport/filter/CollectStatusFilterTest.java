package com.didi.sdk.business.core.locationreport.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessServiceProvider;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.api.model.FilterOrder;
import com.didi.sdk.business.core.broadorder.api.model.FilterReportModel;
import com.didi.sdk.business.core.broadorder.api.model.FilterReportModelI;
import com.didi.sdk.business.core.locationreport.CollectLocationInfoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

/** L4: the registered listening-state filter decides which report model the collect upload carries. */
@RunWith(RobolectricTestRunner.class)
public class CollectStatusFilterTest {

    /** Broadcast state the test sets; registered in src/test/resources/META-INF/services. */
    public static class BroadcastingProvider implements BroadOrderBusinessServiceProvider {
        static boolean broadcasting;
        static BroadOrderI order;

        @Override
        public boolean isBroadOrderActivity(Activity activity) {
            return false;
        }

        @Override
        public boolean isListenable(Activity activity) {
            return true;
        }

        @Override
        public boolean isBroadcasting() {
            return broadcasting;
        }

        @Override
        public BroadOrderI getBroadOrder() {
            return order;
        }

        @Override
        public void reportFilterResult(BroadOrderI order, int filterType) {
        }
    }

    private static BroadOrderI order(boolean grabbing) {
        return (BroadOrderI) Proxy.newProxyInstance(BroadOrderI.class.getClassLoader(),
                new Class<?>[]{BroadOrderI.class},
                (proxy, method, args) -> method.getName().equals("isGrabbing") ? grabbing : null);
    }

    @After
    public void tearDown() {
        BroadcastingProvider.broadcasting = false;
        BroadcastingProvider.order = null;
    }

    @Test
    public void broadcastingGrabbedOrderGivesItsReportModel() {
        BroadcastingProvider.broadcasting = true;
        BroadcastingProvider.order = order(true);

        FilterReportModel model = (FilterReportModel) CollectLocationInfoManager.getInstance()
                .getFilterOrderManager().getReportModel(new FilterOrder(2, 0));

        assertEquals(Integer.valueOf(1), model.getReportStatus());
        assertEquals(Integer.valueOf(1003), model.getClickCount());
        assertEquals(Integer.valueOf(4), model.eventType);
    }

    @Test
    public void broadcastingWithoutOrderKeepsTheEarlierModel() {
        BroadcastingProvider.broadcasting = true;
        BroadcastingProvider.order = order(false);
        CollectStatusFilter filter = new CollectStatusFilter();
        filter.shouldFilter(null);
        BroadcastingProvider.order = null;

        assertEquals(true, filter.shouldFilter(null));
        assertEquals(Integer.valueOf(1004), filter.getReportModel().getClickCount());
    }

    @Test
    public void notBroadcastingPassesTheLocation() {
        FilterReportModelI model = CollectLocationInfoManager.getInstance()
                .getFilterOrderManager().getReportModel(new FilterOrder(2, 0));

        assertNull(model);
    }
}

package com.didi.sdk.business.core.locationreport;

import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService;
import com.didi.sdk.business.core.broadorder.api.FilterListener;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;
import com.didi.sdk.business.core.broadorder.api.model.FilterReportModelI;

import java.util.ArrayList;

/**
 * FilterOrderManager is the coordinator for order threshold filtering
 */
public class FilterOrderManager {

    /**
     * Order of registration is the order filters are tried; the first match wins.
     */
    public final ArrayList<FilterListener> listeners = new ArrayList<>();

    /**
     * Filter manager registers filter condition elements
     */
    public synchronized boolean addListener(FilterListener listener) {
        if (listener == null) {
            return false;
        }
        boolean add = listeners.add(listener);
        return add;
    }

    /**
     * The order flow before calling is used for threshold filtering
     * The filter elements are processed in order. The first matching element stops subsequent processing and returns the result
     * If no filter element matches, false is returned
     */
    public boolean filterOrder(BroadOrderI broadOrder) {
        // A null order is treated as filtered, so callers drop it.
        if(broadOrder == null){
            return true;
        }
        LocationReportBusinessServiceProviderImpl.logInfo("filterOrder OrderId:" + broadOrder.getOrderNo());
        if (!listeners.isEmpty()) {
            // Iteration is not synchronized with addListener; adding while filtering can throw
            // ConcurrentModificationException.
            for (FilterListener listener : listeners) {
                boolean match = listener.shouldFilter(broadOrder);
                if (match) {//Once a policy is matched
                    // Only the first matching listener's type is reported.
                    BroadOrderBusinessService.getInstance().reportFilterResult(broadOrder, listener.getFilterType().getValue());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the report model of the first matching listener, or null when none match or none are
     * registered.
     */
    public FilterReportModelI getReportModel(FilterOrderI filterOrder){
        if (listeners.isEmpty()) {
            return null;
        }
        for (FilterListener listener : listeners) {
            boolean match = listener.shouldFilter(filterOrder);
            if (match) {//Once a policy is matched
                return listener.getReportModel();
            }
        }
        return null;
    }


}

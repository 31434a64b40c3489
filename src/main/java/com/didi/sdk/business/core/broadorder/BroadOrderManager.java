/*
 * Holds process-wide broadcast state in one singleton created up front. It keeps a nullable
 * broadcast task, returned as it stands, and a concurrent map from order id to the filter type
 * that filterOrder records; filterOrder also logs each call.
 */
package com.didi.sdk.business.core.broadorder;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Broadcasts the orders: the pending broadcast task and the orders kept out of the pool, with the
 * filter type that kept each out.
 */
public final class BroadOrderManager {
    private static final BroadOrderManager INSTANCE = new BroadOrderManager();

    private final Map<String, Integer> filteredOrders = new ConcurrentHashMap<>();
    @Nullable
    private Runnable broadTask;

    private BroadOrderManager() {
    }

    public static BroadOrderManager getInstance() {
        return INSTANCE;
    }

    @Nullable
    public Runnable getBroadTask() {
        return broadTask;
    }

    public void filterOrder(BroadOrder order, int filterType) {
        // Filtering the same id again replaces its type, and the map takes no null id.
        filteredOrders.put(order.mOid, filterType);
        LogFacade.l().write("BroadOrderManager -> filterOrder " + order.mOid + " type " + filterType);
    }
}

/*
 * Gives other modules one shared instance, created eagerly. Its only service is a PageTypeProvider
 * that names no page type for any fragment or activity.
 */
package com.didi.sdk.business.core.orderselector.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.core.broadorder.api.PageTypeProvider;

/**
 * The order selector (the list of orders the driver picks from) as other modules see it.
 */
public final class OrderSelectorBusinessService {
    /**
     * Built when the class loads; the private constructor keeps it the only instance.
     */
    private static final OrderSelectorBusinessService INSTANCE = new OrderSelectorBusinessService();

    /** The tree gives the order selector's pages (InstantOrderListFragment) no page type, so it names none. */
    private final PageTypeProvider pageTypeProvider = new PageTypeProvider() {
        @Override
        public String getPageType(Fragment fragment) {
            return null;
        }

        @Override
        public String getPageType(Activity activity) {
            return null;
        }
    };

    private OrderSelectorBusinessService() {
    }

    public static OrderSelectorBusinessService getInstance() {
        return INSTANCE;
    }

    /**
     * Always returns the same provider object, and both of its methods return null.
     */
    public PageTypeProvider getPageTypeProvider() {
        return pageTypeProvider;
    }
}

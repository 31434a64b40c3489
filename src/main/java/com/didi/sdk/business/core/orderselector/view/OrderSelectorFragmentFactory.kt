/*
 * Maps an OrderTabType to a fragment creator; only HH_SELECTOR is registered, so any other tab
 * yields null.
 */
package com.didi.sdk.business.core.orderselector.view

import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListFragment

class OrderSelectorFragmentFactory {

    interface FragmentCreator {
        fun create(): Fragment
    }


    private val factories by lazy {
        mapOf(OrderTabType.HH_SELECTOR to HhSelectorFragmentCreator())
    }
     
    /**
     * This narrow return type compiles only because the map's values are inferred as
     * HhSelectorFragmentCreator; adding a creator of another type would widen them to
     * FragmentCreator.
     */
    fun createFragment(tabType: OrderTabType): InstantOrderListFragment? {
        return factories[tabType]?.create()
    }

}

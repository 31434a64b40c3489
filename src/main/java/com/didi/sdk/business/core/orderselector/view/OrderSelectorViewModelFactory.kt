/*
 * Maps an OrderTabType to a creator that gets its view model from a ViewModelStoreOwner; only
 * HH_SELECTOR is registered, so any other tab yields null.
 */
package com.didi.sdk.business.core.orderselector.view

import androidx.lifecycle.ViewModelStoreOwner
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListViewModel

class OrderSelectorViewModelFactory {

    interface ViewModelCreator {
        fun create(owner: ViewModelStoreOwner): OrderSelectorActivity.TabViewModel?
    }


    private val factories by lazy {
        mapOf(OrderTabType.HH_SELECTOR to HhSelectorViewModelCreator())
    }
     
    /**
     * This return type compiles because the map's values are inferred as
     * HhSelectorViewModelCreator, whose override narrows TabViewModel? to
     * InstantOrderListViewModel.
     */
    fun createViewModel(tabType: OrderTabType, owner: ViewModelStoreOwner): InstantOrderListViewModel? {
        return factories[tabType]?.create(owner)
    }

}

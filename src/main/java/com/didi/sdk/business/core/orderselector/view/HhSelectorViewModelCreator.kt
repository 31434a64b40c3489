/*
 * Supplies the InstantOrderListViewModel for the HH_SELECTOR entry in
 * OrderSelectorViewModelFactory.
 */
package com.didi.sdk.business.core.orderselector.view

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListViewModel

class HhSelectorViewModelCreator : OrderSelectorViewModelFactory.ViewModelCreator {

    override fun create(owner: ViewModelStoreOwner): InstantOrderListViewModel {
        // ViewModelProvider returns the instance already kept in the owner's store, so repeated
        // calls with the same owner share one view model.
        return ViewModelProvider(owner).get(InstantOrderListViewModel::class.java)
    }
}

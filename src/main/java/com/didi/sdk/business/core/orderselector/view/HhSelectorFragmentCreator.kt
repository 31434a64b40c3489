/*
 * Creates a new InstantOrderListFragment on every call, serving as the HH_SELECTOR entry in
 * OrderSelectorFragmentFactory.
 */
package com.didi.sdk.business.core.orderselector.view

import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListFragment

class HhSelectorFragmentCreator : OrderSelectorFragmentFactory.FragmentCreator {

    override fun create(): InstantOrderListFragment {
        return InstantOrderListFragment()
    }
}

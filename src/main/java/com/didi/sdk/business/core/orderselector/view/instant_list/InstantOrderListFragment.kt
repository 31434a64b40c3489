/*
 * Inflates the wrapper layout. Once the view exists, it gets the tab's view model from the factory
 * and builds an InstantOrderRequestManager that reports fetch and grab outcomes to that view model
 * and makes the first request. The manager is released and dropped with the view, so a recreated
 * view builds a fresh one.
 */
package com.didi.sdk.business.core.orderselector.view.instant_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.view.OrderSelectorViewModelFactory
import orderrequest.TouchEvent
import tj.InstantOrderWrapperBinding

/**
 * The instant order list page: fetches the orders into the tab's view model when it first shows,
 * and drops its requests when its view goes.
 */
class InstantOrderListFragment : Fragment() {

    private var requestManager: InstantOrderRequestManager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        InstantOrderWrapperBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is created against the activity, so it outlives this view; when the
        // factory gives none, no requests are made.
        val viewModel = OrderSelectorViewModelFactory().createViewModel(OrderTabType.HH_SELECTOR, requireActivity()) ?: return
        requestManager = InstantOrderRequestManager(
            fetchLifecycleOwner = { viewLifecycleOwnerLiveData.value },
            fetchTouchEvent = { TouchEvent() },
            fetchSortTYpe = { viewModel.sortType },
            fetchDataCallback = viewModel,
            grabOrderCallback = viewModel
        ).apply { requestOnFirstIn() }
    }

    override fun onDestroyView() {
        requestManager?.release()
        requestManager = null
        super.onDestroyView()
    }
}

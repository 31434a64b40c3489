/*
 * Holds the instant order list's screen state as LiveData. Fetch outcomes arrive through
 * OrderListView and grab outcomes through the striver's UiCallback. Fetch callbacks clear the
 * fetching flag when a reply ends. Grab callbacks clear grabbingOrder, and those that end a grab
 * store its result through onGrabEnd. Every update sets value, so every callback must arrive on
 * the main thread.
 */
package com.didi.sdk.business.core.orderselector.view.instant_list

import androidx.lifecycle.MutableLiveData
import app.orderselector.request.RequestConfig
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.orderselector.constants.OperationType
import com.didi.sdk.business.core.orderselector.model.InstantOrderListResponse
import com.didi.sdk.business.core.orderselector.model.SelectableOrderGrabResult
import com.didi.sdk.business.core.orderselector.view.OrderListView
import com.didi.sdk.business.core.orderselector.view.OrderSelectorActivity
import pritetix.OrderSelectorStriver

/**
 * The instant order list's state: the orders fetched, what a fetch brought instead, and how the
 * last grab ended.
 */
class InstantOrderListViewModel : OrderSelectorActivity.TabViewModel(),
    OrderListView<InstantOrderListResponse.OrderInfo>, OrderSelectorStriver.UiCallback {

    /** The sort type the list is fetched in. */
    var sortType = 0

    /** The orders on the list; a page loaded for more is added to those shown. */
    val orders = MutableLiveData<List<InstantOrderListResponse.OrderInfo>>()

    /** Whether a fetch is running. */
    val fetching = MutableLiveData(false)

    /** Whether the last fetch failed on the network. */
    val netError = MutableLiveData(false)

    /** Why grabbing is disallowed, when a fetch or a grab said so. */
    val disallowInfo = MutableLiveData<SelectableOrderGrabResult.Data>()

    /** The online status a fetch or grab came back with instead. */
    val onlineStatus = MutableLiveData<OnlineStateServiceProvider.SetOnlineStatusResponse>()

    /** The order being grabbed, null when none is. */
    val grabbingOrder = MutableLiveData<BroadOrder?>()

    /** The result of the last grab that ended. */
    val grabResult = MutableLiveData<SelectableOrderGrabResult?>()

    override fun onFetch(config: RequestConfig) {
        // A new fetch clears the previous network error, so an error shown for the last attempt
        // goes away as soon as a retry starts.
        fetching.value = true
        netError.value = false
    }

    override fun onCancelFetch(config: RequestConfig) {
    }

    override fun onNetError(config: RequestConfig) {
        fetching.value = false
        netError.value = true
    }

    override fun onFetchEmpty(config: RequestConfig) {
        fetching.value = false
        // An empty page while loading more keeps the orders already shown; any other empty reply
        // clears the list.
        if (config.operationType != OperationType.PULL_TO_LOAD_MORE) {
            orders.value = emptyList()
        }
    }

    override fun onOrderReceived(config: RequestConfig, orderList: InstantOrderListResponse.OrderList<InstantOrderListResponse.OrderInfo>) {
        fetching.value = false
        val page = orderList.orders.orEmpty()
        // Loading more appends the page, so 5 shown orders plus a page of 3 gives 8; any other
        // operation replaces the list. A null orders list counts as an empty page.
        orders.value = if (config.operationType == OperationType.PULL_TO_LOAD_MORE) orders.value.orEmpty() + page else page
    }

    override fun onDisallow(config: RequestConfig, data: SelectableOrderGrabResult.Data) {
        fetching.value = false
        // Also clears the grabbing order, so no order stays marked as being grabbed after a
        // refusal.
        grabbingOrder.value = null
        disallowInfo.value = data
    }

    override fun onOrderList(config: RequestConfig, response: OnlineStateServiceProvider.SetOnlineStatusResponse) {
        fetching.value = false
        onlineStatus.value = response
    }

    override fun onGrabStart(order: BroadOrder) {
        grabbingOrder.value = order
    }

    override fun onOrderStrived(result: SelectableOrderGrabResult) = onGrabEnd(result)

    override fun onStartOffIntercept(config: RequestConfig, response: OnlineStateServiceProvider.SetOnlineStatusResponse) {
        // An intercepted start-off ends the grab without a result; only the online status is
        // published.
        grabbingOrder.value = null
        onlineStatus.value = response
    }

    override fun onOrderCanceled(result: SelectableOrderGrabResult) = onGrabEnd(result)

    /**
     * Reports the grab's network failure on the same flag a fetch uses; grabResult keeps its
     * previous value.
     */
    override fun onNetworkUnavailable() {
        grabbingOrder.value = null
        netError.value = true
    }

    override fun onAnotherOrderStriving(oldOrder: BroadOrder, newOrder: BroadOrder) {
    }

    override fun onOtherStriveResult(result: SelectableOrderGrabResult) = onGrabEnd(result)

    override fun onStriveSucceed(order: BroadOrder, result: SelectableOrderGrabResult) = onGrabEnd(result)

    /**
     * Clears the order in progress before publishing the result, so observers of grabResult
     * already see no order being grabbed.
     */
    private fun onGrabEnd(result: SelectableOrderGrabResult) {
        grabbingOrder.value = null
        grabResult.value = result
    }
}

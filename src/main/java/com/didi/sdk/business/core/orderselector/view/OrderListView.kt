/*
 * Callback contract between an order-list request flow and its screen. Every call carries the
 * RequestConfig of the request it concerns, so the view can tell a refresh from a load of more.
 * onFetch marks a request going out, and the remaining methods report its outcomes.
 */
package com.didi.sdk.business.core.orderselector.view

import app.orderselector.request.RequestConfig
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.core.orderselector.model.InstantOrderListResponse
import com.didi.sdk.business.core.orderselector.model.SelectableOrderGrabResult

/**
 * The view of an order list: told when a list request is sent or held back, and what it brought.
 */
interface OrderListView<T> {
    fun onFetch(config: RequestConfig)

    /** A request was held back because one is running or an order is being grabbed. */
    fun onCancelFetch(config: RequestConfig)

    fun onNetError(config: RequestConfig)

    fun onFetchEmpty(config: RequestConfig)

    fun onOrderReceived(config: RequestConfig, orderList: InstantOrderListResponse.OrderList<T>)

    /**
     * The data carries the tips text explaining the refusal and any online status that came with
     * it.
     */
    fun onDisallow(config: RequestConfig, data: SelectableOrderGrabResult.Data)

    /** The reply carried the driver's online status instead of orders. */
    fun onOrderList(config: RequestConfig, response: OnlineStateServiceProvider.SetOnlineStatusResponse)
}

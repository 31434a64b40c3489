/*
 * Forwards a paged order-list result to the view model. Responses with errno 0 go to
 * onOrderListSuccess, and every failure, including a null response, goes to onOrderListError. It
 * never handles loading or toasts itself.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class SfcOrderListCallback(
  private val model: SFCMatchOrderListViewModel,
  private val page: Int
  ): NetRequestCallback<SFCOrderResponse> {

  override fun onReceiveError(id: String?, response: BaseNetResponse?) {
    model.onOrderListError(page, response)
  }

  override fun onReceiveResponse(id: String?, response: SFCOrderResponse?) {
    if (response != null && response.errno == 0) {
      model.onOrderListSuccess(page, response)
    } else {
      model.onOrderListError(page, response)
    }
  }


}

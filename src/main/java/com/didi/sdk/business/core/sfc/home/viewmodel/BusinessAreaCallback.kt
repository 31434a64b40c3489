/*
 * Handles the business-area request result. Every outcome hides the loading indicator first. Only
 * a response with errno 0 pushes its data into the view model; any other response shows errmsg as
 * a toast.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class BusinessAreaCallback(
    private val model: SFCMatchOrderListViewModel
): NetRequestCallback<SFCBusinessAreaResponse> {

  /**
   * A transport-level failure posts nothing, so the view model's business-area holder keeps its
   * last value.
   */
  override fun onReceiveError(id: String?, response: BaseNetResponse?) {
    LoadingHelper.getInstance().hideLoading()
    ToastHelper2.getInstance().showToast(response?.errmsg)
  }

  override fun onReceiveResponse(id: String?, response: SFCBusinessAreaResponse?) {
    LoadingHelper.getInstance().hideLoading()
    if (response != null && response.errno == 0) {
      // If the response carries no data, null is posted, so observers must accept a null value.
      model.getBusinessAreaData().postValue(response.data?.value)
    } else {
      ToastHelper2.getInstance().showToast(response?.errmsg)
    }
  }

}

/*
 * Turns the outcome of the grab-check request into a single Boolean. Each path hides loading
 * first. A response with errno 0 invokes the block with true. Errors and a nonzero errno show
 * errmsg as a toast and invoke the block with false.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * 抢单校验请求回调，errno 为 0 时回调 true，否则提示错误并回调 false
 */
class CheckStriveOrderCallback(
  private val checkResultBlock: (Boolean) -> Unit //结果回调
): NetRequestCallback<BaseNetResponse> {

  override fun onReceiveError(id: String?, response: BaseNetResponse?) {
    LoadingHelper.getInstance().hideLoading()
    ToastHelper2.getInstance().showToast(response?.errmsg)
    // The caller learns of a transport failure only through false and cannot tell it apart from a
    // rejected check.
    checkResultBlock.invoke(false)
  }

  override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
    LoadingHelper.getInstance().hideLoading()
    // A null response counts as failure, and its toast gets a null message.
    if (response != null && response.errno == 0) {
      checkResultBlock.invoke(true)
    } else {
      ToastHelper2.getInstance().showToast(response?.errmsg)
      checkResultBlock.invoke(false)
    }
  }

}

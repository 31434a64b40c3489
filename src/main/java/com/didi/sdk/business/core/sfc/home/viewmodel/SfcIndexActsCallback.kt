/*
 * Stores the activity data from the acts request on the toolbar model, or clears it on error, then
 * calls ischeckTravelStatus either way.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class SfcIndexActsCallback(val viewModel: SFCHomeViewModel): NetRequestCallback<SFCActResponse> {
    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.toolBarViewMode.setActData(null)
        viewModel.ischeckTravelStatus()
    }
    override fun onReceiveResponse(id: String?, response: SFCActResponse?) {
        // A null response or null data sets null, the same as the error path.
        viewModel.toolBarViewMode.setActData(response?.data)
        viewModel.ischeckTravelStatus()
    }
}

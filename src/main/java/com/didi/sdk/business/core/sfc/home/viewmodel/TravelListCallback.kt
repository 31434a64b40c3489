/*
 * Stores the travel-list data on the toolbar model, or null on error, then calls
 * ischeckTravelStatus on the view model in both cases.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class TravelListCallback(val viewModel: SFCHomeViewModel) : NetRequestCallback<SFCTravelResponse> {
    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.toolBarViewMode.setTravelData(null)
        viewModel.ischeckTravelStatus()
    }

    override fun onReceiveResponse(id: String?, response: SFCTravelResponse?) {
        // A null response passes null data, the same as the error path.
        viewModel.toolBarViewMode.setTravelData(response?.data)
        viewModel.ischeckTravelStatus()
    }
}

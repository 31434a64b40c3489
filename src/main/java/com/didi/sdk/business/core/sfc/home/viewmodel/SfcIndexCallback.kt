/*
 * Applies a new index response only when its data differs from what the toolbar model holds.
 * Failures reset the index-related state.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.google.gson.Gson

class SfcIndexCallback(val viewModel: SFCHomeViewModel): NetRequestCallback<SFCIndexResponse> {
    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.indexInfo.postValue(true)
        viewModel.toolBarViewMode.setIndexData(null)
        viewModel.streamInfo.postValue(null)
        viewModel.ischeckTravelStatus()
    }
    override fun onReceiveResponse(id: String?, response: SFCIndexResponse?) {
        // A null response, a nonzero errno or missing data takes the error path.
        if (response == null || response.errno != 0 || response.data==null) {
            onReceiveError(id,response)
            return
        }
        val indexOld = viewModel.toolBarViewMode.getIndexData()
        val newData = response.data
        // Both sides are compared as Gson JSON strings, so identical content skips refreshIndex.
        // On success, this method itself never calls ischeckTravelStatus.
        if (Gson().toJson(indexOld) != Gson().toJson(newData)) {
            viewModel.refreshIndex(response)
        }
    }
}

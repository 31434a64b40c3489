/*
 * Keeps the tool bar's data as LiveData for the views. Index and travels are also kept as plain
 * fields that other code can read at once, without waiting for a posted value to land. Each setter
 * writes its field before posting, so a read right after a set sees the new data.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse

/**
 * What the carpool home's tool bar shows: the index, the acts and the driver's travels, each
 * kept as last answered (null when its request failed).
 */
class SFCToolBarViewModel {

    val index = MutableLiveData<SFCIndexResponse.Data?>()
    /**
     * Acts have no plain copy, so only observers ever see them.
     */
    val acts = MutableLiveData<SFCActResponse.Data?>()
    val travels = MutableLiveData<SFCTravelResponse.Data?>()

    private var indexData: SFCIndexResponse.Data? = null
    private var travelData: SFCTravelResponse.Data? = null

    fun getIndexData(): SFCIndexResponse.Data? = indexData

    fun setIndexData(data: SFCIndexResponse.Data?) {
        indexData = data
        index.postValue(data)
    }

    fun setActData(data: SFCActResponse.Data?) {
        acts.postValue(data)
    }

    fun getTravelData(): SFCTravelResponse.Data? = travelData

    fun setTravelData(data: SFCTravelResponse.Data?) {
        travelData = data
        travels.postValue(data)
    }
}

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

    val indexData = MutableLiveData<SFCIndexResponse.Data?>()
    val actData = MutableLiveData<SFCActResponse.Data?>()
    val travelData = MutableLiveData<SFCTravelResponse.Data?>()

    private var index: SFCIndexResponse.Data? = null
    private var travels: SFCTravelResponse.Data? = null

    fun getIndexData(): SFCIndexResponse.Data? = index

    fun setIndexData(data: SFCIndexResponse.Data?) {
        index = data
        indexData.postValue(data)
    }

    fun setActData(data: SFCActResponse.Data?) {
        actData.postValue(data)
    }

    fun getTravelData(): SFCTravelResponse.Data? = travels

    fun setTravelData(data: SFCTravelResponse.Data?) {
        travels = data
        travelData.postValue(data)
    }
}

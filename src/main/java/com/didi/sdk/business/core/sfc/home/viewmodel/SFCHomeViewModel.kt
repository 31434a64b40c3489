/*
 * Holds the carpool home's state as LiveData that the request callbacks fill. refresh starts three
 * independent requests. When the index answers, refreshIndex hands its data to the tool bar, posts
 * the stream and then asks for the status of the current travel. That travel is read from whatever
 * travel list the tool bar holds at that moment.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.google.gson.JsonObject

/**
 * The carpool home's state: the index, the tool bar's acts and travels, the status of the
 * driver's current travel and the outcome of the last travel published; each request's callback
 * fills its part.
 */
class SFCHomeViewModel : ViewModel() {

    /**
     * Shared with the tool bar; it keeps the travel data that the status check reads.
     */
    val toolBarViewMode = SFCToolBarViewModel()

    /** Posted once the index has answered (with data or not). */
    val indexInfo = MutableLiveData<Boolean>()

    /** The stream of cards under the tool bar; null when the index brought none. */
    val streamInfo = MutableLiveData<JsonObject?>()

    /** The status of the driver's current travel; null when there is none or it is not known. */
    val travelStatus = MutableLiveData<Int?>()

    /** The errno of the last travel published (0 when it was published). */
    val createTravelErrno = MutableLiveData<Int?>()

    /** Loads the index, the acts and the travels. */
    fun refresh() {
        // The three requests do not wait on each other, so their answers may come back in any
        // order.
        SFCHomeBiz.getIndex(SfcIndexCallback(this))
        SFCHomeBiz.getIndexActs(SfcIndexActsCallback(this))
        SFCHomeBiz.getTravelList(TravelListCallback(this))
    }

    fun refreshIndex(response: SFCIndexResponse) {
        toolBarViewMode.setIndexData(response.data)
        streamInfo.postValue(response.data?.stream)
        indexInfo.postValue(true)
        // Runs after every index answer, so each refresh also renews the travel status.
        ischeckTravelStatus()
    }

    /**
     * Asks the status of the driver's current travel (the first of the tool bar's travels);
     * without one the status is cleared.
     */
    fun ischeckTravelStatus() {
        val travelId = toolBarViewMode.getTravelData()?.travelList?.firstOrNull()?.travelId
        // Covers both no travel at all and a travel without an id; posting null clears any stale
        // status.
        if (travelId.isNullOrEmpty()) {
            travelStatus.postValue(null)
            return
        }
        SFCHomeBiz.checkTravelStatus(travelId, CheckTravelStatusCallback { success, status, _ ->
            travelStatus.postValue(if (success == true) status else null)
        })
    }

    fun updateCreateTravelErrno(errno: Int?) {
        createTravelErrno.postValue(errno)
    }
}

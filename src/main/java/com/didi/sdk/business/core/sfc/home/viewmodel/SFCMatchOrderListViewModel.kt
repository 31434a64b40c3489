/*
 * Backs the carpool order list. loadOrders and loadBusinessOrders each fetch one page, of all
 * areas or of one business area. Their callbacks carry the page number to onOrderListSuccess or
 * onOrderListError. Pages build up in loaded, which is posted whole through orders; the first page
 * starts the list over. The region lists for the pickers load separately, each behind the shared
 * loading indicator.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.business.core.sfc.home.model.SFCRegion
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.JsonObject

/**
 * The carpool order list: the orders page by page (of all areas, or of one business area), the
 * business areas and the destination counties to pick from.
 */
class SFCMatchOrderListViewModel : ViewModel() {

    companion object {
        /**
         * Page numbers start at 1, and an answer for this page resets the list.
         */
        const val FIRST_PAGE = 1
    }

    private val businessAreaData = MutableLiveData<List<SFCRegion>?>()
    private val destCountyData = MutableLiveData<List<SFCRegion>?>()

    /** The orders of the pages loaded so far. */
    val orders = MutableLiveData<List<JsonObject>>()

    /** Whether a further page can be loaded. */
    val hasMore = MutableLiveData<Boolean>()

    /** The page whose load failed last, with the server's message. */
    val loadError = MutableLiveData<Pair<Int, String?>>()

    /**
     * A private running copy of every order loaded so far. Appending to it does not depend on when
     * a posted value reaches orders.
     */
    private var loaded: List<JsonObject> = emptyList()

    fun getBusinessAreaData(): MutableLiveData<List<SFCRegion>?> = businessAreaData

    fun getDestCountyData(): MutableLiveData<List<SFCRegion>?> = destCountyData

    fun loadBusinessAreas() {
        // The indicator is shown before the request starts.
        LoadingHelper.getInstance().showLoading()
        SFCHomeBiz.getBusinessArea(BusinessAreaCallback(this))
    }

    fun loadDestCounties() {
        LoadingHelper.getInstance().showLoading()
        SFCHomeBiz.getDestCounty(DestCountyCallback(this))
    }

    fun loadOrders(page: Int) {
        SFCHomeBiz.getOrderList(page, SfcOrderListCallback(this, page))
    }

    fun loadBusinessOrders(areaId: String, page: Int) {
        SFCHomeBiz.getBusinessOrderList(areaId, page, BusinessOrderListCallback(this, page))
    }

    /** The first page replaces the list; a later page is added to it. */
    fun onOrderListSuccess(page: Int, response: SFCOrderResponse) {
        val pageOrders = response.data?.orderList.orEmpty()
        // Example: after pages 1 and 2 of 10 orders each, loaded holds 20; an answer for page 1
        // drops it back to that page's 10. Later pages are appended in the order their answers
        // arrive, with no check for gaps or repeats.
        loaded = if (page == FIRST_PAGE) pageOrders else loaded + pageOrders
        orders.postValue(loaded)
        // False when data or has_more is absent, so such a reply stops further paging.
        hasMore.postValue(response.data?.hasMore == true)
    }

    fun onOrderListError(page: Int, response: BaseNetResponse?) {
        // The page goes with the message so the view can tell a failed first load from a failed
        // later page. The message is null when no reply came at all.
        loadError.postValue(page to response?.errmsg)
    }
}

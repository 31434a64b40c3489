/*
 * Holds the message pager's screen state as LiveData and drives loading through a MsgRequest.
 * bindParams stores tab type, refresh type and page number, then starts a load, and the request
 * answers through onResult or onFailure. Good results are cached in MsgConfig and handed to
 * dispatchPage, which either appends to mInfos or replaces its contents. Errors fall back to
 * postLoadMore, which replays the cached page only for refresh type 2.
 */
package app.pager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.core.msg.api.config.MsgConfig
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.business.core.msg.api.model.PagerInfo
import com.didi.sdk.tools.utils.Schedulers
import msgparams.ParamsManager
import msgparams.RequestParams
import msgcount.MsgCount

class MsgViewModel : ViewModel(), MsgRequest.Listener {

    private val _homeMsgList = MutableLiveData<ArrayList<HomeMsg>>()
    private val _emptyShowing = MutableLiveData<Boolean>()
    private val _msgCount = MutableLiveData<MsgCount>()
    /**
     * Carries one of SHOW_LOAD_MORE, SHOW_NO_MORE or HIDE_MORE from the companion object.
     */
    private val _loadmoretype = MutableLiveData<String>()
    private val _showLoading = MutableLiveData<Boolean>()
    private val _showRefresh = MutableLiveData<Boolean>()
    private val _tabs = MutableLiveData<List<PagerInfo.Tab>>()
    private val _currentType = MutableLiveData<Int>()

    val homeMsgList: LiveData<ArrayList<HomeMsg>> = _homeMsgList
    val emptyShowing: LiveData<Boolean> = _emptyShowing
    val msgCount: LiveData<MsgCount> = _msgCount
    val moreType: LiveData<String> = _loadmoretype
    val showLoading: LiveData<Boolean> = _showLoading
    val showRefresh: LiveData<Boolean> = _showRefresh
    val tabs: LiveData<List<PagerInfo.Tab>> = _tabs
    val currentType: LiveData<Int> = _currentType

    var request: MsgRequest? = null
    var mTabType = 0
    /**
     * A value of 1 appends results to mInfos, 2 replays the cached page after a failure, and any
     * other value replaces the list.
     */
    var mRefreshType = 0
    var mPageNumber = 0
    var mParamsManager: ParamsManager? = null
    /**
     * The same ArrayList instance is posted on every update, shared by the refresh and append
     * paths.
     */
    val mInfos: ArrayList<HomeMsg> = ArrayList<HomeMsg>()

    init {
        request = MsgRequest().also { it.setListener(this) }
    }

    fun handleRefreshResult(info: PagerInfo?) {
        _showRefresh.postValue(false)
        // The page is reset to 1 before the response is checked, even when it has no data.
        mParamsManager?.pageNumber = 1
        if (hasMsgData(info)) {
            _emptyShowing.postValue(false)
            mInfos.clear()
            mInfos.addAll(info?.data!!.mList)
            // A page of 10 or more items posts SHOW_LOAD_MORE; a page of 7 posts SHOW_NO_MORE.
            updateLoadMoreType(mInfos.size >= 10)
            _homeMsgList.postValue(mInfos)
        } else if (mInfos.size > 0) {
            // 无数据时将上拉显示更多置为隐藏
            hideLoadMore()
        } else {
            // Only reached when the response is empty and no earlier items are held.
            _emptyShowing.postValue(true)
        }
    }

    /**
     * True only when data and its list are non-null and the list has at least one item.
     */
    fun hasMsgData(info: PagerInfo?): Boolean =
        info?.data != null && info.data!!.mList != null && info.data!!.mList!!.size > 0

    fun postLoadMore() {
        Schedulers.Companion.post(Runnable {
            _showLoading.postValue(false)
            if (mRefreshType == 2) {
                // If nothing was cached for this tab, dispatchPage returns at once and only the
                // loading flag changes.
                dispatchPage(MsgConfig.instance.getPage(mTabType))
            } else {
                hideLoadMore()
            }
        })
    }

    fun updateMsgCount(msgCount: MsgCount) {
        _msgCount.postValue(msgCount)
    }

    fun dispatchPage(info: PagerInfo?) {
        if (info?.data == null) {
            return
        }
        val mList: List<HomeMsg>? = info.data?.mList
        if (mList != null) {
            for (msg in mList) {
                // Tags every message with the tab it was loaded for.
                msg.msgTabType = mTabType.toLong()
            }
        }
        if ((info.data?.mTabDatas?.size ?: 0) > 0) {
            _tabs.postValue(info.data?.mTabDatas)
        }
        // For this tab type the list is neither appended nor replaced; only the load-more footer
        // is hidden.
        if (-9999 == mTabType) {
            hideLoadMore()
        } else {
            if (mRefreshType == 1) {
                appendPage(info, mPageNumber)
            } else {
                handleRefreshResult(info)
            }
        }
    }

    fun appendPage(info: PagerInfo?, page: Int) {
        _emptyShowing.postValue(false)
        if (hasMsgData(info)) {
            info?.data?.mList?.let { mInfos.addAll(it) }
            // The page number advances only when the response has data; an empty page leaves
            // mInfos and the page unchanged.
            mParamsManager?.pageNumber = page
            val size = if (info == null || info.data == null || info.data!!.mList == null) 0 else info.data!!.mList!!.size
            // Uses this response's size, not the total: 3 items appended to 20 still posts
            // SHOW_NO_MORE.
            updateLoadMoreType(size >= 10)
            _homeMsgList.postValue(mInfos)
            return
        }
        //显示已无更多
        _loadmoretype.postValue(SHOW_NO_MORE)
    }

    fun updateLoadMoreType(show: Boolean) {
        if (show) {
            _loadmoretype.postValue(SHOW_LOAD_MORE)
        } else {
            _loadmoretype.postValue(SHOW_NO_MORE)
        }
    }

    /**
     * 绑定回调参数
     * @param paramsManager
     * @param params
     */
    fun bindParams(paramsManager: ParamsManager, params: RequestParams) {
        mParamsManager = paramsManager
        mTabType = params.tabType
        mRefreshType = params.refreshType
        // These fields must be set before load, because the callbacks read them.
        mPageNumber = params.pageNumber
        //请求加载对应数据
        request?.load(mTabType, mPageNumber)
    }

    /*请求结果回调*/
    override fun onResult(info: PagerInfo?) {
        _currentType.postValue(mTabType)
        // For tab type -9999 even a null or failed result is dispatched, and dispatchPage then
        // returns early when data is null.
        if ((info?.data == null || info.errno != 0) && -9999 != mTabType) {
            postLoadMore()
        } else {
            Schedulers.Companion.post(Runnable {
                // Appended pages are not cached, so the cache keeps the last non-append response.
                if (mRefreshType != 1) {
                    MsgConfig.instance.savePage(mTabType, info)
                }
                _showLoading.postValue(false)
                dispatchPage(info)
            })
        }
    }

    /**
     * A failure takes the same fallback path as an error result.
     */
    override fun onFailure() {
        _currentType.postValue(mTabType)
        postLoadMore()
    }

    fun hideLoadMore() {
        // Also stops the refresh indicator.
        _loadmoretype.postValue(HIDE_MORE)
        _showRefresh.postValue(false)
    }


    companion object {
        const val SHOW_LOAD_MORE = "SHOW_LOAD_MORE"
        const val SHOW_NO_MORE = "SHOW_NO_MORE"
        const val HIDE_MORE = "HIDE_MORE"
    }
}

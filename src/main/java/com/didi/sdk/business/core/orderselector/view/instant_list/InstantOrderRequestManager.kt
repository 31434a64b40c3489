/*
 * Manages list fetches and order grabbing for the instant-order popup list. Each request method
 * records a scene, builds a RequestConfig and passes it through shouldCancelFetch, then calls a
 * PriteTixApi fetch and stores the returned tag in mRequestTag. One shared FetchDataListener
 * receives every response, clears that tag and sends the outcome to the OrderListView. A non-null
 * tag acts as an in-flight lock, and an active grab in OrderSelectorStriver blocks fetches too.
 * release cancels both.
 */
package com.didi.sdk.business.core.orderselector.view.instant_list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.orderselector.request.RequestConfig
import orderrequest.TouchEvent
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.LogFacade
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.orderselector.constants.ErrorCode
import com.didi.sdk.business.core.orderselector.constants.OperationType
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.constants.RequestScene
import com.didi.sdk.business.core.orderselector.model.InstantOrderListResponse
import com.didi.sdk.business.core.orderselector.view.OrderListView
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.util.NetworkUtil
import pritetix.OrderSelectorStriver
import pritetix.PriteTixApi

/**
 * The constructor lambdas are called on every request, so the lifecycle owner, touch event and
 * sort type are read fresh each time rather than captured once.
 */
class InstantOrderRequestManager @JvmOverloads constructor(
    // 即时单弹窗列表的TabType是 HH_SELECTOR
    private val api: PriteTixApi = PriteTixApi(OrderTabType.HH_SELECTOR),
    private val fetchLifecycleOwner: () -> LifecycleOwner?,
    private val fetchTouchEvent: () -> TouchEvent,
    private val fetchSortTYpe: () -> Int,
    private val fetchDataCallback: OrderListView<InstantOrderListResponse.OrderInfo>,
    private val grabOrderCallback: OrderSelectorStriver.UiCallback
) {
    companion object {
        private const val TAG = "InstantOrderRequestManager -> "
    }

    /**
     * 抢单器
     */
    private var mOrderStriver = OrderSelectorStriver(grabOrderCallback)

    /**
     * 请求Tag，可用于取消请求
     */
    private var mRequestTag: Any? = null

    /**
     * 请求的回调，处理数据，并将结果分发给View
     */
    private var mRequestListener = FetchDataListener(fetchDataCallback) { mRequestTag = null }

    /**
     * 最近一次的请求意图
     */
    private var mLatestRequestScene: RequestScene = RequestScene.FIRST_IN


    /**
     * Besides answering callers, the striver's state is also one of the gates in
     * shouldCancelFetch.
     */
    fun isStriving(): Boolean = mOrderStriver.isStriving()

    /**
     * 释放资源（异步请求）
     */
    fun release() {
        // The tag must be cleared after cancelling, because shouldCancelFetch treats any non-null
        // tag as a request in flight and would refuse every later fetch.
        LogFacade.l().info(TAG, "release")
        // 取消请求
        mRequestTag?.let {
            api.cancelRequest(it)
            mRequestTag = null
        }
        // 取消抢单
        mOrderStriver.stopStrive()
    }

    /**
     * 抢单失败后刷新列表
     */
    fun requestOnGrabFailed() {
        // The scene is assigned before the gate runs. A request that is then cancelled still
        // changes mLatestRequestScene, and so changes what requestOnTouch does next.
        mLatestRequestScene = RequestScene.REFRESH_AUTO
        val requestConfig = RequestConfig(mLatestRequestScene, OperationType.ORDER_GRAB_FAIL)
        if (shouldCancelFetch(requestConfig)) {
            return
        }
        LogFacade.l().info(TAG, "requestOnGrabFailed2 " + requestConfig.requestScene)
        // mRequestListener is one shared instance, and each request overwrites its reqEnv just
        // before sending. The response is therefore reported against the config of the most
        // recently issued request.
        mRequestTag = api.fetchGrabFailed(requestConfig.requestScene, fetchSortTYpe(), mRequestListener.apply { reqEnv = requestConfig })
    }

    /**
     * 按最近一次的请求意图重新请求
     * @param isTigerByPullRefresh 是否通过下拉刷新
     */
    fun requestOnTouch(isTigerByPullRefresh: Boolean = false) {
        // FIRST_IN repeats the first-in request, and any other scene goes to pull-to-refresh,
        // which switches the scene to REFRESH_MANUAL. For example, after requestOnAutoRefresh the
        // scene is REFRESH_AUTO, so a touch runs requestOnPullToRefresh. The touch type is 1 when
        // triggered by pull refresh and 2 otherwise.
        when (mLatestRequestScene) {
            RequestScene.FIRST_IN -> {
                requestOnFirstIn(fetchTouchEvent().apply { this.type = if (isTigerByPullRefresh) 1 else 2 })
            }
            else -> {
                requestOnPullToRefresh(fetchTouchEvent().apply { this.type = if (isTigerByPullRefresh) 1 else 2 })
            }
        }
    }

    /**
     * 接口的Tag
     */
    fun apiTag(): String {
        return api.tag
    }

    /**
     * 最近一次的请求意图，下拉刷新
     */
    fun requestOnPullToRefresh(touchEvent: TouchEvent? = null) {
        mLatestRequestScene = RequestScene.REFRESH_MANUAL
        val requestConfig = RequestConfig(mLatestRequestScene, OperationType.PULL_TO_REFRESH)
        if (shouldCancelFetch(requestConfig)) {
            return
        }
        LogFacade.l().info(TAG, "requestOnPullToRefresh2  " + requestConfig.requestScene)
        // When no touch event is given, a fresh one is fetched and its type is set to 1.
        mRequestTag = api.fetchTouch(
            requestConfig.requestScene,
            fetchSortTYpe(),
            touchEvent ?: fetchTouchEvent().apply { this.type = 1 },
            mRequestListener.apply { reqEnv = requestConfig })
    }

    /**
     * 最近一次的请求意图，自动刷新
     */
    fun requestOnAutoRefresh() {
        mLatestRequestScene = RequestScene.REFRESH_AUTO
        val requestConfig = RequestConfig(mLatestRequestScene, OperationType.AUTO_REFRESH)
        if (shouldCancelFetch(requestConfig)) {
            return
        }
        LogFacade.l().info(TAG, "requestOnAutoRefresh2  " + requestConfig.requestScene)
        mRequestTag = api.fetchAuto(
            requestConfig.requestScene,
            fetchSortTYpe(),
            mRequestListener.apply { reqEnv = requestConfig })
    }

    /**
     * 最近一次的请求意图，排序方式改变
     */
    fun requestOnSortTypeChanged(sortType: Int) {
        mLatestRequestScene = RequestScene.REFRESH_MANUAL
        val requestConfig = RequestConfig(mLatestRequestScene, OperationType.SORT_TYPE_CHANGED)
        if (shouldCancelFetch(requestConfig)) {
            return
        }
        LogFacade.l().info(TAG, "requestOnSortTypeChanged2 " + sortType + "   ~  " + requestConfig.requestScene)
        // The new sortType argument is sent directly instead of fetchSortTYpe(), and the touch
        // event is marked with type 3.
        mRequestTag = api.fetchSortChanged(requestConfig.requestScene, sortType,
            fetchTouchEvent().apply { this.type = 3 },
            mRequestListener.apply { reqEnv = requestConfig })
    }

    /**
     * 最近一次的请求意图，首次进入
     */
    fun requestOnFirstIn(touchEvent: TouchEvent? = null) {
        mLatestRequestScene = RequestScene.FIRST_IN
        val requestConfig = RequestConfig(mLatestRequestScene, OperationType.FIRST_IN)
        if (shouldCancelFetch(requestConfig)) {
            return
        }
        LogFacade.l().info(TAG, "requestOnFirstIn2  " + requestConfig.requestScene)
        // Unlike the other fetches, no sort type is sent here, and the touch event may be null.
        mRequestTag = api.fetchFirstIn(requestConfig.requestScene, touchEvent, mRequestListener.apply { reqEnv = requestConfig })
    }


    /**
     * 用户手动上拉加载下一页
     */
    fun requestOnLoadMore() {
        // mLatestRequestScene is deliberately left unchanged, so loading more does not alter the
        // path requestOnTouch takes. The touch event is sent without setting its type.
        val requestConfig = RequestConfig(RequestScene.REFRESH_MANUAL, OperationType.PULL_TO_LOAD_MORE)
        if (shouldCancelFetch(requestConfig)) {
            return
        }
        LogFacade.l().info(TAG, "requestOnLoadMore2  " + requestConfig.requestScene)
        mRequestTag = api.fetchPullRefresh(
            requestConfig.requestScene,
            fetchSortTYpe(),
            fetchTouchEvent(),
            mRequestListener.apply { reqEnv = requestConfig })
    }

    /**
     * The checks run in a fixed order: in-flight request, active grab, then network. Each refusal
     * reports to the view, with onCancelFetch for the first two and onNetError for no network.
     * onFetch is called only when the request will actually be sent.
     */
    private fun shouldCancelFetch(requestConfig: RequestConfig): Boolean {
        // 检查是否处于请求中
        if (mRequestTag != null) {
            LogFacade.l().info(TAG, "cancel fetchData (is fetching data)")
            fetchDataCallback.onCancelFetch(requestConfig)
            return true
        }
        if (mOrderStriver.isStriving()) {
            LogFacade.l().info(TAG, "cancel fetchData (is striving)")
            fetchDataCallback.onCancelFetch(requestConfig)
            return true
        }
        if (!NetworkUtil.isNetworkAvailable(AppContextHolder.getInstance().appContext)) {
            LogFacade.l().info(TAG, "cancel fetchData (net err)")
            fetchDataCallback.onNetError(requestConfig)
            return true
        }
        fetchDataCallback.onFetch(requestConfig)
        return false
    }

    /**
     * 抢单，页面至少处于STARTED状态时才发起
     */
    fun grabOrder(broadOrder: BroadOrder, cheatModel: TouchEvent) {
        LogFacade.l().info(TAG, "grabOrder")
        val lifecycleOwner = fetchLifecycleOwner()
        // A null owner or a state below STARTED makes the comparison false, so the grab is skipped
        // and only logged.
        if (lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true) {
            mOrderStriver.beginStrive(
                lifecycleOwner,
                broadOrder,
                cheatModel,
                api,
                null
            )
        } else {
            LogFacade.l().info(
                TAG, "grabOrder fail, lifecycleOwner=" +
                        lifecycleOwner + " currentState=" + lifecycleOwner?.lifecycle?.currentState
            )
        }
    }

    /**
     * 列表请求的回调，将结果分发给[OrderListView]
     */
    class FetchDataListener(
        var callback: OrderListView<InstantOrderListResponse.OrderInfo>,
        val resetReqTag: () -> Unit
    ) :
        NetRequestCallback<InstantOrderListResponse> {

        /**
         * 此请求的一些环境配置，在请求前设值
         */
        lateinit var reqEnv: RequestConfig

        override fun onReceiveResponse(id: String?, result: InstantOrderListResponse?) {
            // Both the success and error paths post their work with zero delay and clear the tag
            // first. A callback that starts a new request is therefore not refused as still
            // fetching.
            Schedulers.postDelayed({
                // 重置请求状态
                resetReqTag()
                // A null result gives a null errno and falls into the else branch. Any branch that
                // does not return, such as SUCCESS without data, DISALLOW without disableInfo, or
                // other codes without setOnlineStatus, ends at onFetchEmpty.
                when (result?.errno) {
                    ErrorCode.SUCCESS.code -> {
                        result.data?.let { data ->
                            val orderList = data.orderList
                            // 标记拉取类型
                            orderList.orders?.forEach {
                                // Each received order is stamped with pull type 4 before the list
                                // is handed to the view.
                                it.mPullType = 4
                            }
                            callback.onOrderReceived(reqEnv, orderList)
                            return@postDelayed
                        }
                    }
                    ErrorCode.DISALLOW.code -> {
                        result.data?.disableInfo?.let {
                            callback.onDisallow(reqEnv, it)
                            return@postDelayed
                        }
                    }
                    else -> {
                        // 其他错误码
                        result?.data?.setOnlineStatus?.let {
                            callback.onOrderList(reqEnv, it)
                            return@postDelayed
                        }
                    }
                }
                // This is reached only when no branch delivered a result, so the view always gets
                // exactly one outcome per response.
                callback.onFetchEmpty(reqEnv)
            }, 0L)
        }

        override fun onReceiveError(id: String?, response: BaseNetResponse?) {
            Schedulers.postDelayed({
                // 重置请求状态
                resetReqTag()
                // Errors carry no payload to inspect, so every error is reported as a network
                // error using the last issued config.
                callback.onNetError(reqEnv)
            }, 0L)
        }
    }
}

/*
 * Runs a driver's carpool serving session by registering pickup, wait-for-boarding and drop-off
 * states, then keeping the served order in step with the server's route plan. Starting the session
 * requests a route plan, and each plan result or pickup-phase state advance runs
 * choseOrderByRoutePlan. That method either keeps the current order and moves to the state its
 * local status maps to, or switches OrderCache's current order to the plan's first order. A
 * broadcast receiver reacts to cancellations, finishes, status errors and query requests by
 * re-requesting the plan or polling order states, and polled illegal orders are removed and
 * rebroadcast as status errors. OrderCache's current order is the shared state that every path
 * reads and rewrites.
 */
package com.peltelin.driver.order_serving.carpool.servingcontroller

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.CityInfoProvider
import com.didi.sdk.business.api.LogFacade
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.peltelin.driver.order_serving.OrderServingClient
import com.peltelin.driver.order_serving.ServingOmegaUtil
import com.peltelin.driver.order_serving.carpool.model.NRoutePlanData
import com.peltelin.driver.order_serving.carpool.statecontroller.SeatWaitPassengerState
import com.peltelin.driver.order_serving.carpool.util.RoutePlanUtil
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.model.NOrderStateResponse
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.order_serving.serving.servingcontroller.impl.BaseServingController
import com.peltelin.driver.order_serving.serving.statecontroller.impl.GetPassengerState
import com.peltelin.driver.order_serving.serving.statecontroller.impl.SendPassengerState
import com.peltelin.driver.order_serving.serving.util.ServingUtil
import com.peltelin.driver.util.HtmlTextUtils

class CarpoolServingController(context: FragmentActivity) : BaseServingController(context) {

    /**
     * One instance, reused for every order-state poll this controller sends.
     */
    private val mRequestHttpBiz = RequestHttpBiz()

    override fun initStates() {
        // Status codes 1, 2 and 4 registered below are the only codes isValidStatus accepts;
        // without a current order no state is registered and the session stops.
        if (OrderCache.getInstance().currentOrder == null) {
            stopServingSession()
            return
        }

        // 接驾状态，对应前接 待接乘客页面
        stateManager.registerState(1, GetPassengerState::class.java)

        //等待乘客上车
        stateManager.registerState(2, SeatWaitPassengerState::class.java)

        // 前送阶段，对应前送 送乘客页面
        stateManager.registerState(4, SendPassengerState::class.java)
    }

    override fun startServing(intent: Intent?) {
        // Order matters here: super runs first, a missing current order returns before the
        // receiver is registered, and the receiver is registered last, so broadcasts are only
        // handled after the route plan and state refresh have been started.
        super.startServing(intent)
        LogFacade.l().info("CarpoolServingController startServing")
        val currentOrder = OrderCache.getInstance().currentOrder ?: return

        requestRoutePlan()

        if (OrderCache.getInstance().hasUsableOrderForTravel(currentOrder.travelId())) {
            ServingUtil.startServing(currentOrder)
        }

        if (hasUnfinishedOrder()) {
            // Only while some order of the travel is still below status 4 is the refresh interval
            // set to 1000 and an immediate state refresh triggered.
            CityInfoProvider.getInstance().setRefreshInterval(1000L)
            servingHelper.refreshOrderState()
        }

        registerReceiver()
    }

    override fun exitServing() {
        super.exitServing()
        LogFacade.l().info("CarpoolServingController exitServing")
    }

    override fun unregisterReceiver() {
        BroadcastUtil.unregisterReceiver(mReceiver)
    }

    override fun registerReceiver() {
        // Each of these eight actions is routed to mReceiver; unregisterReceiver removes that same
        // instance.
        val filter = IntentFilter()
        filter.addAction("action_order_bottom_click")
        filter.addAction("action_order_canceled_by_driver")
        filter.addAction("action_order_cancel_by_passenger")
        filter.addAction("action_order_finish_success")
        filter.addAction("action_order_status_error")
        filter.addAction("action.query.orderstate")
        filter.addAction("action_route_plan_query")
        filter.addAction("action_order_change_route")
        BroadcastUtil.registerReceiver(mReceiver, filter)
    }

    override fun goNextState(result: Any?) {
        LogFacade.l().info("CarpoolServingController will goNextState")
        // The state is captured before super.goNextState, so the check below tests the state being
        // left; with no current state nothing happens, not even the super call.
        val state = stateManager.currentState ?: return
        super.goNextState(result)

        when(state.status) {
            // 只有在接驾阶段，才需要进行路径规划和服务订单选择
            1,
            2 -> {
                choseOrderByRoutePlan()
            }
        }

    }

    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val order = OrderCache.getInstance().currentOrder
            // Broadcasts are ignored while no order is being served or when the intent has no
            // action.
            if (order == null || HtmlTextUtils.isEmpty(intent.action)) {
                return
            }

            val travelId: String = order.travelId()
            // hasOrdersForTravel treats an empty travel id as having orders, so the session stops
            // only for a non-empty travel id whose cached order count is zero.
            if (!hasOrdersForTravel(travelId)) {
                stopServingSession()
                return
            }

            val oid = intent.getStringExtra("params_oid")
            LogFacade.l().info(
                "CarpoolServingController mReceiver state = " + intent.action + "， status = " + order.mStatus
            )
            when (intent.action) {
                "action_order_canceled_by_driver",
                "action_order_cancel_by_passenger",
                "action_order_status_error"-> {
                    // 是否为当前的travel数据
                    if (HtmlTextUtils.isEmpty(oid)) {
                        return
                    }
                    // The oid extra is matched by substring; if it does not contain the current
                    // order id, only the passenger cards are refreshed and the served order is
                    // left alone.
                    if (oid?.contains(order.mOrderId) == false) {
                        BroadcastUtil.sendBroadcast("action_refresh_passenger_card_view")
                        return
                    }
                    requestRoutePlan()
                }
                "action_order_finish_success",
                "action_route_plan_query",
                "action_order_change_route" -> {
                    requestRoutePlan()
                }
                "action.query.orderstate" -> {
                    queryOrderState(order)
                }
                "action_order_bottom_click" -> {
                    val nState = stateManager.currentState
                    // A bottom-button click is passed to whichever state is active, with a null
                    // argument.
                    nState?.onProcess(null)
                }
            }
        }
    }

    private fun queryOrderState(order: NOrderInfo?) {
        // Both the order id and travel id must be present; the request then sends every order id
        // of the travel as one string.
        if (order == null ||
            HtmlTextUtils.isEmpty(order.mOrderId) ||
            HtmlTextUtils.isEmpty(order.travelId())) {
            return
        }

        val oidList: String? = OrderCache.getInstance().getOrderIdsByTravelId(order.travelId())
        mRequestHttpBiz.requestOrderState(
            oidList, object : NetRequestCallbackAdapter<NOrderStateResponse>() {
                override fun onReceiveResponse(key: String?, response: NOrderStateResponse?) {
                    handleOrderStateResponse(response)
                }
            })
    }

    private fun handleOrderStateResponse(result: NOrderStateResponse?) {
        // Null responses, a non-zero errno, missing data and an empty order list are all dropped
        // without action.
        if (result == null ||
            result.errno != 0||
            result.mData == null ||
            !HtmlTextUtils.isNotEmpty(result.mData!!.orders)) {
            return
        }

        for (order in result.mData!!.orders) {
            // An order is illegal when mIsLegal is 0, or when it is 1 with status above 4; for
            // example legal with status 5 is removed, legal with status 4 is kept, and other
            // mIsLegal values are never touched.
            if (order.mIsLegal == 0 ||
                (order.mIsLegal == 1 && order.mOrderStatus > 4)) {
                handleIllegalOrder(order.oid)
            }
        }
    }

    private fun handleIllegalOrder(oid: String?) {
        if (HtmlTextUtils.isEmpty(oid)) {
            return
        }
        // Every non-empty oid is tracked, but removal and the broadcast happen only while the
        // order is still cached, so repeated polls do not re-announce an order already removed.
        ServingOmegaUtil.trackIllegalStatus(oid)
        if (OrderCache.getInstance().getOrder(oid) != null) {
            OrderServingClient.removeOrder(oid, false)
            // Carrying params_oid lets mReceiver handle this as a status error and re-request the
            // route plan when it names the current order.
            BroadcastUtil.sendBroadcast(
                "action_order_status_error"
            ) { intent: Intent ->  intent.putExtra("params_oid", oid) }
        }
    }


    /**
     * A new RoutePlanUtil is made per call; the callback ignores its list argument and
     * choseOrderByRoutePlan reads the plan from RoutePlanUtil.getRoutePlanList() instead.
     */
    private fun requestRoutePlan() {
        val order = OrderCache.getInstance().currentOrder
        if (order == null || HtmlTextUtils.isEmpty(order.travelId())) {
            return
        }

        val routePlanUtil = RoutePlanUtil()
        routePlanUtil.startRoutePlan(
            mContext, order.travelId(), object : RoutePlanUtil.RoutePlanListener {
                override fun onRoutePlanReceived(list: MutableList<NRoutePlanData>?) {
                    choseOrderByRoutePlan()
                }
            })
    }

    private fun choseOrderByRoutePlan() {
        LogFacade.l().info("CarpoolServingController choseOrderByRoutePlan")
        val currentOrder = OrderCache.getInstance().currentOrder ?: return
        // The plan's first entry decides which order is served; when the plan is empty or its
        // first oid is not cached locally, the plan is requested again, whose callback comes back
        // here.
        val routeList = RoutePlanUtil.getRoutePlanList()
        if (!routeList.isNullOrEmpty()) {

            val firstOrder = OrderCache.getInstance().getOrder(routeList.first().oid)
            if (firstOrder == null) {
                LogFacade.l().info("CarpoolServingController local orderList not same oid")
                requestRoutePlan()
                return
            }

            // Example: current order A with plan [A, B] keeps A and checks its local status; plan
            // [B, A] with B cached switches serving to B.
            if (currentOrder.mOrderId != null && currentOrder.mOrderId == routeList.first().oid) {
                LogFacade.l().info("CarpoolServingController RoutePlan no change")
                choseOrderByLocalOrderStatus()
            } else {
                // 本地缓存和服务端不一致，需要以服务端路径规划结果为准
                changeToOtherOrder(firstOrder)
            }
        } else {
            LogFacade.l().info("CarpoolServingController RoutePlan list empty")
            requestRoutePlan()
        }
    }

    private fun choseOrderByLocalOrderStatus() {
        LogFacade.l().info("CarpoolServingController choseOrderByLocalOrderStatus")
        val currentOrder = OrderCache.getInstance().currentOrder ?: return
        // The order is re-read from the cache by id to get its latest status rather than trusting
        // the current-order object.
        val changeOrder = OrderCache.getInstance().getOrder(currentOrder.mOrderId)

        if (changeOrder != null && isValidStatus(changeOrder.mStatus)) {
            val nextStatus = changeOrder.toStateStatus()
            val nState = stateManager.currentState
            // With no active state the mapped state is always entered; otherwise it is entered
            // only when it differs from the active one.
            if (nState == null) {
                realGoNextState(nextStatus)
                return
            }
            if (nextStatus != nState.status) {
                realGoNextState(nextStatus)
            }
            LogFacade.l().info("CarpoolServingController  choseOrderContinue:$nextStatus")
        } else {

            val localOrderList = OrderCache.getInstance().getOrdersByTravelId(currentOrder.travelId())
            if (localOrderList != null && localOrderList.isNotEmpty()) {
                // Falls back to the travel's first cached order; if that is already the current
                // order, changeToOtherOrder returns and no state change happens.
                changeToOtherOrder(localOrderList[0])
            } else {
                stopServingSession()
            }
        }
    }

    private fun changeToOtherOrder(targetOrder: NOrderInfo) {
        LogFacade.l().info("CarpoolServingController changeToOtherOrder targetOid = " + targetOrder.mOrderId + "，targetOrderStatus = " + targetOrder.mStatus)
        val currentOrder = OrderCache.getInstance().currentOrder
        // Switching to the order already being served is a no-op.
        if (TextUtils.equals(targetOrder.mOrderId, currentOrder?.mOrderId)) {
            return
        }

        // The current order is set before the state change so the entered state reads the new
        // order.
        OrderCache.getInstance().setCurrentOrder(targetOrder)
        realGoNextState(targetOrder.toStateStatus())
    }

    private fun isValidStatus(status: Int): Boolean {
        when(status) {
            1,
            2,
            4-> {
                return true
            }
        }
        return false
    }


    private fun realGoNextState(status: Int) {
        LogFacade.l().info("CarpoolServingController realGoNextState")
        stateManager.goToState(status, null, currentServingKey())
        // After entering drop-off (4), scheduled queries stop only when no travel order is below
        // 4: statuses [4, 4] cancel polling, [2, 4] keep it.
        if (status == 4 && !hasUnfinishedOrder()) {
            servingHelper.cancelScheduledQuery()
        }
    }


    private fun hasUnfinishedOrder(): Boolean {
        val currentOrder = OrderCache.getInstance().currentOrder
        // Without a current order or with an empty order id there is nothing unfinished.
        if (currentOrder == null || TextUtils.isEmpty(currentOrder.mOrderId)) {
            return false
        }
        val orderList = OrderCache.getInstance().getOrdersByTravelId(currentOrder.travelId())
        for (order in orderList) {
            if (order.mStatus < 4) {
                return true
            }
        }
        return false
    }

    /**
     * 判断该travel背后是否有真正的订单。
     */
    private fun hasOrdersForTravel(travelId: String?): Boolean {
        // An empty travel id counts as having orders, so it alone never ends the session.
        return (HtmlTextUtils.isEmpty(travelId) || OrderCache.getInstance().getOrderCountByTravelId(travelId) > 0)
    }

}

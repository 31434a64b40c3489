/*
 * Fetches the route plan for a travel id, shows a loading indicator, and guards the reply with a
 * TimeOutUtil. A valid list is stored in the companion field shared by all instances, then handed
 * to the listener. If a reply arrives before the timeout but is an error or fails validation, a
 * non-cancelable dialog is shown. Its retry button repeats the request with the stored travel id.
 * Callers go through startRoutePlan, which sets the id and listener before requesting.
 */
package com.peltelin.driver.order_serving.carpool.util

import android.app.Activity
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.api.LogFacade
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.carpool.model.NRoutePlanData
import com.peltelin.driver.order_serving.carpool.model.QueryRoutePlanningResponse
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import kotlin.jvm.JvmStatic
import kotlin.jvm.Synchronized

class RoutePlanUtil {
    companion object {
        const val TAG = "RoutePlanUtil =>"
        /**
         * Starts as an empty list and is replaced as a whole by each valid response; the getter
         * hands out this same list object.
         */
        private var mRouteList : MutableList<NRoutePlanData>? = ArrayList()
        @JvmStatic
        @Synchronized
        fun getRoutePlanList() : MutableList<NRoutePlanData>? {
            return mRouteList
        }
        @JvmStatic
        fun setRoutePlanList(routePlanDatas : MutableList<NRoutePlanData>?) {
            mRouteList = routePlanDatas
        }
    }

    /**
     * Set by startRoutePlan and read again on every retry.
     */
    private var mTravelId : String? = null
    private var mRoutePlanListener : RoutePlanListener? = null
    private fun getRouteList(activity: Activity) {
        // A fresh timer per request, so each retry has its own timeout state.
        val timeOutUtil = TimeOutUtil()
        if (TextUtil.isEmpty(mTravelId)) {
            LogFacade.getInstance().log(TAG, "travelId == null")
            return
        }
        // Both callbacks dismiss this before checking the timeout, so the indicator is removed
        // even for late replies.
        LoadingHelper.getInstance().show()
        val routePlanResponse : NetRequestCallback<QueryRoutePlanningResponse> = object : NetRequestCallback<QueryRoutePlanningResponse> {
            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                LoadingHelper.getInstance().dismiss()
                val errno: Int? = response?.errno
                val errmsg : String? = response?.errmsg
                LogFacade.getInstance().log(TAG, "RoutePlanUtil onReceiveError： errno = $errno， errmsg = $errmsg")
                // A reply after the timeout is dropped here without a dialog; otherwise cancel
                // stops the timer.
                if (timeOutUtil.isTimeout()) {
                    return
                }
                timeOutUtil.cancel()
                showFailDialog(activity)
            }

            override fun onReceiveResponse(id: String?, result: QueryRoutePlanningResponse?) {
                LoadingHelper.getInstance().dismiss()
                if (timeOutUtil.isTimeout()) {
                    return
                }
                timeOutUtil.cancel()
                // Only a response that is in time but invalid reaches the failure dialog from this
                // path.
                if (!validateRouteResponse(result)) {
                    showFailDialog(activity)
                    return
                }
                // Validation already proved this list non-null and non-empty.
                val routeList: MutableList<NRoutePlanData>? = result?.data?.routePlanList
                setRoutePlanList(routeList)
                mRoutePlanListener?.onRoutePlanReceived(list = routeList)
                val routeSize: String = if (routeList == null) {
                    "null"
                } else {
                    (routeList!!.size).toString()
                }
                LogFacade.getInstance().log(TAG,"routePlan size = $routeSize")
            }
        }
        // The timer gets the callback and is started before the request goes out.
        timeOutUtil.start(routePlanResponse)
        val requestHttpBiz = RequestHttpBiz()
        requestHttpBiz.queryRoutePlan(mTravelId!!, routePlanResponse)
    }

    private fun validateRouteResponse(result: QueryRoutePlanningResponse?) : Boolean {
        val routeList = result?.data?.routePlanList
        // The list is checked before errno, so an error response carrying no routes logs the
        // empty-list message instead of its errno.
        if (result == null || routeList.isNullOrEmpty()) {
            LogFacade.getInstance().log(TAG, "onReceiveResponse：routeList is null")
            return false
        }
        if (result.errno != 0) {
            val errmsg = result.errmsg
            LogFacade.getInstance().log(TAG, "onReceiveResponse：errno = " + result.errno + "， errmsg = " + errmsg)
            return false
        }
        // the route plan must belong to an order that is still cached
        val oid = routeList.first().oid
        val orderCache = OrderCache.getInstance().getOrder(oid)
        if (orderCache == null) {
            LogFacade.getInstance().log(TAG, "onReceiveResponse：routeList not same oid")
            return false
        }
        return true
    }

    /**
     * Overwrites any earlier travel id and listener on this instance before requesting.
     */
    fun startRoutePlan(context: Activity, travelId: String?, listener: RoutePlanListener?) {
        this.mTravelId = travelId
        this.mRoutePlanListener = listener
        getRouteList(context)
    }

    private fun showFailDialog(activity: Activity) {
        // With cancelable false, this dialog closes only through its button, whose action type is
        // routed to onRetryClicked.
        LoadingHelper.getInstance().show(activity, DialogServiceProvider.DialogInfo.Builder()
            .title(activity.getString(R.string.hh_travel_route_plan_fail_dialog_title))
            .content(activity.getString(R.string.hh_travel_route_plan_fail_dialog_content))
            .cancelable(false)
            .positiveButton(DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                .text(activity.getString(R.string.retry))
                .primary(true)
                // action type 1 marks the retry button
                .actionType(1)
                .build())
            .build()) {actionType, code, message -> onRetryClicked(activity, actionType, code, message)}
    }

    private fun onRetryClicked(activity: Activity, actionType: Int, code: Int, message: String?) {
        // Only the retry button's action type triggers a new request, using the same activity and
        // the stored travel id.
        if (actionType == 1) {
            getRouteList(activity)
        }
    }

    interface RoutePlanListener {
        /**
         * Called after the list has been stored in the shared field, so getRoutePlanList returns
         * the same list here.
         */
        fun onRoutePlanReceived(list: MutableList<NRoutePlanData>?)
    }
}

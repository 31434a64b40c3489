/*
 * Sends order-selection analytics events through the shared TrackApi singleton, one fixed event
 * name per method. Every method except trackRefresh builds a fresh HashMap keyed by event
 * parameter name and passes it to trackEvent. trackRefresh uses trackSimpleEvent and sends no
 * parameters. The methods share no state and need no call order.
 */
package track

import com.didi.sdk.business.api.TrackApi
import kotlin.jvm.JvmStatic

class OrderSelectorTrack {

    companion object {

        /**
         * Compile-time constants that Java sees as static fields of OrderSelectorTrack.
         */
        const val ORDER_SELECTOR_PAGE = "order_selector"
        const val ORDER_SELECTOR_INSTANT_PAGE = "order_selector_instant_list"
        const val ORDER_SELECTOR_INSTANT_INTERCEPT_PAGE = "order_selector_instant_intercept"

        @JvmStatic
        fun trackSortConfirm(sessionId : String?, sortName:String?) {
            // Values are typed Any?, so a null session or sort name is stored as a null entry
            // rather than left out.
            val map = HashMap<String, Any?>()
            map["session_id"] = sessionId
            map["sort_name"] = sortName
            // The page value here is a fixed literal, not one of the page constants above.
            map["page"] = "选单大厅"
            TrackApi.getInstance().trackEvent("hh_choose_order_sort_confirm_ck", map)
        }

        @JvmStatic
        fun trackPageStatus(sessionId : String?, status: Int) {
            val map = HashMap<String, Any?>()
            map["session_id"] = sessionId
            map["status"] = status
            TrackApi.getInstance().trackEvent("hh_choose_order_pg_sw", map)
        }

        @JvmStatic
        fun trackCardPick(sessionId: String?, orderId: String?, orderDispatchType: Int) {
            val map = HashMap<String, Any?>()
            map["session_id"] = sessionId
            map["order_id"] = orderId
            // The dispatch type is reported under the key module.
            map["module"] = orderDispatchType
            TrackApi.getInstance().trackEvent("hh_choose_order_card_pick_ck", map)
        }

        @JvmStatic
        fun trackRefresh()  {
            // No session, order or page is attached to this event.
            TrackApi.getInstance().trackSimpleEvent("hh_choose_order_refresh_ck")
        }

        @JvmStatic
        fun trackSortIconClick(sessionId: String?) {
            val map = HashMap<String, Any?>()
            map["session_id"] = sessionId
            map["page"] = "选单大厅"
            TrackApi.getInstance().trackEvent("hh_choose_order_sort_icon_ck", map)
        }

        @JvmStatic
        fun trackCardSwitch(sessionId: String?, orderId: String?, orderDispatchType: Int) {
            val map = HashMap<String, Any?>()
            map["session_id"] = sessionId
            map["order_id"] = orderId
            map["module"] = orderDispatchType
            map["page"] = "选单大厅"
            TrackApi.getInstance().trackEvent("hh_choose_order_card_sw", map)
        }

        @JvmStatic
        fun trackPageDismiss(sessionId : String?) {
            val map = HashMap<String, Any?>()
            map["session_id"] = sessionId
            TrackApi.getInstance().trackEvent("hh_choose_order_pg_sd", map)
        }
    }
}

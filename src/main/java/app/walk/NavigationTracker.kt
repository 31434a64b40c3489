/*
 * Sends a walk-navigation display event through Omega with one of the STATUS codes, and picks the
 * event id and page_id from the entrance scene string.
 */
package app.walk

import com.didichuxing.omega.sdk.Omega

// 步行导航线展示埋点上报，按入口场景区分事件
object NavigationTracker {
    const val STATUS_LOCATION_FAILED = 1
    const val STATUS_OVER_DISTANCE_LIMIT = 2
    const val STATUS_REQUEST_FAILED = 3
    const val STATUS_RESULT_STRAIGHT_LINE = 4
    const val STATUS_RESULT_CURVE = 5
    const val STATUS_NO_RESULT = 6

    fun trackEvent(orderId: String?, status: Int, entranceSence: String) {
        val params = HashMap<String, Any>()

        // orderId is sent only when it is non-null and not blank.
        orderId?.takeIf { it.isNotBlank() }?.let {
            params["orderId"] = it
        }
        params["status"] = status

        var eventId = "map_walk_navigation_sw"
        // call_wait and wait_pick keep the default id and add page_id, while on_trip and order_end
        // switch the id without page_id. Any other scene sends the default id with no page_id.
        when (entranceSence) {
            "call_wait" -> {
                params["page_id"] = "callwait"
            }
            "on_trip" -> {
                eventId = "map_dropoff_walk_navigation_sw"
            }
            "wait_pick" -> {
                params["page_id"] = "pickwait"
            }
            "order_end" -> {
                eventId = "map_finish_walk_navigation_sw"
            }
        }
        Omega.trackEvent(eventId, params)
    }
}

/*
 * Sends one hh_receive_msg_sw track event that describes a received dispatch message and, where
 * known, the current dispatch.
 */
package lh

import com.didi.sdk.business.api.TrackApi
import com.didi.sdk.tools.utils.TextUtil

object DispatchReceiveTrack {
    fun track(
        dispatchId: String?,
        dispatchStatus: Int?,
        isFilter: Int,
        currentDispatchId: String?,
        currentDispatchStatus: Int?
    ) {
        val params: MutableMap<String, Any?> = HashMap()
        params["dispatch_id"] = dispatchId
        params["dispatch_status"] = dispatchStatus
        params["is_filter"] = isFilter
        // current_dispatch_id is left out when empty and current_dispatch_status when null, while
        // dispatch_id and dispatch_status are put even when null.
        if (!TextUtil.isEmpty(currentDispatchId)) {
            params["current_dispatch_id"] = currentDispatchId
        }
        currentDispatchStatus?.let {
            params["current_dispatch_status"] = it
        }
        TrackApi.instance().track("hh_receive_msg_sw", params)
    }
}

/*
 * Sends a message-item tracking event through TrackApi, adding only the parameters that are
 * non-null.
 */
package message

import com.didi.sdk.business.api.TrackApi

object MessageStats {

    private const val EVENT_ID_PREFIX = "hh_"

    /**
     * 消息条目埋点
     */
    @JvmStatic
    fun trackMsgItem(page: String?, statisticsContent: String?) {
        val params = HashMap<String, String>()
        if (page != null) {
            params.put("page", page)
        }
        if (statisticsContent != null) {
            params.put("statistics_content", statisticsContent)
        }
        // The event id is the hh_ prefix plus msg_item_sw; when both arguments are null, params is
        // empty.
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "msg_item_sw",
                params)
    }
}

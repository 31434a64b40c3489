/*
 * Reports screenshot-share card events (the card being shown, and taps on the two share targets
 * and on cancel) through TrackApi. Each event has a fixed name and one "page" parameter. The
 * methods keep no state, and @JvmStatic lets Java call them as plain static methods.
 */
package app.share

import com.didi.sdk.business.api.TrackApi

class ScreenshotTracker {

    companion object {

        @JvmStatic
        fun trackWechatClick(page: String?) {
            val params = HashMap<String, Any?>()
            // A null page is still stored, so the "page" key is present in every event, possibly
            // with a null value.
            params["page"] = page
            TrackApi.getInstance().trackEvent("kf_screenshot_share_wechat_ck", params)
        }

        @JvmStatic
        fun trackMomentClick(page: String?) {
            val params = HashMap<String, Any?>()
            params["page"] = page
            TrackApi.getInstance().trackEvent("kf_screenshot_share_moment_ck", params)
        }

        @JvmStatic
        fun trackCancelClick(page: String?) {
            val params = HashMap<String, Any?>()
            params["page"] = page
            TrackApi.getInstance().trackEvent("kf_screenshot_share_cancel_ck", params)
        }

        @JvmStatic
        fun trackCardShow(page: String?) {
            val params = HashMap<String, Any?>()
            params["page"] = page
            TrackApi.getInstance().trackEvent("kf_screenshot_share_card_sw", params)
        }
    }
}

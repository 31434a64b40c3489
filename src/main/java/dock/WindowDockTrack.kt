/*
 * Reports dock events through the shared TrackApi instance. Each method sends one fixed event name
 * with the page and two dock status values as parameters.
 */
package dock

import com.didi.sdk.business.api.TrackApi
import kotlin.jvm.JvmStatic

class WindowDockTrack {

    companion object {
        /**
         * Lets Java callers write WindowDockTrack.dockCheck directly instead of going through
         * Companion.
         */
        @JvmStatic
        fun dockCheck(page: String, dock_status: String, dock_status_sub: String) {
            TrackApi.getInstance().trackEvent(
                "hh_dri_dock_ck", mapOf(
                    "page" to page,
                    "dock_status" to dock_status,
                    "dock_status_sub" to dock_status_sub
                )
            )
        }

        /**
         * Builds the same three-key map as dockCheck, so only the event name tells a check from a
         * switch.
         */
        @JvmStatic
        fun dockSwitch(page: String, dock_status: String, dock_status_sub: String) {
            TrackApi.getInstance().trackEvent(
                "hh_dri_dock_sw", mapOf(
                    "page" to page,
                    "dock_status" to dock_status,
                    "dock_status_sub" to dock_status_sub
                )
            )
        }
    }
}

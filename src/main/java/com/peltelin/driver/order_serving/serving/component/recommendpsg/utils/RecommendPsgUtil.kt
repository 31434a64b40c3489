/*
 * Reads the toggle on every call, so it follows toggle changes; JvmStatic lets Java call it on the
 * class directly.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.utils

import com.didi.sdk.business.api.ToggleApi

/**
 * The recommended-passenger card is shown only while its toggle is on.
 */
object RecommendPsgUtil {

    private const val TOGGLE = "hh_driver_recommend_passenger"

    @JvmStatic
    fun isEnabled(): Boolean = ToggleApi.getInstance().get(TOGGLE).allow()
}

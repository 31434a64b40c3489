/*
 * Each getter reads the toggle afresh through param, so a change to the toggle shows on the next
 * read.
 */
package com.peltelin.driver.order_serving.serving.component.map.utils

import com.didi.sdk.business.api.ToggleApi

/**
 * When to remind the driver that the destination is near: toggle "hhdriver_arrival_end_remind"
 * gives the distance (metres) and the time (seconds); off, both are 0 and no reminder is due.
 */
object ArrivalEndRemindControlApollo {
    private const val TOGGLE = "hhdriver_arrival_end_remind"

    val remindDistance: Int
        get() = param("remind_distance")

    val remindSeconds: Int
        get() = param("remind_seconds")

    private fun param(key: String): Int {
        val toggle = ToggleApi.getInstance().get(TOGGLE)
        // A missing key also gives 0: with the toggle on but no remind_seconds, remindSeconds is
        // 0.
        return if (toggle.allow()) toggle.getInt(key, 0) else 0
    }
}

package com.didi.sdk.business.core.home.util

/**
 * Calendar reminders of the home module.
 */
object CalendarUtil {

    /**
     * One calendar event: start and end in ms, reminder the given minutes before the start.
     */
    data class EventParams(
        val title: String,
        val description: String,
        val start: Long,
        val end: Long,
        val previousMinutes: Int
    )
}

package com.didi.sdk.business.core.home.util

import android.provider.CalendarContract
import appcore.AppContextUtils

/**
 * Calendar reminders of the home module.
 */
object CalendarUtil {

    /** Removes from the device's calendar the events with this event's title and start; how many went. */
    @JvmStatic
    fun deleteEvent(event: EventParams): Int =
        AppContextUtils.getApplication().contentResolver.delete(
            CalendarContract.Events.CONTENT_URI,
            "${CalendarContract.Events.TITLE} = ? AND ${CalendarContract.Events.DTSTART} = ?",
            arrayOf(event.title, event.start.toString())
        )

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

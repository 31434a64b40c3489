/*
 * Asks for READ_CALENDAR and WRITE_CALENDAR as one permission under request code 281, without the
 * re-check queue, through one shared instance.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionService
import com.didi.sdk.foundation.permission.HHPermissionConstants

/** The calendar permission (read and write). */
class CalendarPermission private constructor() : SystemPermission(arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), 281, false), PermissionService.Calendar {

    /**
     * Its title doubles as the description PermissionReport sends with events.
     */
    override fun tips(): Pair<String, String>? = Pair(HHPermissionConstants.calendarWindowTitle(), HHPermissionConstants.calendarWindowContent())

    companion object {
        private val INSTANCE = CalendarPermission()

        @JvmStatic
        fun getInstance(): CalendarPermission = INSTANCE
    }
}

/*
 * Asks for POST_NOTIFICATIONS under request code 283, with queued set to true; one instance is
 * shared through getInstance.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionService
import com.didi.sdk.foundation.permission.HHPermissionConstants

/** The notification permission (Android 13 on); a denial is checked again when the app comes back. */
class NotificationPermissions private constructor() : SystemPermission(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 283, true), PermissionService.Notification {

    /**
     * Shown by onBeforeRequest while the system asks; its title is also the description in events.
     */
    override fun tips(): Pair<String, String>? = Pair(HHPermissionConstants.notificationWindowTitle(), HHPermissionConstants.notificationWindowContent())

    companion object {
        private val INSTANCE = NotificationPermissions()

        @JvmStatic
        fun getInstance(): NotificationPermissions = INSTANCE
    }
}

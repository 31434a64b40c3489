/*
 * Asks for READ_PHONE_STATE under request code 284, not queued, through one shared instance.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionService
import com.didi.sdk.foundation.permission.HHPermissionConstants

/** The phone state permission; it has no tips card. */
class PhoneInfoPermission private constructor() : SystemPermission(arrayOf(Manifest.permission.READ_PHONE_STATE), 284, false), PermissionService.PhoneInfo {

    /**
     * With no card, onBeforeRequest shows nothing and getDesc falls back to the name,
     * android.permission.READ_PHONE_STATE.
     */
    override fun tips(): Pair<String, String>? = null

    companion object {
        private val INSTANCE = PhoneInfoPermission()

        @JvmStatic
        fun getInstance(): PhoneInfoPermission = INSTANCE
    }
}

/*
 * Asks for WRITE_EXTERNAL_STORAGE under PermissionUtil's storage request code, not queued, through
 * one shared instance.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionService
import com.didi.sdk.foundation.permission.HHPermissionConstants
import com.didi.sdk.foundation.tools.PermissionUtil

/** The storage permission. */
class SdCardPermission private constructor() : SystemPermission(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), PermissionUtil.REQUEST_CODE_WRITE_STORAGE, false), PermissionService.SdCard {

    /**
     * The card's title is also the description PermissionReport puts on its events.
     */
    override fun tips(): Pair<String, String>? = Pair(HHPermissionConstants.sdcardWindowTitle(), HHPermissionConstants.sdcardWindowContent())

    companion object {
        // Created when the companion is first loaded, and reused by every caller.
        private val INSTANCE = SdCardPermission()

        @JvmStatic
        fun getInstance(): SdCardPermission = INSTANCE
    }
}

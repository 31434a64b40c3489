/*
 * Asks for fine and coarse location together under request code 280, with queued set to true,
 * which SystemPermission reports through isQueued; one instance is shared.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionService
import com.didi.sdk.foundation.permission.HHPermissionConstants

/** The location permission (fine and coarse); a denial is checked again when the app comes back. */
class LocationPermission private constructor() : SystemPermission(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), 280, true), PermissionService.Location {

    /**
     * The card shown before the system dialog; its title is also the event description.
     */
    override fun tips(): Pair<String, String>? = Pair(HHPermissionConstants.locWindowTitle(), HHPermissionConstants.locWindowContent())

    companion object {
        private val INSTANCE = LocationPermission()

        @JvmStatic
        fun getInstance(): LocationPermission = INSTANCE
    }
}

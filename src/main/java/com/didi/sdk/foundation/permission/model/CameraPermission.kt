/*
 * Wraps CAMERA under PermissionUtil's camera request code, without the re-check queue, as one
 * instance shared through getInstance.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionService
import com.didi.sdk.foundation.permission.HHPermissionConstants
import com.didi.sdk.foundation.tools.PermissionUtil

/** The camera permission. */
class CameraPermission private constructor() : SystemPermission(arrayOf(Manifest.permission.CAMERA), PermissionUtil.REQUEST_CODE_CAMERA, false), PermissionService.Camera {

    /**
     * The pair is built on each call, so the strings are read anew every time the card shows or a
     * description is needed.
     */
    override fun tips(): Pair<String, String>? = Pair(HHPermissionConstants.cameraWindowTitle(), HHPermissionConstants.cameraWindowContent())

    companion object {
        private val INSTANCE = CameraPermission()

        @JvmStatic
        fun getInstance(): CameraPermission = INSTANCE
    }
}

/*
 * Picks BLUETOOTH_CONNECT when SDK_INT is 31 or higher and BLUETOOTH below that, once, when the
 * single instance is created. Uses request code 282 and no re-check queue.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import android.os.Build
import com.didi.sdk.business.api.PermissionService
import com.didi.sdk.foundation.permission.HHPermissionConstants

/** The Bluetooth permission (connect from Android 12; before, granted at install). */
class BluetoothPermissions private constructor() : SystemPermission(if (Build.VERSION.SDK_INT >= 31) arrayOf(Manifest.permission.BLUETOOTH_CONNECT) else arrayOf(Manifest.permission.BLUETOOTH), 282, false), PermissionService.Bluetooth {

    /**
     * The title also serves as the description in permission events.
     */
    override fun tips(): Pair<String, String>? = Pair(HHPermissionConstants.bluetoothWindowTitle(), HHPermissionConstants.bluetoothWindowContent())

    companion object {
        private val INSTANCE = BluetoothPermissions()

        @JvmStatic
        fun getInstance(): BluetoothPermissions = INSTANCE
    }
}

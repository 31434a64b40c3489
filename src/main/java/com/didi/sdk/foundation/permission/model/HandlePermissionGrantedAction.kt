/*
 * Runs once a permission is granted: the callback hears onGranted first, and then the owner clears
 * its stored state for that permission.
 */
package com.didi.sdk.foundation.permission.model

import com.didi.sdk.business.api.PermissionApi.Callback
import com.didi.sdk.business.api.PermissionApi.Permission

class HandlePermissionGrantedAction(private val `$owner`: RecordPermission, private val callback: Callback?, private val permission: Permission) : () -> Unit {
    override fun invoke() {
        callback?.onGranted(permission)
        `$owner`.clearPermission(permission)
    }
}

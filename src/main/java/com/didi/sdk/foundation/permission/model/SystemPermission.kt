/*
 * Subclasses fix the permission names, the request code and the queue flag, and supply the tips
 * card. The request hooks show the card first; on the outcome they either report a grant to the
 * callback, or handle the denial and then report it.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionApi.Callback
import com.didi.sdk.business.api.PermissionApi.Permission

/**
 * A system permission the app asks for on a page: its tips card shows while the system asks, the
 * outcome goes to the callback, and a denial is handled (recorded, queued for a re-check if so set).
 */
abstract class SystemPermission(
    private val names: Array<String>,
    private val requestCode: Int,
    private val queued: Boolean
) : AbsPermission(), Permission {

    /** The tips card's title and content, or null for no card. */
    abstract fun tips(): Pair<String, String>?

    override fun permissionNames(): Array<String> = names

    override fun getRequestCode(): Int = requestCode

    /** 3: a denial shows the plain (other) dialog. */
    override fun getType(): Int = 3

    /**
     * Example: a card titled T gives T; with no card, the names a and b give "a, b".
     */
    override fun getDesc(): String = tips()?.first ?: names.joinToString()

    override fun isQueued(): Boolean = queued

    override fun isPermanentDenied(): Boolean = false

    override fun onBeforeRequest(activity: FragmentActivity, permission: Permission) {
        tips()?.let { showPermissionTips(activity, it.first, it.second) }
    }

    override fun onPermissionGranted(activity: FragmentActivity, callback: Callback?, permission: Permission) {
        callback?.onGranted(permission)
    }

    /**
     * The denial is handled before the callback hears of it.
     */
    override fun onPermissionDenied(activity: FragmentActivity, callback: Callback?, permission: Permission) {
        handleDeniedPermission(activity, permission, callback)
        callback?.onDenied(permission)
    }
}

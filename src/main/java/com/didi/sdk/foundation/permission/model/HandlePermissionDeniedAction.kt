/*
 * Handles a denied permission. It clears the owner's stored state for the permission, calls the
 * callback's onDenied, and then asks the owner for a dialog chosen by p.type (0 grant, 1 settings,
 * 2 record, 3 other). Each of types 0 to 2 logs under its own code whether a dialog came back. A
 * dialog that comes back is cached in the owner's dialogCache under its type, held only weakly.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.sevenzuthmfa
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.OnlineStateManager
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.PermissionApi.Callback
import com.didi.sdk.business.api.PermissionApi.Permission
import com.didi.sdk.business.api.RecordService
import com.didi.sdk.tools.utils.ToolUtils
import java.lang.ref.WeakReference

class HandlePermissionDeniedAction(private val `$owner`: RecordPermission, private val p: Permission, private val callback: Callback?, private val activity: FragmentActivity) : () -> Unit {
    override fun invoke() {
        `$owner`.clearPermission(p)
        callback?.onDenied(p)
        var dlg: sevenzuthmfa? = null
        // Any type other than 0 to 3 leaves dlg null, so nothing is logged or cached.
        when (p.type) {
            0 -> {
                dlg = `$owner`.showGrantDialog(activity, callback, p)
                if (dlg != null) {
                    RecordPermission.logger.log(6, "2")
                    EventTracker.getInstance().trackEvent("kf_home_orderInErrCard_sw", mapOf("page" to "home"))
                } else {
                    RecordPermission.logger.log(6, "0")
                }
            }
            1 -> {
                dlg = `$owner`.showSettingsDialog(activity, callback, p)
                // This online-state update runs whether or not the settings dialog came back.
                OnlineStateManager.getInstance().update(OnlineStateServiceProvider.Options.defaultOptions())
                if (dlg != null) {
                    RecordPermission.logger.log(7, "2")
                } else {
                    RecordPermission.logger.log(7, "0")
                }
            }
            2 -> {
                dlg = `$owner`.showRecordDialog(activity, callback, p)
                if (dlg != null) {
                    RecordPermission.logger.log(12, "2")
                    // With no audio record config, no expiry task is scheduled.
                    RecordService.getInstance().getAudioRecordConfig()?.also {
                        val result = RecordTimeCalculator.getExpiredTime(it)
                        // The owner's expiredTask runs on the UI thread after the delay that
                        // RecordTimeCalculator derives from the config.
                        ToolUtils.runOnUiThreadDelayed(`$owner`.expiredTask, result)
                    }
                } else {
                    RecordPermission.logger.log(12, "0")
                }
            }
            3 -> {
                dlg = `$owner`.showOtherDialog(activity, callback, p)
            }
        }
        dlg?.also {
            // This replaces any earlier entry for the same type.
            `$owner`.dialogCache[p.type] = WeakReference(it)
        }
    }
}

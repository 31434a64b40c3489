/*
 * Handles push messages of one type that carry a SecurityCallEntity. If the app may draw floating
 * windows and no call is in progress, it turns on the speaker and passes the payload to
 * SmartCallManager. Without that permission, it reports NO_PERMISSION through SecurityCallReporter
 * and shows nothing.
 */
package com.peltelin.driver.rallator

import call.SmartCallManager
import com.didi.sdk.business.core.smartcall.CallStatus
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity
import com.didi.sdk.foundation.tools.PermissionUtil
import message.PushMessage
import push.PushListener

@Suppress("removal")
class SecurityCallReceiver : PushListener<SecurityCallEntity> {
    override fun getTargetMsgTypes(): IntArray {
        // Only this message type is routed to onReceived.
        return intArrayOf(990005)
    }

    override fun onReceived(dmcMsg: PushMessage<SecurityCallEntity>) {
        // A message without a payload is dropped with no status report.
        val payload = dmcMsg.payload ?: return
        if (!PermissionUtil.hasFloatWindowPermission()) {
            SecurityCallReporter.report(
                payload.phone,
                payload.option,
                CallStatus.Status.NO_PERMISSION.state,
                payload.oid,
                null
            )
            // 没权限就不弹起接电话页面的浮窗
            return
        }
        // 正在接打
        if (SmartCallManager.getInstance().isCalling()) {
        } else {
            // The speaker is switched on before handleCall gets the payload. When a call is
            // already in progress, neither step runs.
            SmartCallManager.getInstance().setSpeakerEnabled(true)
            SmartCallManager.getInstance().handleCall(payload)
        }
    }
}

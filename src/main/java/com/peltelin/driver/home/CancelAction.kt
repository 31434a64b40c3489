/*
 * Cancels a handler's request once: it marks the handler canceled, cancels its pending request,
 * then asks the network manager to cancel its four requests.
 */
package com.peltelin.driver.home

import com.didi.sdk.foundation.net.NetRequestManager
import kotlin.jvm.functions.Function0

class CancelAction(private val handler: HomeRepository.RequestHandler) : Function0<Unit> {
    override fun invoke() {
        // Once the canceled flag is true, later calls find it set and do nothing.
        if (!handler.canceled(handler).get()) {
            handler.canceled(handler).set(true)
            handler.cancelRequest(handler, null)
            NetRequestManager.getInstance().cancel(handler.headerRequest(handler))
            NetRequestManager.getInstance().cancel(handler.locRequest(handler))
            NetRequestManager.getInstance().cancel(handler.hotMapRequest(handler))
            NetRequestManager.getInstance().cancel(handler.rewardRequest(handler))
        }
    }
}

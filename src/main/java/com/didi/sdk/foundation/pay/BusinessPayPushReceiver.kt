/*
 * Handles pay push messages: an order id that is empty or equals the last recorded one is dropped,
 * otherwise the message is dispatched and every pay listener gets a paid result with a localized
 * text. The last recorded id lives in the companion, so all instances share it.
 */
package com.didi.sdk.foundation.pay

import android.text.TextUtils

import com.didi.sdk.business.api.PayMsgDispatcher
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq
import com.didi.sdk.foundation.push.didi.listener.PayDiPushListener
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.tools.getStringOrEmpty
import com.squareup.wire.Wire

import order.OrderCenter

import spi.ServiceProvider

@ServiceProvider(DiPushListener::class)
class BusinessPayPushReceiver : PayDiPushListener() {

    companion object {
        /**
         * Written only by recordOid.
         */
        private var sLastPushPayMsgOid: String = ""

        // Skips empty oids and repeats of the last recorded push
        private fun isNewOid(oid: String?) = !TextUtils.isEmpty(oid) && !TextUtils.equals(oid, sLastPushPayMsgOid)

        private fun notifyPaid(oid: String, message: String) {
            val listeners =
                PayServiceProviderImpl.listeners
            listeners.onEach {
                it.onPayResult(oid, true, message)
            }
        }

        private fun recordOid(oid: String) {
            // Uncached orders are not recorded, so a repeated push for one is handled again.
            if (OrderCenter.getInstance().getOrderCache().getOrder(oid) != null) {
                sLastPushPayMsgOid = oid
            }
        }
    }

    override fun onPayMsgReceived(wire: Wire, msg: DriverMsgPayReq) {
        // A null oid becomes "", which isNewOid rejects.
        val oid = Wire.get(msg.oid, "")
        if (isNewOid(oid)) {
            recordOid(oid)
            PayMsgDispatcher.getInstance().dispatch(msg)
            notifyPaid(oid, R.string.has_paied.getStringOrEmpty())
        }
    }

}

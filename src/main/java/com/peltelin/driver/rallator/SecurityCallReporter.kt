/*
 * Uploads a call's status to the server's dUploadCallStatus endpoint. report is the public entry
 * point and moves the work to a background thread. sendCallStatus then builds the request from the
 * current ServerConfig host and hands it, with the optional callback, to NetRequestManager.
 */
package com.peltelin.driver.rallator

import com.didi.sdk.business.api.ServerConfig
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.tools.utils.Schedulers

class SecurityCallReporter {
    companion object {
        /**
         * @param phone 电话号码
         * @param option 区分号码类型
         * @param status 通话状态
         * @param oid
         */
        @JvmStatic
        fun report(
            phone: String?, option: Int?, status: Int?, oid: String?, callBack: NetRequestCallback<BaseNetResponse?>?
        ) {
            // Arguments are reordered here because sendCallStatus takes oid first. Building and
            // sending the request happens off the caller's thread.
            Schedulers.runOnBackground { sendCallStatus(oid, phone, option, status, callBack) }
        }

        private fun sendCallStatus(
            oid: String?, phone: String?, option: Int?, status: Int?, callBack: NetRequestCallback<BaseNetResponse?>?
        ) {
            // The host is read on every report, so a change in ServerConfig applies to the next
            // upload. phone is sent as phone_id and option as phone_type.
            val param: NetParam = NetParam.Builder()
                .setHost(ServerConfig.getInstance().getHost())
                .setBaseUrl("dUploadCallStatus")
                .addParam("oid", oid).addParam("phone_id", phone)
                .addParam("phone_type", option)
                .addParam("status", status).build()
            // callBack may be null, as in SecurityCallReceiver's permission report, where the
            // server's reply is ignored.
            NetRequestManager.getInstance().request(param, callBack)
        }
    }
}

/*
 * Builds the extra push request parameters and re-requests a push ticket from the passport service
 * after the push connection is kicked off, reporting the outcome to a caller-supplied callback.
 * addPushParams merges the push config's extra params into a request map and is reused by other
 * push requests. addPushOnKickOffError sends the ticket request and, on errno 50000, calls itself
 * once more. The retry counter and the retrying flag live in the companion object and are shared
 * by every caller, so the flag is what tells a nested retry call apart from a fresh call.
 */
package com.didi.sdk.foundation.push

import app.push.PushManager
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import com.google.gson.Gson

class PushFlavorConfig {

    companion object {

        /**
         * Number of retries already made in the current kick-off sequence; a fresh call resets it
         * to zero.
         */
        private var retryCount: Int = 0

        // true while a retry re-enters addPushOnKickOffError, so the retry counter is kept
        private var retrying: Boolean = false

        /**
         * Caps retries at one, so a kick-off makes at most two ticket requests.
         */
        private const val MAX_RETRY = 1

        /**
         * Server errno that earns a retry instead of an immediate error.
         */
        private const val ERROR_INTERNAL = 50000

        @JvmStatic
        fun addPushParams(map: MutableMap<String, Any?>): MutableMap<String, Any?> {
            val config = PushManager.getInstance().pushConfig
            val pushParams = config?.extraConfig?.params
            if (pushParams != null && pushParams.isNotEmpty()) {
                map.putAll(pushParams)
            }
            return map
        }

        @JvmStatic
        fun addPushOnKickOffError(callback: PushConnStateListener.Callback?) {
            val config = PushManager.getInstance().pushConfig
            // With no config or push disabled, -1 is reported and no request is sent.
            if (config == null || !config.isEnabled) {
                callback?.onError(-1)
                return
            }
            // Only the nested retry call sees retrying set, so it keeps the count instead of
            // zeroing it.
            if (!retrying) {
                retryCount = 0
            }
            NetRequestManager.getInstance().request(
                    NetParam.Builder()
                            .setHost(NetRequestManager.toHttpsUrl(SpiDepsApi.baseUrl()))
                            .setBaseUrl("/passport/login/v5/pushTicket")
                            .addParam("q", Gson().toJson(mapOf(Pair("appid", SpiDepsApi.appId()),
                                    Pair("ticket", SpiDepsApi.ticket()))))
                            .build(),
                    object : NetRequestCallback<BaseNetResponse> {
                        // A transport-level failure reports -1 and is never retried.
                        override fun onReceiveError(requestId: String?, result: BaseNetResponse?) {
                            callback?.onError(-1)
                        }

                        override fun onReceiveResponse(requestId: String?, result: BaseNetResponse) {
                            // Without a callback the response is dropped, and no retry happens
                            // either.
                            if (callback != null) {
                                when (result.errno) {
                                    0 -> callback.onSuccess()
                                    ERROR_INTERNAL -> {
                                        // Example: the first 50000 moves retryCount from 0 to 1
                                        // and sends a new request; a second 50000 finds 1 not
                                        // below 1 and reports 50000.
                                        if (retryCount < MAX_RETRY) {
                                            retryCount++
                                            retrying = true
                                            try {
                                                addPushOnKickOffError(callback)
                                            } finally {
                                                retrying = false
                                            }
                                        } else {
                                            callback.onError(result.errno)
                                        }
                                    }
                                    else -> callback.onError(result.errno)
                                }
                            }
                        }
                    })
        }
    }
}

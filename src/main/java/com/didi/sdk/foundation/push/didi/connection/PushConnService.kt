/*
 * Opens and closes the push link for the signed-in driver. Each start builds fresh parameters from
 * the session, runs a new PushConnThread with them and then passes the offline flag to
 * DiPushCenter. Stopping and logout both go through the TPushManager singleton, and logout clears
 * its parameters before it stops.
 */
package com.didi.sdk.foundation.push.didi.connection

import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.push.didi.model.PushConnParam
import com.didi.sdk.tpush.contrl.TPushManager

/**
 * Starts and stops the push link: each start runs a PushConnThread with the session's parameters.
 */
object PushConnService {

    /** Starts the link and tells the start-push listeners; throws when nobody is signed in. */
    @JvmStatic
    fun startConnection(isOffline: Boolean) {
        // A null from fromSession means nobody is signed in, and that becomes the exception.
        val param = PushConnParam.fromSession() ?: throw IllegalStateException("No session to connect with")
        PushConnThread(SpiDepsApi.context(), param).start()
        DiPushCenter.dispatchConnectionState(isOffline)
    }

    /** Starts the link again when signed in. */
    @JvmStatic
    fun connect() {
        // The login check comes first, so this path does not throw when the driver is signed out.
        if (SpiDepsApi.isLogin()) {
            startConnection(false)
        }
    }

    @JvmStatic
    fun stopConnection() {
        TPushManager.getInstance().stopPush()
    }

    @JvmStatic
    fun disconnect() = stopConnection()

    /** Drops the link and the parameters of the session that ended. */
    @JvmStatic
    fun onLogout() {
        TPushManager.getInstance().setConnParams(null)
        stopConnection()
    }
}

/*
 * Turns result codes from the push connection layer into connection actions on DiPushCenter. Code
 * 0 marks the connection up, while 110 and -17 go straight to logout. 130 and -21 ask
 * PushFlavorConfig for recovery and log out only if it reports an error. A further listed set
 * marks the connection down and stops it, and any other code does nothing.
 */
package com.didi.sdk.foundation.push.didi.connection

import android.content.Context
import androidx.core.os.bundleOf
import com.didi.sdk.foundation.net.R
import com.didi.sdk.foundation.push.PushFlavorConfig
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.tpush.IConnectionRspListener

/**
 * Connection state changed listener
 *
 */
class PushConnStateListener(val context: Context) : IConnectionRspListener {

    companion object {
        const val TAG = "PushConnStateListener -> "
    }

    @Volatile
    private var isConnected = false

    public override fun onConnectionRsp(retCode: Int) {
        SpiDepsApi.logD(TAG, " KickOff-PushEngine ret:$retCode")

        SpiDepsApi.logV(TAG, " KickOff-PushEngine ret:$retCode")
        when (retCode) {

            0 -> {
                //Push connected successfully.
                isConnected = true
                DiPushCenter.instance.onConnected()
            }

            110, -17 -> {
                //token expire and login out
                logout(context)
            }

            //Log out if the push engine reports an error.
            130, -21 -> {
                // The outcome picks the path: onSuccess reports the engine ready and skips logout,
                // while onError falls back to the same logout used for 110 and -17.
                PushFlavorConfig.addPushOnKickOffError(object : Callback {

                    override fun onSuccess() {
                        DiPushCenter.instance.onPushEngineReady()
                    }

                    override fun onError(errorCode: Int) {
                        logout(context)
                    }

                })
            }

            // These codes tear the connection down without a logout, so the token and session are
            // left alone.
            100, 120, 140, 150, 160, 170,
            -20, -19, -18,
            -11, -10, -9 -> {
                isConnected = false
                DiPushCenter.instance.stopConnection()
            }

            else -> {
            }
        }

    }

    /**
     * Clears the connected flag, tells DiPushCenter the token expired, then broadcasts a logout
     * carrying the localized expiry text and logout_scene 3.
     */
    private fun logout(context: Context) {
        SpiDepsApi.logI(
            TAG, "logout. KickOff-pusher token expired, current" +
                    " Application is running foreground ?"
                    + " ${SpiDepsApi.isAppForeground()}, current process " +
                    "is main process ? ${SpiDepsApi.isMainProcess()}"
        )
        isConnected = false
        DiPushCenter.instance.onTokenExpired()
        SpiDepsApi.sendLogoutBroadcast(
            bundleOf(
                "login_out_text"
                        to context.resources.getString(R.string.driver_sdk_ticket_expired),
                "logout_scene" to 3
            )
        )
    }

    /**
     * Lets the kick-off error path report whether recovery worked, with onError receiving a code.
     */
    interface Callback {

        fun onSuccess()

        fun onError(errorCode: Int)
    }
}

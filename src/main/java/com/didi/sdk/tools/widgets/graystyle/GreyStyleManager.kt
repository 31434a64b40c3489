/*
 * Wires up the grey style: if the config allows it, asks the requester once and calls the
 * installer only on a true answer. It keeps no state, so each init call asks again, and a false
 * answer or no answer leaves the app as it is.
 */
package com.didi.sdk.tools.widgets.graystyle

import android.app.Application

/**
 * The whole-app grey style (days of mourning): when its config is on and the backend says the
 * app is grey now, the installer greys every page.
 */
object GreyStyleManager {

    @JvmStatic
    fun init(app: Application, requester: Requester, installer: GrayStyleInstaller, config: Config) {
        if (!config.isEnabled()) {
            return
        }
        requester.request(object : Requester.Callback {
            override fun onResult(grey: Boolean) {
                if (grey) {
                    // The callback may run on whatever thread the requester uses, and install is
                    // called on that thread.
                    installer.install(app)
                }
            }
        })
    }

    /** Asks whether the app is to be grey now. */
    interface Requester {
        fun request(callback: Callback)

        interface Callback {
            fun onResult(grey: Boolean)
        }
    }

    /** Whether the grey style may be used at all. */
    interface Config {
        fun isEnabled(): Boolean
    }
}

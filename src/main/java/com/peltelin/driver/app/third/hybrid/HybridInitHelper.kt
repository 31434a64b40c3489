/*
 * Called with the Application before any web page opens. It enables web contents debugging
 * according to the build's flag, then passes the pay module's name and class to
 * FusionEngine.sevenmjrxlzvq.
 */
package com.peltelin.driver.app.third.hybrid

import android.app.Application
import android.content.pm.ApplicationInfo
import android.webkit.WebView
import com.didi.onehybrid.FusionEngine
import com.kf.universal.base.hybrid.PayHybridModule

/**
 * Sets up the app's web pages (the hybrid container) before the first one is shown: exports the
 * app's page modules.
 */
object HybridInitHelper {

    /** Web pages can be inspected from a desktop browser in debuggable builds only. */
    @JvmStatic
    fun initialize(app: Application) {
        // The masked flag is non-zero only for debuggable builds.
        WebView.setWebContentsDebuggingEnabled(
            app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        )
        FusionEngine.sevenmjrxlzvq(PayHybridModule.HYBRID_MODULE_NAME, PayHybridModule::class.java)
    }
}

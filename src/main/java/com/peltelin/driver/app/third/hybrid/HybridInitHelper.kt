package com.peltelin.driver.app.third.hybrid

import android.app.Application
import android.content.pm.ApplicationInfo
import android.webkit.WebView

/**
 * Sets up the app's web pages (the hybrid container) before the first one is shown.
 */
object HybridInitHelper {

    /** Web pages can be inspected from a desktop browser in debuggable builds only. */
    @JvmStatic
    fun initialize(app: Application) {
        WebView.setWebContentsDebuggingEnabled(
            app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        )
    }
}

/*
 * Process-wide holder of the application context. init keeps only the first context it gets.
 */
package com.didi.flp.v3

import android.content.Context

/**
 * Holds the app context for the fused-location classes; set up once by the location manager.
 */
class FlpHelper private constructor() {
    var context: Context? = null
        private set

    fun init(context: Context) {
        // Later calls do nothing. The application context is stored instead of the one passed, so
        // an activity is never held.
        if (this.context == null) {
            this.context = context.applicationContext
        }
    }

    companion object {
        @JvmField
        val instance = FlpHelper()
    }
}

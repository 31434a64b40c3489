/*
 * Turns an ExceptionReport into one analytics event. Every key of the report's info becomes an
 * attribute, then the message and whether a container was found are added. The message is also
 * logged as an error.
 */
package com.didi.drn.exception

import android.util.Log
import com.didi.drn.exception.sevenvcclib.ExceptionReport
import com.didichuxing.omega.sdk.Omega

/**
 * Sends each JS exception report to analytics, with its details and the message.
 */
object ExceptionReporter {
    private const val TAG = "DRNExceptionReporter"
    const val EVENT_ID = "tech_drn_js_exception"

    @JvmStatic
    fun report(report: ExceptionReport) {
        val attrs = mutableMapOf<String, Any?>()
        val keys = report.info.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            attrs[key] = report.info.opt(key)
        }
        // Set after the info keys are copied, so an info key named "message" or "has_container" is
        // overwritten by these values.
        attrs["message"] = report.exception.message
        attrs["has_container"] = report.container != null
        Log.e(TAG, "js exception: ${report.exception.message}")
        Omega.trackEvent(EVENT_ID, attrs)
    }
}

/*
 * Builds one analytics event per report: parameters are collected through chained addParam calls,
 * then sent under a fixed event id.
 */
package h20

import com.didichuxing.omega.sdk.Omega

/** Tracks the package-download SDK's reports as analytics events. */
object DownloadTracker {
    private const val EVENT_ID = "tech_pkg_download_report"

    /** One report: its type and the params added to it. */
    class ReportBuilder(private val type: Int) {
        private val params = HashMap<String, Any?>()

        fun addParam(key: String, value: Any?): ReportBuilder {
            params[key] = value
            return this
        }

        fun reportInfo() {
            // type is written last, so it overrides any parameter added under the key "type".
            params["type"] = type
            Omega.trackEvent(EVENT_ID, params)
        }
    }
}

/*
 * Three boolean switches on a wrapped web view object, each setting one reporting flag.
 */
package app.hybrid

/** Whether a web view may report (crash, usage) data. */
interface ReportPolicy : PlatformWrapper {
    fun setReport(report: Boolean)

    fun setAllowReporting(allowReporting: Boolean)

    fun setEnabled(report: Boolean)
}

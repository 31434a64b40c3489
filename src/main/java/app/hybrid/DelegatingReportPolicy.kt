/*
 * Wraps a ReportPolicy and hands each flag setter and the getData lookup to the delegate
 * unchanged, keeping no state of its own.
 */
package app.hybrid

class  DelegatingReportPolicy (private val delegate: ReportPolicy) : ReportPolicy {
    override fun setReport(report: Boolean) {
        delegate.setReport(report)
    }

    override fun setAllowReporting(allowReporting: Boolean) {
        delegate.setAllowReporting(allowReporting)
    }

    override fun setEnabled(report: Boolean) {
        delegate.setEnabled(report)
    }

    override fun getData(): Any? {
        return delegate.getData()
    }


}

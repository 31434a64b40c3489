/*
 * A single callback, with no arguments, that implementers receive on a report.
 */
package com.didi.sdk.business.core.locationreport.api.interfaces

interface IReportListener {
    fun onReport()
}

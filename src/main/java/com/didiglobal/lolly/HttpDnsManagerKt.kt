/*
 * Runs DNS work one task at a time, in submission order, on a lazily created single-thread
 * executor. Errors are caught inside the task, flag the HttpDnsManager instance, and are then
 * logged and tracked.
 */
package com.didiglobal.lolly

import com.didichuxing.omega.sdk.Omega
import java.util.HashMap
import java.util.concurrent.Executors
import log.AppLog

private const val tag = "manager"

private val dnsExecutor by lazy { Executors.newSingleThreadExecutor() }

// Runs the task on the single DNS thread; a failure is flagged on the manager and reported.
internal fun runOnDnsThread(run: () -> Unit) {
    dnsExecutor.submit(Runnable {
        try {
            run()
        } catch (e: Throwable) {
            HttpDnsManager.instance.setThreadErrorFlag(true)
            // Errors from logging or tracking are caught and dropped here.
            try {
                AppLog.logger.error(tag, "thread error", e)
                val properties = HashMap<String, Any?>()
                properties["thread_error"] = e.message
                // The time since the manager's recorded init start, for example 5200 if init began
                // 5.2 s before the failure.
                properties["after_init"] = System.currentTimeMillis() - HttpDnsManager.instance.getInitStartMillis()
                Omega.trackEvent("tech_lolly_dns_thread_error",properties)
            } catch (_: Throwable) {
            }
        }
    })
}

/*
 * Sends weak-network logging to NetLog under one shared tag and supplies the uptime clock.
 */
package com.didiglobal.teemo

import android.os.SystemClock
import logging.NetLog

internal const val tag = "WeakNet"

private fun logError(content: String, t: Throwable? = null) {
    NetLog.error(tag, content, t)
}

private fun logMessage(content: String) {
    NetLog.log(tag, content)
}

/**
 * Boot-relative milliseconds that ignore wall-clock changes, suited to measuring intervals.
 */
private fun uptimeMillis(): Long {
    return SystemClock.uptimeMillis()
}

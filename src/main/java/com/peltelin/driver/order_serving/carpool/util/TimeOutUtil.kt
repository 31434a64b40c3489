/*
 * Arms one delayed runnable on the main looper per request. start replaces any armed runnable,
 * cancel disarms it, and the flag read by isTimeout is set by that runnable, so the timeout error
 * always arrives on the main thread.
 */
package com.peltelin.driver.order_serving.carpool.util

import android.os.Handler
import android.os.Looper
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * Gives a request a deadline: when it passes first, the callback gets a timeout error and any
 * answer arriving later is to be dropped (isTimeout()).
 */
class TimeOutUtil(private val timeoutMs: Long = DEFAULT_TIMEOUT_MS) {

    companion object {
        const val DEFAULT_TIMEOUT_MS = 10_000L
        const val ERRNO_TIMEOUT = -1
    }

    private val handler = Handler(Looper.getMainLooper())
    private var timeout = false
    private var task: Runnable? = null

    fun start(callback: NetRequestCallback<*>) {
        cancel()
        // Each start clears the flag. Example: with the default 10_000 ms and no answer,
        // onReceiveError gets errno -1 after 10 s and the flag turns true.
        timeout = false
        val r = Runnable {
            task = null
            callback.onReceiveError(null, BaseNetResponse(ERRNO_TIMEOUT, "timeout"))
            // A start() from the error callback has set a new task; the flag then belongs to it.
            if (task == null) timeout = true
        }
        task = r
        handler.postDelayed(r, timeoutMs)
    }

    fun isTimeout(): Boolean = timeout

    /**
     * cancel leaves the flag as it was.
     */
    fun cancel() {
        task?.let { handler.removeCallbacks(it) }
        task = null
    }
}

/*
 * Forwards to UiThreadUtil and Schedulers; runOnUiThread may run at once, while the delayed form
 * always posts.
 */
package com.didi.sdk.tools.utils

/**
 * Main-thread helpers for foundation code.
 */
object ToolUtils {

    @JvmStatic
    fun runOnUiThread(action: () -> Unit) = UiThreadUtil.runOnUiThread(action)

    @JvmStatic
    fun runOnUiThreadDelayed(runnable: Runnable, delayMillis: Long) = Schedulers.postDelayed(runnable, delayMillis)
}

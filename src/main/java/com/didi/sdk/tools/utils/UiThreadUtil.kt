/*
 * Wraps the lambda in a Runnable and hands it to Schedulers.runOnMainThread.
 */
package com.didi.sdk.tools.utils

/**
 * Runs actions on the main thread (at once when already there).
 */
object UiThreadUtil {

    @JvmStatic
    fun runOnUiThread(action: () -> Unit) = Schedulers.runOnMainThread(Runnable(action))
}

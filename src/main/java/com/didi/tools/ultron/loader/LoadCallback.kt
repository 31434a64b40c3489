/*
 * Receives the result of a SoLoader load, on an IO coroutine.
 */
package com.didi.tools.ultron.loader

/** Told whether a native library could be loaded. */
interface LoadCallback {
    fun onSuccess()

    fun onFailure(throwable: Throwable)
}

/*
 * Wraps a Kotlin function so it can be passed wherever a Runnable is needed.
 */
package com.didiglobal.teemo

internal class FunctionRunnable(private val function: () -> Unit) : Runnable {
    override fun run() {
        function()
    }
}

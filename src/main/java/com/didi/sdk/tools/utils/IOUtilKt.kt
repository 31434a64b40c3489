/*
 * Closes a possibly null Closeable, ignoring any exception from close, and returns the receiver.
 */
package com.didi.sdk.tools.utils

import java.io.Closeable

fun Closeable?.closeQuietly(): Closeable? =
        this?.apply {
            runCatching { close() }
        }

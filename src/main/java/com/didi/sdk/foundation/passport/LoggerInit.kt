/*
 * Exposes the LogFacade singleton lookup as a reusable zero-argument function, deferring the fetch
 * until invocation.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.LogFacade
import kotlin.jvm.internal.Lambda

/**
 * Supplies the logger instance for the lazy logger dependency.
 */
internal class LoggerInit() : Lambda<LogFacade>(0), Function0<LogFacade> {
    override fun invoke(): LogFacade {
        return LogFacade.getInstance()
    }

    companion object {
        private val instance = LoggerInit()

        /**
         * Returns the same shared wrapper every time instead of allocating a new one per call.
         */
        fun get(): Function0<LogFacade> {
            return instance
        }
    }
}

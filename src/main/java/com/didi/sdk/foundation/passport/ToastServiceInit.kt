package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.ToastHelper2
import kotlin.jvm.internal.Lambda

/**
 * Supplies the toast service instance for the lazy toast service dependency.
 */
internal class ToastServiceInit() : Lambda<ToastHelper2>(0), Function0<ToastHelper2> {
    /**
     * The toast helper is looked up only when invoke runs, keeping construction free of service
     * access.
     */
    override fun invoke(): ToastHelper2 {
        return ToastHelper2.getInstance()
    }

    companion object {
        private val instance = ToastServiceInit()

        /**
         * Returns the single shared instance rather than allocating a new one.
         */
        fun get(): Function0<ToastHelper2> {
            return instance
        }
    }
}

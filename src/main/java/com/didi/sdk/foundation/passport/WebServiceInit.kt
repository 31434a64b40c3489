package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.RouteManager
import kotlin.jvm.internal.Lambda

/**
 * Supplies the web service instance for the lazy web service dependency.
 */
internal class WebServiceInit() : Lambda<RouteManager>(0), Function0<RouteManager> {
    /**
     * The route manager is obtained through getInstance only when invoke runs, deferring it until
     * first use.
     */
    override fun invoke(): RouteManager {
        return RouteManager.getInstance()
    }

    companion object {
        private val instance = WebServiceInit()

        /**
         * Always the same stateless instance.
         */
        fun get(): Function0<RouteManager> {
            return instance
        }
    }
}

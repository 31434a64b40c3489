package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.RequestEnvProvider
import kotlin.jvm.internal.Lambda

/**
 * Supplies the request environment instance for the lazy request environment dependency.
 */
internal class RequestEnvInit() : Lambda<RequestEnvProvider>(0), Function0<RequestEnvProvider> {
    /**
     * Resolving through getInstance on each invoke means the environment provider is looked up
     * only when first needed.
     */
    override fun invoke(): RequestEnvProvider {
        return RequestEnvProvider.getInstance()
    }

    companion object {
        private val instance = RequestEnvInit()

        /**
         * Every caller receives the same shared, stateless function object.
         */
        fun get(): Function0<RequestEnvProvider> {
            return instance
        }
    }
}

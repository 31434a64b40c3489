/*
 * Wraps the CityInfoProvider singleton lookup in a zero-argument function object, so the provider
 * is fetched only when invoked; the companion hands out one shared wrapper.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.CityInfoProvider
import kotlin.jvm.internal.Lambda

/**
 * Supplies the location service instance for the lazy location dependency.
 */
internal class LocationServiceInit() : Lambda<CityInfoProvider>(0), Function0<CityInfoProvider> {
    override fun invoke(): CityInfoProvider {
        // Each call repeats the lookup; this wrapper caches nothing itself.
        return CityInfoProvider.getInstance()
    }

    companion object {
        private val instance = LocationServiceInit()

        fun get(): Function0<CityInfoProvider> {
            return instance
        }
    }
}

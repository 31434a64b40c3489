/*
 * Contract for a configuration that reports whether it is enabled and supplies an optional IDC URL
 * and name.
 */
package com.didi.sdk.foundation.net.core.initconfig

interface INetIDCConfig {
    fun isEnabled(): Boolean
    fun getIdcUrl(): String?
    fun getIdcName(): String?
}

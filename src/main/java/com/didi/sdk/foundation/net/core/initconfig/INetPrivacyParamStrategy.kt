/*
 * NetRequestClient calls shouldHandleParams or shouldHandleHeaders first. When that returns true,
 * it drops each key reported as controlled and then merges in the values map, whose entries win.
 */
package com.didi.sdk.foundation.net.core.initconfig

/**
 * Decides, per url, which request params and headers are held back and which values are filled in
 * instead.
 */
interface INetPrivacyParamStrategy {
    fun shouldHandleParams(url: String): Boolean
    fun shouldHandleHeaders(url: String): Boolean
    fun isHeaderKeyControlled(headerKey: String, url: String): Boolean
    fun isParamKeyControlled(paramKey: String, url: String): Boolean
    fun getHeaderValues(url: String): Map<String, Any?>
    fun getParamValues(url: String): Map<String, Any?>
}

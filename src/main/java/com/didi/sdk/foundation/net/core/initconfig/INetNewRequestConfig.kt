/*
 * Only declares the settings; an implementation comes from the init callback's
 * getNewRequestConfig, which may return null.
 */
package com.didi.sdk.foundation.net.core.initconfig

/**
 * Settings of the new request gateway: which urls go through it and its HttpDNS source.
 */
interface INetNewRequestConfig {
    fun matches(url: String): Boolean
    fun isDnsEnabled(): Boolean
    fun getUid(): String
    fun getUrl(): String
    fun getIpList(): List<String>?
    fun getHostList(): List<String>?
    fun getId(): Int
}

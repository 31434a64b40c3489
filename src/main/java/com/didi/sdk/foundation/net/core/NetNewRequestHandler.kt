/*
 * Each implementation builds and enqueues its OkHttp request and returns it; NetRequestClient
 * keeps that Request on the handle for cancel.
 */
package com.didi.sdk.foundation.net.core

import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Builds the request of one request type and sends it on the client; the callback hears the result.
 */
interface NetNewRequestHandler {
    fun buildRequest(client: OkHttpClient, url: String, headers: Map<String, Any?>?, params: Map<String, Any?>?, callback: Callback?): Request
}

/*
 * Encodes the params as a form body, adds the headers, sends the request through enqueue, and
 * returns the enqueued Request so that cancel can match it.
 */
package com.didi.sdk.foundation.net.core

import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * POST with the params as a url-encoded form body (null values left out).
 */
class PostRequestHandler : NetNewRequestHandler {

    override fun buildRequest(client: OkHttpClient, url: String, headers: Map<String, Any?>?, params: Map<String, Any?>?, callback: Callback?): Request {
        val form = FormBody.Builder()
        params?.forEach { (key, value) -> if (value != null) form.add(key, value.toString()) }
        // url(String) throws IllegalArgumentException for a url OkHttp cannot parse; with no
        // params the form body is empty.
        val builder = Request.Builder().url(url).post(form.build())
        headers?.forEach { (key, value) -> builder.addHeader(key, "$value") }
        val request = builder.build()
        enqueue(client, request, callback)
        return request
    }
}

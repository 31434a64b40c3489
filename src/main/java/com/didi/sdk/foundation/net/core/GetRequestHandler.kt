/*
 * Builds a GET request from the url, the query params and the headers, sends it through the shared
 * enqueue helper, and returns the very Request it enqueued so that a later cancel can match it.
 */
package com.didi.sdk.foundation.net.core

import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * GET with the params in the query string (url-encoded; null values left out).
 */
open class GetRequestHandler : NetNewRequestHandler {

    override fun buildRequest(client: OkHttpClient, url: String, headers: Map<String, Any?>?, params: Map<String, Any?>?, callback: Callback?): Request {
        // HttpUrl.get throws IllegalArgumentException for a url without a scheme or host, and
        // doRequest turns that into a failure. Params follow any query the url already has: ?a=1
        // plus b=2 gives ?a=1&b=2.
        val urlBuilder = HttpUrl.get(url).newBuilder()
        params?.forEach { (key, value) -> if (value != null) urlBuilder.addQueryParameter(key, value.toString()) }
        val builder = Request.Builder().url(urlBuilder.build()).get()
        headers?.forEach { (key, value) -> builder.addHeader(key, "$value") }
        val request = builder.build()
        enqueue(client, request, callback)
        return request
    }
}

/**
 * Without a callback the call is still sent: failures are ignored, and the response is closed so
 * that its connection is released.
 */
internal fun enqueue(client: OkHttpClient, request: Request, callback: Callback?) {
    val call = client.newCall(request)
    if (callback != null) {
        call.enqueue(callback)
    } else {
        call.enqueue(object : Callback {
            override fun onFailure(call: okhttp3.Call, e: java.io.IOException) {}
            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) = response.close()
        })
    }
}

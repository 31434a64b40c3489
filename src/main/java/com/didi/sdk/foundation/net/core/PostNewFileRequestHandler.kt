/*
 * Builds a POST request that carries the same parameters twice, as a multipart form body and as a
 * URL query string, then dispatches it on a background scheduler and returns it. The shared
 * serializer field supplies both the boundary in the content type and the body stream, so both
 * come from one instance.
 */
package com.didi.sdk.foundation.net.core

import com.didi.sdk.tools.utils.Schedulers
import com.didichuxing.foundation.io.IoUtils
import multipart.Serializer
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.internal.Util
import okio.BufferedSink
import java.io.IOException
import java.io.OutputStream

class PostNewFileRequestHandler : NetNewRequestHandler {
    val serializer = Serializer()

    /**
     * 构造带参数的url
     *
     * @param url   url
     * @param params 参数列表
     */
    private fun buildUrlWithParams(url: String, params: Map<String, Any?>?): String {
        if (params == null || params.isEmpty()) {
            return url
        }
        val sb = StringBuilder(url)
        // Starts the query with ? or, if the URL already has one, with &; for example a?x=1 with
        // b=2 becomes a?x=1&b=2.
        sb.append(if (url.indexOf("?") == -1) "?" else "&")
        for ((key, value) in params) {
            sb.append(key)
            sb.append("=")
            sb.append(value)
            sb.append("&")
        }
        // Drops the & left after the last pair.
        sb.deleteCharAt(sb.length - 1)
        return sb.toString()
    }

    override fun buildRequest(client: OkHttpClient, url: String, headers: Map<String, Any?>?, params: Map<String, Any?>?, callback: Callback?): Request {
        val builder = Request.Builder()
        headers?.forEach { (key: String, value: Any?) -> builder.addHeader(key, "$value") }
        // Null params become an empty map, so a body is always attached.
        builder.post(createRequestBody(params ?: HashMap<String, Any?>()))
        builder.url(buildUrlWithParams(url, params))
        val rq = builder.build()
        if (callback != null) {
            val future = Schedulers.submit { client.newCall(rq).enqueue(callback) }
            // If the enqueue task yields no future, the call is run synchronously instead and its
            // response closed, without invoking the callback.
            if (future == null) {
                Schedulers.submit { client.newCall(rq).execute().close() }
            }
        } else {
            Schedulers.submit { client.newCall(rq).execute().close() }
        }
        // Returned right away; the call runs later on the scheduler.
        return rq
    }

    private fun createRequestBody(params: Map<String, Any?>): RequestBody {
        return object : RequestBody() {
            override fun contentType(): MediaType? {
                return MediaType.parse("multipart/form-data; boundary=" + serializer.boundary())
            }

            @Throws(IOException::class)
            override fun writeTo(sink: BufferedSink) {
                // Serialization happens anew each time the body is written.
                val `in` = serializer.serialize(params)
                val out: OutputStream = sink.outputStream()
                try {
                    IoUtils.copy(`in`, out)
                } finally {
                    // Both streams are closed even when the copy throws.
                    Util.closeQuietly(`in`)
                    Util.closeQuietly(out)
                }
            }
        }
    }
}

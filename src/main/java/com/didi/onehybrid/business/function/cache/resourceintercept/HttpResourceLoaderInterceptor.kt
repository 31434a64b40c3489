/*
 * Fetches a request through the engine's resource loader and wraps a non-null result in a
 * CacheResponse carrying its headers, status code and body. When the loader returns nothing, the
 * request goes on down the chain. Either way, the elapsed time and a hit flag are recorded in the
 * request's stats when resource info exists.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import logging.Logger
import com.didi.onehybrid.FusionEngine
import interceptor.Interceptor
import webresource.CacheResponse
import app.hybrid.WebResponse
import loader.ResourceRequest
import util.MimeUtils

class HttpResourceLoaderInterceptor : Interceptor {

    private val TAG = "HttpResourceLoaderInter"

    override fun intercept(chain: Interceptor.Chain): WebResponse? {
        val startTime = System.currentTimeMillis()
        val request = chain.request()
        val resourceInfo = request.resourceInfo
        val stats = resourceInfo?.stats()
        val url = request.url?.toString() ?: ""
        // Null request headers are sent to the loader as an empty map.
        val headers: Map<String, String> = request.headers ?: emptyMap()

        val loadResult = FusionEngine.getInstance().resourceLoader.fetch(
            ResourceRequest(url, headers)
        )

        return if (null != loadResult) {
            val response = CacheResponse()
            // The loader's MIME type is set first, and the type guessed from the URL is applied
            // afterwards by setMimeType.
            response.setMimeAndEncoding(loadResult.mimeType, loadResult.encoding)
            response.setResponseHeaders(loadResult.headers)
            val mime = MimeUtils.getMimeType(url)
            Logger.d(TAG, "mime Type is $mime")
            response.setMimeType(mime)
            response.setStatusCode(loadResult.statusCode)
            // In-memory data is preferred, and the file path is used only when data is null.
            if (null != loadResult.data) {
                response.setData(loadResult.data)
            } else {
                response.setFilePath(loadResult.filePath)
            }
            // 3: served by the HTTP resource loader
            response.setSource(3)
            Logger.d(TAG, "HttpResourceLoader is hit $url")
            val time = System.currentTimeMillis() - startTime
            stats?.setTotalTime(time)
            stats?.setCacheHit(1)
            response
        } else {
            val time = System.currentTimeMillis() - startTime
            stats?.setTotalTime(time)
            stats?.setCacheHit(0)
            chain.proceed(request)
        }
    }
}

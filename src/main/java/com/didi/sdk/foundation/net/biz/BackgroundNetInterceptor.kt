/*
 * Adds a header with value 1 to every outgoing request while the shared inBackground flag is set,
 * and passes the request on unchanged otherwise; NetRequestClient installs it on its OkHttp
 * client.
 */
package com.didi.sdk.foundation.net.biz

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Marks each request sent while the app is in the background with a header, so the backend can
 * tell background traffic apart.
 */
object BackgroundNetInterceptor : Interceptor {

    const val HEADER_BACKGROUND = "didi-header-background"

    /**
     * Volatile so that OkHttp's worker threads see a change made on another thread.
     */
    @Volatile
    var inBackground = false

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!inBackground) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header(HEADER_BACKGROUND, "1").build())
    }
}

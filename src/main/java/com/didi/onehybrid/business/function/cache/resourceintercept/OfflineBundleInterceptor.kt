/*
 * Passes each request unchanged to the next interceptor in the chain and returns that
 * interceptor's response as it is.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import interceptor.Interceptor
import app.hybrid.WebResponse

class OfflineBundleInterceptor : Interceptor {

    private val TAG = "OfflineBundleInterceptor"

    override fun intercept(chain: Interceptor.Chain): WebResponse? {
        val request = chain.request()
        val url = request.url?.toString() ?: ""

        return chain.proceed(request)
    }

}

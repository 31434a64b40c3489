/*
 * Serves web resource requests from an in-memory LRU cache keyed by the request's key. On a miss
 * it passes the request down the interceptor chain and stores whatever response comes back.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import android.os.Build
import androidx.annotation.RequiresApi
import logging.Logger
import interceptor.Interceptor
import app.hybrid.WebResponse

class ActiveCacheInterceptor : Interceptor {

    private val TAG = "ActiveCacheInterceptor"

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun intercept(chain: Interceptor.Chain): WebResponse? {
        val request = chain.request()
        val url = request.url?.toString()
        val key=request.key

        // An empty key bypasses the cache both ways: there is no lookup here and no store below.
        if (key.isNotEmpty()) {
            val cacheRet = ActiveLruCacheManager.get(key)
            if (null != cacheRet) {
                Logger.d(TAG, "Activate cache is hit $url")
                // 5: served from the in-memory active cache
                cacheRet.setSource(5)
                return cacheRet
            }
        }

        val wr = chain.proceed(request)
        // A null downstream response is passed back without being cached.
        if (key.isNotEmpty() && null != wr) {
            Logger.d(TAG, "Activate cache put $url")
            ActiveLruCacheManager.put(key, wr!!)
        }
        return wr
    }

}

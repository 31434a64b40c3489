/*
 * Looks up a request in the disk cache by its key and returns any hit tagged as disk-served.
 * Otherwise it passes the request down the chain and writes the non-null result to disk. When
 * resource info is present, the lookup time, hit flag and write time go into the request's stats.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import logging.Logger
import interceptor.Interceptor
import app.hybrid.WebResponse

class DiskCacheInterceptor : Interceptor {

    private val TAG = "DiskCacheInterceptor"

    override fun intercept(chain: Interceptor.Chain): WebResponse? {
        val startTime = System.currentTimeMillis()
        val request = chain.request()
        val resourceInfo = request.resourceInfo
        val stats = resourceInfo?.stats()
        val url = request.url?.toString() ?: ""
        val key = request.key
        if (key != null && key.length != 0) {
            val wr = DiskCacheManager.get(key)
            if (null != wr) {
                // 2: served from the disk cache
                wr.setSource(2)
                Logger.d(TAG, "Disk cache is hit $url")
                val time = System.currentTimeMillis() - startTime
                stats?.setDiskHit(1)
                stats?.setDiskTime(time)
                return wr
            }
        }
        // Miss stats are written before proceeding, so the disk time counts only the failed lookup
        // and not the downstream load.
        stats?.setDiskHit(0)
        stats?.setDiskTime(System.currentTimeMillis() - startTime)
        val response = chain.proceed(request)
        if (null != response) {
            val putStartTime = System.currentTimeMillis()
            Logger.d(TAG, "Disk Cache put ${request.url?.toString()} + key $key ")
            DiskCacheManager.put(key, response)
            stats?.setDiskPutTime(System.currentTimeMillis() - putStartTime)
        }
        return response
    }
}

/*
 * Serves a WebView's resource requests from a cache lookup or from registered offline
 * interceptors, and otherwise falls back to the base client. Only GET requests whose URL the
 * HybridInterceptor accepts are looked up. Each outcome is reported to FusionRuntimeInfo as a hit
 * or a miss. Any thrown error is printed, and the request then goes to the base client.
 */
package cb

import android.content.Context
import bb.BaseWebClient
import bc.LogUtil
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import lb.HybridInterceptor
import ra.WebView
import app.hybrid.WebRequest
import app.hybrid.WebResponse

class ResourceCacheClient(private val context: HybridInterceptor,private val fusionRuntimeInfo: FusionRuntimeInfo): BaseWebClient() {
    private val TAG = "ResourceCacheItem"
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebRequest?
    ): WebResponse? {
        LogUtil.log(TAG, "shouldInterceptRequest enter ... ,url is ${request?.url?.toString()}")
        try {
            val url: String? = request?.url?.toString()
            // The method is uppercased so that a lowercase "get" still matches.
            val method: String? = request?.method?.uppercase()
            if ("GET" == method && context.shouldInterceptUrl(view, url)) {
                val headers: Map<String, String>? = request!!.headers
                if (url != null) {
                    var response: WebResponse? =
                        getCachedResponse(url, headers, view?.activity)
                    if (response == null && context.offlineInterceptors != null && context.offlineInterceptors.isNotEmpty()) {
                            // Every interceptor is called, even after one has answered. A later
                            // non-null response replaces an earlier one, so the last match wins.
                            for (item in context.offlineInterceptors) {
                                val wisteriaResponse = item.intercept(view, request)
                                if (wisteriaResponse != null) {
                                    response = wisteriaResponse
                                }
                            }
                    }

                    if (response != null){
                        fusionRuntimeInfo.recordHit(url)
                    }else{
                        fusionRuntimeInfo.recordMiss(url)
                    }
                    if (response != null) {
                        return response
                    }
                }
            }
            // Reached when the request is not GET, when the URL is rejected, or when no response
            // was found.
            if (url != null) {
                fusionRuntimeInfo.recordMiss(url)
            }
        } catch (tr: Throwable) {
            tr.printStackTrace()
        }
        return super.shouldInterceptRequest(view, request)
    }


    private fun getCachedResponse(url: String?,headers: Map<String, String>?,context: Context?): WebResponse?{
         return null
    }

    companion object{
        private var EXCEPTION_COUNT = 0
    }
}

/*
 * Contract that pairs a URL filter with the offline interceptors that serve the requests it
 * accepts.
 */
package lb

import cb.ResourceInterceptor
import ra.WebView

/** Decides which resource requests of a web view are served locally, and by which offline interceptors. */
interface HybridInterceptor {
    val offlineInterceptors: List<ResourceInterceptor>

    /**
     * Both view and url may be null, so implementations must handle missing values.
     */
    fun shouldInterceptUrl(view: WebView?, url: String?): Boolean
}

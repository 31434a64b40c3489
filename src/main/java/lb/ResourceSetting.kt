/*
 * Rules for the resource cache: an interception test per request, allowed and default MIME types,
 * an optional offline interceptor and a schema support flag.
 */
package lb

import cb.OfflineInterceptor
import ra.HybridView

/**
 * 资源缓存设置：哪些请求可拦截、可缓存的MimeType、离线拦截器
 */
interface ResourceSetting {
    /**
     * view and url may be null.
     */
    fun shouldIntercept(view: HybridView?, url: String?): Boolean

    fun getAllowedMimeTypes(): Set<String>

    fun getDefaultMimeTypes(): Set<String>

    fun getOfflineInterceptor(): OfflineInterceptor?

    fun needSupportSchema(): Boolean
}

/*
 * Supplies the offline package's id, tag, channel and version, plus its interceptor, each possibly
 * null, and a test of which URLs it serves.
 */
package lb

import cb.OfflineInterceptor

/**
 * 离线包设置
 */
interface OfflineBundleSetting {
    fun getFusionId(): String?

    fun getFusionTag(): String?

    fun getFusionChannel(): String?

    fun getFusionVersion(): String?

    fun getOfflineInterceptor(): OfflineInterceptor?

    fun isOfflineUrl(url: String): Boolean
}

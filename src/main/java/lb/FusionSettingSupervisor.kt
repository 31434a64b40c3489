/*
 * Combines the per-page settings passed to the constructor with the global settings held by the
 * FusionEngine singleton, so callers ask one object about interception, URLs, headers, user agent,
 * bridge hooks and offline bundles. Most queries use the page-level setting and fall back to the
 * global one when the page-level setting is absent or returns null. Headers, user agent and URL
 * overriding merge both sources instead. Bridge hooks and the URL hook whitelist are fixed in
 * init, while the cacheable MIME types and both kinds of offline interceptor are looked up lazily
 * on first use and then kept.
 */
package lb

import android.content.Context
import bc.LogUtil
import cb.OfflineInterceptor
import com.didi.onehybrid.BridgeInvokeHook
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.jsbridge.InvokeMessage
import fc.SharedPreferenceUtil
import org.json.JSONObject
import ra.HybridView

/**
 * Android终端扩展设置
 *
 */
class FusionSettingSupervisor(
    private val resourceSetting: ResourceSetting?,
    private val fusionBusinessSetting: FusionBusinessSetting?,
    private val offlineBundleSetting: OfflineBundleSetting?,
    private val bridgeSetting: BridgeSetting?
) {

    private val TAG = "FusionSettingSupervisor"

    //离线拦截器
    private var mOfflineInterceptor: OfflineInterceptor? = null

    //离线化开关
    private var mOfflineOpen: Boolean = false

    //是否需要提示离线拦截是否成功
    var closeInterceptRemind = false

    //url hook配置列表
    private val mHookUrlList = mutableListOf<String>()

    //桥方法调用拦截器列表
    private val bridgeInvokes = mutableListOf<BridgeInvokeHook>()

    //离线拦截器列表
    private val mInterceptor = mutableListOf<OfflineInterceptor>()

    //可缓存的MimeType
    private var cacheMimeType = emptySet<String>()

    init {
        // The global bridge setting is added first, so dispatchBeforeInvoke and
        // dispatchAfterInvoke always call it before the page-level hook.
        bridgeInvokes.add(FusionEngine.getInstance().getBridgeSetting())
        if (null != bridgeSetting) {
            bridgeInvokes.add(bridgeSetting)
        }

        // The whitelist is read once, as a single comma-separated string from shared preferences;
        // when nothing is stored the list stays empty and matchesHookUrl returns false for every
        // url.
        val urls = SharedPreferenceUtil.getValue(
            "fusion_url_protocol_hook",
            "whitelist_android",
            ""
        ) as String
        if (urls.isNotEmpty()) {
            // Entries are kept exactly as split, without trimming, so "a.com, b.com" yields "
            // b.com" with a leading space.
            mHookUrlList.addAll(urls.split(",").toList())
        }
    }

    fun isOfflineOpened() = mOfflineOpen

    fun setOfflineOpen(open: Boolean) {
        this.mOfflineOpen = open
    }



    fun getFusionId() = FusionEngine.getInstance().getOfflineBundleSetting().getFusionId()

    fun getFusionTag() = FusionEngine.getInstance().getOfflineBundleSetting().getFusionTag()

    fun getFusionChannel() = FusionEngine.getInstance().getOfflineBundleSetting().getFusionChannel()

    fun getFusionVersion() = FusionEngine.getInstance().getOfflineBundleSetting().getFusionVersion()

    /**
     * 是否允许拦截缓存
     * @param view
     * @param url
     */
    fun shouldIntercept(view: HybridView?, url: String?): Boolean {
        // The global answer is always computed, even when a page-level setting exists and its
        // answer is the one returned.
        val globalAllow =
            FusionEngine.getInstance().getResourceSetting().shouldIntercept(view, url)
        return resourceSetting?.shouldIntercept(view, url) ?: globalAllow
    }


    /**
     * 是否是允许缓存的MimeType
     * @param mimeType
     */
    fun isCacheMimeType(mimeType: String):Boolean{
        // An empty set doubles as the not-yet-built marker, so if the intersection turns out empty
        // the set is rebuilt on every call.
        if (cacheMimeType.isEmpty()){
            val allowMimeType = mutableSetOf<String>()
            allowMimeType.addAll(FusionEngine.getInstance().getResourceSetting().getAllowedMimeTypes())
            resourceSetting?.getAllowedMimeTypes()?.let {
                allowMimeType.addAll(it)
            }

            // defaultMimeType lives in the companion object, so types added here stay in it for
            // every later instance as well.
            defaultMimeType.addAll(FusionEngine.getInstance().getResourceSetting().getDefaultMimeTypes())
            resourceSetting?.getDefaultMimeTypes()?.let {
                defaultMimeType.addAll(it)
            }
            // Only types that are both default and allowed survive; e.g. allowed {text/css,
            // text/html} gives just text/css, unless a setting's default types add text/html.
            cacheMimeType = defaultMimeType.intersect(allowMimeType)
        }
        return cacheMimeType.contains(mimeType)
    }

    /**
     * 可缓存的MimeType集合，为空时先进行初始化
     * @return
     */
    fun getCacheMimeTypes(): Set<String> {
        // The argument only forces the lazy build of cacheMimeType; the boolean result is ignored.
        isCacheMimeType("mimeType: String")
        return cacheMimeType
    }

    /**
     * 是否自定义处理url
     * @param context
     * @param url
     * @return
     */
    fun shouldOverrideUrl(context: Context, url: String): Boolean {
        val globalAllow =
            FusionEngine.getInstance().getBusinessSetting().shouldOverrideUrl(context, url)
        // A missing page-level setting counts as false, so the global decision alone decides.
        val businessAllow =
            fusionBusinessSetting?.shouldOverrideUrl(context, url) ?: false
        // Both settings are asked before the OR, so each one's shouldOverrideUrl runs even when
        // the global one already returned true.
        return (globalAllow || businessAllow)
    }

    /**
     * 自定义header 头
     */
    fun getHeaders(): MutableMap<String, String> {
        // Page values are put into the map the global setting returned, so on a duplicate key the
        // page value wins.
        val global = FusionEngine.getInstance().getBusinessSetting().getHeaders()
        val h5App = fusionBusinessSetting?.getHeaders()
        h5App?.let {
            global.putAll(it)
        }
        return global
    }

    /**
     * 自定义useragent，默认UA末尾追加
     */
    fun getUserAgent(): String {
        val global = FusionEngine.getInstance().getBusinessSetting().getUserAgent()
        val h5App =fusionBusinessSetting?.getUserAgent()
        // The page user agent is appended after one space, e.g. global "UA-A" and page "ext" give
        // "UA-A ext".
        return if (h5App == null) {
            global
        } else {
            "$global $h5App"
        }
    }

    /**
     * Hooks run in list order; an exception thrown by one hook stops the hooks after it.
     */
    fun dispatchBeforeInvoke(invokeMessage: InvokeMessage) {
        for (sdkHook in bridgeInvokes) {
            sdkHook.onBeforeInvoke(invokeMessage)
        }
    }

    fun dispatchAfterInvoke(invokeMessage: InvokeMessage) {
        for (sdkHook in bridgeInvokes) {
            sdkHook.onAfterInvoke(invokeMessage)
        }
    }

    //url是否命中hook白名单
    fun matchesHookUrl(url: String?): Boolean {
        // Matching is by substring, so an entry found anywhere in the url counts, and a null url
        // never matches.
        for (hookUrl in mHookUrlList) {
            if (url?.contains(hookUrl) == true) {
                return true
            }
        }
        return false
    }

    /**
     * 解析url
     * @param url
     * @return
     */
    fun resolveUrl(url: String): String {
        val sdkUrl =
            FusionEngine.getInstance().getBusinessSetting().resolveUrl(url)
        // The page-level setting receives the SDK-resolved url rather than the original, so both
        // transformations apply in sequence.
        val bizUrl = fusionBusinessSetting?.resolveUrl(sdkUrl)
        return bizUrl ?: sdkUrl
    }

    /**
     * 上报性能数据
     *
     * @param url          请求的URL
     * @param performance  性能数据
     */
    fun reportPerformance(url: String, performance: JSONObject) {
        // Without a page-level setting the performance data is not reported anywhere.
        fusionBusinessSetting?.reportPerformance(url, performance)
    }

    /**
     * 获取离线缓存拦截器，业务未配置时使用默认拦截器
     * @return
     */
    fun getOfflineInterceptor(): OfflineInterceptor? {
        // The page-level interceptor takes precedence; once found it is cached, but if both
        // sources return null the lookup repeats on the next call.
        if (mOfflineInterceptor == null) {
            mOfflineInterceptor = offlineBundleSetting
                ?.getOfflineInterceptor()
                ?: FusionEngine.getInstance().getOfflineBundleSetting().getOfflineInterceptor()
        }
        LogUtil.log(TAG, "OfflineInterceptor is $mOfflineInterceptor")
        return mOfflineInterceptor
    }

    /**
     * 是否是离线url
     * @param url 需要判断的url
     * @return
     */
    fun isOfflineUrl(url: String): Boolean {
        return offlineBundleSetting?.isOfflineUrl(url)
            ?: FusionEngine.getInstance().getOfflineBundleSetting().isOfflineUrl(url)
    }

    /**
     * 是否需要判断支持的schema超集合
     */
    fun needSupportSchema(): Boolean {
        return resourceSetting?.needSupportSchema()
            ?: FusionEngine.getInstance().getResourceSetting().needSupportSchema()
    }


    fun getOfflineInterceptors(): MutableList<OfflineInterceptor> {
        // Filled only while empty: global interceptor first, then the page-level one unless it is
        // already present; if both are null the lookup repeats on the next call.
        if (mInterceptor.isEmpty()) {
            FusionEngine.getInstance().getResourceSetting().getOfflineInterceptor()?.let {
                if (!mInterceptor.contains(it)) {
                    mInterceptor.add(it)
                }
            }

            resourceSetting?.getOfflineInterceptor()?.let {
                if (!mInterceptor.contains(it)) {
                    mInterceptor.add(it)
                }
            }
        }
        // The internal list itself is returned, so changes made by callers persist in this
        // instance.
        return mInterceptor
    }

    companion object {
        /**
         * Built-in default types; isCacheMimeType adds the settings' default types to this set
         * before intersecting it with the allowed types.
         */
        private val defaultMimeType = mutableSetOf(
            "application/javascript",
            "application/ecmascript",
            "application/x-ecmascript",
            "application/x-javascript",
            "text/ecmascript",
            "text/javascript",
            "text/javascript1.0",
            "text/javascript1.1",
            "text/javascript1.2",
            "text/javascript1.3",
            "text/javascript1.4",
            "text/javascript1.5",
            "text/jscript",
            "text/livescript",
            "text/x-ecmascript",
            "text/x-javascript",
            "image/gif",
            "image/jpeg",
            "image/png",
            "image/bmp",
            "image/webp",
            "image/tiff",
            "image/vnd.microsoft.icon",
            "image/x-icon",
            "text/css",
            "application/octet-stream"
        )
    }
}

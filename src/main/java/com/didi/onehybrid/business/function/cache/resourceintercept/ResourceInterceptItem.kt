/*
 * Answers WebView resource requests through an interceptor chain and keeps preload statistics. For
 * GET requests it starts from the offline interceptors in SettingSupervisor. It adds the extra
 * interceptor when offline mode is on, and the cache and HTTP loader interceptors when the URL
 * qualifies. It then runs a RealResourceChain from index 0. The response is counted in
 * PreloadTask2 stats, keyed by the runtime preload source, and in FusionRuntimeInfo. A null
 * response or any thrown error falls back to the base class. onPageStarted injects a script that
 * reports when the page looks visible, but only for URLs that are neither preloaded nor marked
 * failed.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import android.text.TextUtils
import bb.InterceptBase
import bc.HybridLogger
import cb.Interceptor
import com.didi.onehybrid.business.preload.H5ResItem
import com.didi.onehybrid.business.preload.PreloadTask2
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import db.ChainRequest
import db.ChainResponse
import db.WebChainRequest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import lb.SettingSupervisor
import ra.HybridWebView
import app.hybrid.WebRequest
import app.hybrid.WebResponse
import zb.UrlUtils

class ResourceInterceptItem(
    private val settingSupervisor: SettingSupervisor,
    private val fusionRuntimeInfo: FusionRuntimeInfo
) :
    InterceptBase() {
    private val TAG: String = "ResourceInterceptItem"

    /** Atomic-ish get-or-create for ConcurrentHashMap based cache. */
    private fun <K : Any, V : Any> ConcurrentHashMap<K, V>.getOrCreate(key: K, factory: () -> V): V {
        // A fast lookup avoids calling the factory. If two threads race past it, putIfAbsent keeps
        // the first value stored, and both return that same instance.
        this[key]?.let { return it }
        val newValue = factory()
        val old = this.putIfAbsent(key, newValue)
        return old ?: newValue
    }

    private fun matchesCacheMime(mimeType: String): Boolean {
        HybridLogger.d(
            TAG,
            "request url mimeType is $mimeType"
        )
        return settingSupervisor.isCacheMimeType(mimeType)
    }

    override fun shouldInterceptRequest(
        view: HybridWebView?,
        request: WebRequest?
    ): WebResponse? {
        val start = System.currentTimeMillis()
        val url = request?.url?.toString()
        // A null URL, or a null result from normalizeUrl, becomes an empty string, so the later
        // check always gets a non-null value.
        val norm = if (url != null) UrlUtils.normalizeUrl(url) ?: "" else ""
        val method = request?.method ?: ""
        HybridLogger.d(
            TAG,
            "shouldInterceptRequest enter ... , method is $method ,url is $url"
        )

        // Wrap risky work to avoid crashing interception pipeline
        var error: Throwable? = null
        // Every path inside returns, so the code after this block runs only when request is null
        // or something threw.
        try {
            // Only intercept GET requests; otherwise pass through
            if (!method.equals("GET", ignoreCase = true)) {
                HybridLogger.d(
                    TAG,
                    "can not intercept request ,because this request is not GET ... "
                )
                return super.shouldInterceptRequest(view, request)
            }

            // Build interceptor chain
            val interceptors: MutableList<Interceptor> = settingSupervisor.offlineInterceptors.toMutableList()
            // Chain order follows list order, so the extra interceptor runs only if all offline
            // interceptors call proceed.
            if (settingSupervisor.isOfflineOpen()) {
                val customInterceptor: Interceptor? = settingSupervisor.extraInterceptor
                if (customInterceptor != null) {
                    interceptors.add(customInterceptor)
                }
            }

            // The normalized URL, not a MIME header, is what reaches isCacheMimeType here.
            val shouldCache = settingSupervisor.shouldInterceptUrl(view, url)
            // If URL is eligible and mime matches -> add cache interceptors
            if (shouldCache && matchesCacheMime(norm)) {
                // The cache interceptor sits before the HTTP loader, so the loader is reached only
                // when the cache interceptor proceeds.
                interceptors.add(CacheResourceInterceptor())
                interceptors.add(HttpResourceLoaderInterceptor())
            }

            request?.let {
                val chainRequest: ChainRequest = WebChainRequest(it)
                val chain: Interceptor.Chain = RealResourceChain(interceptors, 0, chainRequest)

                // run the chain
                val response: ChainResponse? = chain.proceed(chainRequest)
                // Stats errors are caught here on their own, so a failure only logs and the
                // chain's response is still returned.
                try {
                    if (PreloadTask2.isPreloadEnabled() && !TextUtils.isEmpty(url) && response != null) {
                        val pre = fusionRuntimeInfo.runtimeConfig.preloadSource
                        val key = PreloadTask2.getPreloadKey(pre)
                        // For a preloaded key, only responses with code 3 or 2 go to recordStat.
                        // For any other key, responses with code 2 are queued as H5ResItem
                        // entries, and a null body counts as size 0.
                        if (PreloadTask2.isPreloaded(key)) {
                            if (response.code() == 3 || response.code() == 2) {
                                // url is non-null here because TextUtils.isEmpty returns true for
                                // null, which fails the check above.
                                PreloadTask2.recordStat(key, url!!, response.body()?.size ?: 0, response.code())
                            }
                        } else {
                            if (response.code() == 2) {
                                // getOrCreate makes concurrent requests for the same key add to
                                // one shared queue rather than replace each other's.
                                val currentMap = PreloadTask2.getPreloadStats().getOrCreate(key) { ConcurrentLinkedQueue() }
                                currentMap?.add(H5ResItem(url, response.body()?.size ?: 0))
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    HybridLogger.d("[PreLoadBackground]","add stat err: ${e.message}")
                }

                // record resource usage
                fusionRuntimeInfo.recordResource(url, if (response != null) response.code() else 4)
                // record request duration
                it.stats?.recordDuration(System.currentTimeMillis() - start)

                // return the chain's response; otherwise fallback to default behavior
                return response ?: super.shouldInterceptRequest(view, request)
            }
        } catch (t: Throwable) {
            // catch anything to avoid propagation
            error = t
        }

        // log error
        error?.let {

            // Reached only after an exception, or when request was null and the chain never ran.
            HybridLogger.d(TAG, "intercept request error:**************************${it.message} ")

            it.printStackTrace()
        }

        // ensure stats recorded even on error
        request?.stats?.recordDuration(System.currentTimeMillis() - start)

        // default fallback - let super handle
        return super.shouldInterceptRequest(view, request)
    }

    /**
     * Runs on every page start. Each early return below skips the injection, and the base class is
     * always called first.
     */
    override fun onPageStarted(view: HybridWebView?, url: String?) {
        super.onPageStarted(view, url)
        if (url == null || TextUtils.isEmpty(url)) {
            return
        }

        if (view == null) {
            return
        }
        if (!PreloadTask2.isPreloadEnabled()) {
            return
        }
        // URLs already preloaded or whose preload failed get no script, so visibility reports come
        // only from other URLs.
        if (PreloadTask2.isPreloaded(url)) {
            return
        }
        if (PreloadTask2.isPreloadFailed(url)) {
            return
        }
        // The script sets window flags so it installs once and notifies once. It calls
        // PreLoadRateEvent.onLoad with 'mutation' 80 ms after a DOM change that makes the page
        // look visible, or with 'timeout' after 3000 ms. Notifying also disconnects the observer
        // and clears the timer.
        HybridLogger.d("[PreLoadBackground]", "onPageFinished for $url")
        // Script that reports once the page first looks visible, or after a timeout
        val injection = """(function(url) {
 try {
   if (window.__android_final_visible_injected_debug__) {
     return;
   }
   window.__android_final_visible_injected_debug__ = true;
   function safeNotify(reason) {
     try {
       if (window.__android_final_visible_notified_debug__) return;
       window.__android_final_visible_notified_debug__ = true;
       try { if (window.PreLoadRateEvent && PreLoadRateEvent.onLoad) PreLoadRateEvent.onLoad(reason || 'none', url || ''); } catch(e) {  }
     } catch(e) {
     } finally {
       try { if (mo) mo.disconnect(); } catch(e){}
       try { clearTimeout(timeoutId); } catch(e){}
     }
   }
   function looksLikeVisible() {
     try {
       if (document.body && document.body.children.length > 0) return true;
       if (document.documentElement && (document.documentElement.textContent || '').trim().length > 20) return true;
       if (document.body && document.body.getBoundingClientRect) {
         var r = document.body.getBoundingClientRect();
         if ((r.width && r.width>2) || (r.height && r.height>2)) return true;
       }
     } catch(e){}
     return false;
   }
   var mo;
   try {
     mo = new MutationObserver(function(mutations) {
       try {
         if (looksLikeVisible()) {
           setTimeout(function() { safeNotify('mutation'); }, 80);
         }
       } catch(e){  }
     });
     mo.observe(document.documentElement || document, { childList: true, subtree: true });
   } catch(e) {  }
   // ultimate timeout fallback
   var timeoutId = setTimeout(function() {
     safeNotify('timeout');
   }, 3000);
 } catch(err) {  }
})("""
// The script text ends with an open call, so this appends the URL inside double quotes plus the
// closing part. The URL is inserted unescaped.
val final = """
$injection"$url");
""".trimIndent()
        // A null callback means the script's result is ignored.
        view.evaluateJavascript(final, null)
    }
}

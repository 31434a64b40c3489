/*
 * Extends BaseFusionWebClient for a FusionWebView. It injects a script that fills
 * window.FKMetrics, routes fusion URLs through an offline-loading decision stored on host, and
 * finishes the hosting activity when the render process dies. Metrics are injected from
 * onProgressChanged (limited by injectJsTime), onReceivedIcon and onPageStarted. The reporting
 * block in onPageStarted is guarded by injectRecord, which onReceivedIcon clears so the block can
 * run again.
 */
package bb

import ab.FusionTrace
import android.graphics.Bitmap
import bc.FusionLog
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didichuxing.omega.sdk.Omega
import dc.UrlParamCache
import lb.FusionSettingSupervisor
import ra.FusionWebView
import app.hybrid.JsValueCallback
import app.hybrid.RenderGoneDetail
import zb.FusionUtils
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class FusionWebClient constructor(private val host: FusionSettingSupervisor, private val runtimeInfo : FusionRuntimeInfo
    ) : BaseFusionWebClient() {

    companion object {
        const val TAG = "OthersItem"
    }

    /**
     * Only ever decremented, so onProgressChanged injects the metrics script at most five times
     * over this client's life.
     */
    private val injectJsTime:AtomicInteger = AtomicInteger(5)
    private val injectRecord:AtomicBoolean = AtomicBoolean(false)

    override fun onProgressChanged(view: FusionWebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        val schemekeyValue =
            runtimeInfo.sevenzdswbyxta()["scheme_dispatch"]
        // Only a Boolean true entry enables injection; a missing key or any other value skips it.
        if (schemekeyValue != null && schemekeyValue ==true){
            if (injectJsTime.get() > 0) {
                FusionUtils.injectScript(
                    view,
                    buildMetricsScript(runtimeInfo.sevenztaujmqix().sevenwjqnwpq())
                )
                // Decremented only after an injection, so the count goes 5 to 4 on the first
                // qualifying progress event and injection stops at 0.
                injectJsTime.decrementAndGet()
            }
        }
    }

    private fun buildMetricsScript(nowUrl: String?): String {
         try {
         val data = runtimeInfo.sevenztaujmqix().sevengrvhr()
            // Missing entries fall back to the string null or -1, so an absent net_state renders
            // as net_state='-1'.
            val behavior_id = runtimeInfo.sevenzdswbyxta()["behavior_id"] ?: "null"
            val launch_state = runtimeInfo.sevenzdswbyxta()["launch_state"] ?: -1
            val net_state = runtimeInfo.sevenzdswbyxta()["net_state"] ?: -1
            val brand = runtimeInfo.sevenzdswbyxta()["brand"] ?: "null"
            val async_load = runtimeInfo.sevenzdswbyxta()["async_load"] ?: -1
            val login_state = runtimeInfo.sevenzdswbyxta()["login_state"] ?: -1
            val prior_start_web = runtimeInfo.sevenzdswbyxta()["prior_start_web"] ?: -1
            // data is inserted unquoted, while every other field becomes a single-quoted
            // JavaScript string.
            return """javascript:(function () { 
                             window.FKMetrics={}; 
                              window.FKMetrics.webviewLoadTime = $data;
                               window.FKMetrics.behavior_id='$behavior_id'; 
                               window.FKMetrics.launch_state='$launch_state'; 
                               window.FKMetrics.net_state='$net_state'; 
                               window.FKMetrics.brand='$brand'; 
                               window.FKMetrics.async_load='$async_load'; 
                               window.FKMetrics.login_state='$login_state'; 
                               window.FKMetrics.prior_start_web='$prior_start_web'; 
                              })();"""
         }catch (e: Throwable) {
             e.printStackTrace()
         }
        // Reached only when building threw; callers pass the empty string to injectScript
        // unchanged.
        return ""
    }

    /**
     * Returns true only when the view has an activity; otherwise it reports return_value 0 and
     * defers to the base class.
     */
    override fun onRenderProcessGone(
        webView: FusionWebView?,
        detail: RenderGoneDetail
    ): Boolean {
        try {
            val detailMap = HashMap<String, Any>()
            if (webView != null && webView.getActivity() != null) {
                // The activity is read again inside the posted runnable, and one that is already
                // finishing is not finished again.
                webView.getView().post {
                    val activity = webView.getActivity()
                    if (activity == null || !activity.isFinishing) {
                        activity?.finish()
                    }
                }
                FusionLog.log("onRenderProcessGone", "true ----" + detail.didCrash())
                detailMap["return_value"] = 1
                Omega.trackEvent("tech_webview_crash", null, detailMap)
                return true
            }
            FusionLog.log("onRenderProcessGone", "false")
            detailMap["return_value"] = 0
            Omega.trackEvent("tech_webview_crash", null, detailMap)
        }catch (e:Throwable){
            e.printStackTrace()
        }
        return super.onRenderProcessGone(webView, detail)
    }

    override fun shouldOverrideUrlLoading(webView: FusionWebView?, url: String?): Boolean {
        FusionLog.log(TAG, "shouldOverrideUrlLoading(url) enter ... , url is : $url")
        // A non-null result decides the load; null falls through to the base class.
        interceptUrl(url, webView)?.let {
            return it
        }
        return super.shouldOverrideUrlLoading(webView, url)
    }

    /**
     * Returns true only for fusion URLs that end up offline-opened, after loading them again in
     * the same view; every other case yields null.
     */
    private fun interceptUrl(url: String?, webView: FusionWebView?): Boolean? {
        if (url != null && FusionUtils.isFusionUrl(url)) {
            runtimeInfo.sevengcrszp()
            // A cached map is used first; the query string is parsed and cached only when that map
            // is missing or empty, so repeat calls skip parsing.
            val urlParams = UrlParamCache.urlMaps[url] ?: emptyMap()
            try {
                var params = urlParams
                if (params.isEmpty()) {
                    val spiltUrlResult = FusionUtils.splitUrl(url)
                    if (spiltUrlResult.second?.isNotEmpty() == true) {
                        params = FusionUtils.parseParams(spiltUrlResult.second)
                        UrlParamCache.urlMaps[url] = params
                    }
                }
                FusionEngine.sevenusirf()
                    .sevenvcclib().onLoadEvent(url, params)
                // A value of "1" forces offline mode off; any other value, or none, leaves the
                // choice to host.isOfflineUrl(url).
                var closeOffMode = params.get("fusion_close_off_mode")
                host.setOfflineOpen(
                    if (closeOffMode != null && "1" == closeOffMode) {
                        false
                    } else {
                        host.isOfflineUrl(url)
                    }
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // Checked outside the try, so if an exception came before setOfflineOpen, the earlier
            // stored state decides.
            if (host.isOfflineOpened()) {
                webView?.loadUrl(url)
                return true
            }
        }
        return null
    }

    override fun onReceivedIcon(view: FusionWebView?, url: String?, bitmap: Bitmap?) {
        // Network images stay blocked while closeInterceptRemind is set, until onPageStarted
        // unblocks them.
        if (host.closeInterceptRemind && view != null) {
            view.getWebSettings()?.setBlockNetworkImage(true)
        }
        injectRecord.set(false)
        FusionUtils.injectScript(view, buildMetricsScript(url))
        url?.let {
            runtimeInfo.seveniplyyn(it)
        }
        super.onReceivedIcon(view, url, bitmap)
    }

    override fun onPageStarted(view: FusionWebView?, url: String?) {
        if (host.closeInterceptRemind && view != null) {
            view.getWebSettings()?.setBlockNetworkImage(false)
        }
        // compareAndSet runs the block once per reset, even if onPageStarted fires repeatedly.
        if (injectRecord.compareAndSet(false, true)) {
            runtimeInfo.sevenztaujmqix().sevenwjqnwpq()
            // Delay for 2 seconds (2000 milliseconds)
            view?.getView()?.postDelayed({
                try {
                    // Two seconds later, this hands the URL, navigation timing,
                    // first-contentful-paint entries and timeOrigin to FKConfig.sendPerformance in
                    // the page. The callback ignores the result and passes the current trace to
                    // the engine.
                    view?.evaluateJavascript(
                        "javascript:FKConfig.sendPerformance('" + url +
                                "',JSON.stringify(window.performance.timing),JSON.stringify(window.performance.getEntriesByName('first-contentful-paint')),window.performance.timeOrigin)"
                        , object : JsValueCallback<String> {
                            override fun onReceiveValue(t: String?) {
                                FusionEngine.sevenghhjmhuqj(FusionTrace.currentTrace())
                            }

                            override fun defaultValue(): Any? {
                                return "null"
                            }

                        })
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }, 2000)

            FusionUtils.injectScript(view, buildMetricsScript(runtimeInfo.sevenztaujmqix().sevenwjqnwpq()))
            FusionLog.log(TAG, "FKMetrics load.....,onPageFinished")
        }
        super.onPageStarted(view, url)
    }
}

/*
 * Supplies web views. It reuses one from WebViewPool when the pool returns one, and otherwise
 * builds a new view wrapped in a MutableContextWrapper so it can later be rebound to another
 * context.
 */
package webviewfactory

import android.content.Context
import android.content.MutableContextWrapper
import logging.Logger
import com.didi.onehybrid.android.core.FusionBaseWebView
import webviewpool.WebViewPool
import webview.WebViewBase
import webviewapi.WebViewFactory

open class FusionWebViewFactory : WebViewFactory {
    private val TAG = "FusionWebViewFactory"

    override fun create(context: Context): WebViewBase {
        var webBase: FusionBaseWebView? = WebViewPool.pool.acquire()
        val hitPool = webBase != null
        // A pooled view is rebound to the caller's context through its MutableContextWrapper.
        val baseContext = webBase?.view?.context
        if (baseContext is MutableContextWrapper) {
            baseContext.baseContext = context
        }
        Logger.i(TAG, "web pool is hit ${hitPool}")
        if (webBase == null) {
            // Wrapping the context here is what lets the check above swap a pooled view's context.
            webBase = FusionBaseWebView(MutableContextWrapper(context))
        }
        return webBase
    }
}

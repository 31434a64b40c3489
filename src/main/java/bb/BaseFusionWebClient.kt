/*
 * Maps callbacks that take a FusionWebView onto the BaseWebClient forms that take a WebView by
 * casting the view, so the chain's handling runs the same way for both.
 */
package bb

import android.graphics.Bitmap
import app.hybrid.RenderGoneDetail
import app.hybrid.RenderProcessGoneDetail
import ra.FusionWebView
import ra.WebView

/** A chain item whose callbacks take the engine's web view; unless overridden, each goes on down the chain. */
open class BaseFusionWebClient : BaseWebClient() {

    open fun shouldOverrideUrlLoading(view: FusionWebView?, url: String?): Boolean {
        return shouldOverrideUrlLoading(view as WebView?, url)
    }

    open fun onPageStarted(view: FusionWebView?, url: String?) {
        onPageStarted(view, url, null)
    }

    open fun onProgressChanged(view: FusionWebView?, newProgress: Int) {
        onProgressChanged(view as WebView?, newProgress)
    }

    /**
     * Unlike the other callbacks here, this one passes nothing down the chain unless a subclass
     * overrides it.
     */
    open fun onReceivedIcon(view: FusionWebView?, url: String?, bitmap: Bitmap?) {
    }

    open fun onRenderProcessGone(view: FusionWebView?, detail: RenderGoneDetail): Boolean {
        // The cast requires detail to also be a RenderProcessGoneDetail; otherwise a
        // ClassCastException is thrown.
        return onRenderProcessGone(view as WebView?, detail as RenderProcessGoneDetail)
    }
}

/*
 * Defines an abstract base for a linked chain of web view callbacks, covering page loading,
 * request interception, errors, JavaScript dialogs, console messages and file choosers. Each open
 * method passes its arguments unchanged to the next item, so an event runs through the items in
 * link order until one override stops forwarding it. At the end of the chain, Boolean callbacks
 * return false, response callbacks return null and the rest do nothing. The only shared state is
 * the successor link set through setNextItem.
 */
package bb

import android.graphics.Bitmap
import android.net.Uri

import com.didi.onehybrid.api.wrapper.IConsoleMessage

import ra.WebView

import app.hybrid.FileChooserParams
import app.hybrid.JsResult
import app.hybrid.LocationConfig
import app.hybrid.RenderProcessGoneDetail
import app.hybrid.ValueCallback
import app.hybrid.WebRequest
import app.hybrid.WebResourceError
import app.hybrid.WebResponse

// Items form a chain: each callback is passed on to the next item, falling back to a default when there is none.
abstract class FunctionItem {
    private val TAG = "FunctionItem"

    /**
     * Null marks the last item. It is protected so that an override can decide whether to forward
     * to it.
     */
    protected var next : FunctionItem? = null

    /**
     * This and shouldOverrideUrlLoading2 forward along separate paths, so an item that overrides
     * only one of them never sees calls made to the other.
     */
    open fun shouldOverrideUrlLoading(view: WebView?, url: String?) : Boolean {
        return next?.shouldOverrideUrlLoading(view, url) ?: false
    }

    open fun shouldOverrideUrlLoading2(view: WebView?, request: WebRequest):Boolean {
        return next?.shouldOverrideUrlLoading2(view, request) ?: false
    }

    open fun onPageStarted(view: WebView?, url : String?, favicon: Bitmap?) {
        next?.onPageStarted(view, url, favicon)
    }

    open fun onPageFinished(view: WebView?, url: String?) {
        next?.onPageFinished(view, url)
    }

    open fun onLoadResource(view: WebView?, url: String?) {
        next?.onLoadResource(view, url)
    }

    /**
     * Null means no item in the chain supplied a response. The first non-null response from any
     * item is returned as is.
     */
    open fun shouldInterceptRequest(view: WebView?, url: String?): WebResponse? {
        return next?.shouldInterceptRequest(view, url)
    }

    open fun shouldInterceptRequest(view: WebView?, request: WebRequest?): WebResponse? {
        return next?.shouldInterceptRequest(view, request)
    }

    open fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
        return next?.onJsConfirm(view, url, message, result) ?: false
    }

    open fun onProgressChanged(view: WebView?, newProgress: Int) {
        next?.onProgressChanged(view, newProgress)
    }

    /**
     * The two onReceivedError overloads forward independently, like the two
     * shouldOverrideUrlLoading variants.
     */
    open fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        next?.onReceivedError(view, errorCode, description, failingUrl)
    }

    open fun onReceivedError(view: WebView?, request: WebRequest, error: WebResourceError) {
        next?.onReceivedError(view, request, error)
    }

    open fun onReceivedHttpError(view: WebView?, request: WebRequest, errorResponse: WebResponse) {
        next?.onReceivedHttpError(view, request, errorResponse)
    }

    open fun onReceivedTitle(view: WebView?, title: String?) {
        next?.onReceivedTitle(view, title)
    }

    open fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail) : Boolean {
        return next?.onRenderProcessGone(view, detail) ?: false
    }

    /**
     * Nothing here calls uploadFile, so the item that handles the chooser is the one that must
     * answer it.
     */
    open fun openFileChooser(uploadFile: ValueCallback<Uri>, acceptType: String?, capture: String?) {
        next?.openFileChooser(uploadFile, acceptType, capture)
    }

    open fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?) : Boolean {
        return next?.onShowFileChooser(webView, filePathCallback, fileChooserParams) ?: false
    }

    open fun onConsoleMessage(consoleMessage: IConsoleMessage?): Boolean {
        return next?.onConsoleMessage(consoleMessage) ?: false
    }

    open fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
        return next?.onJsAlert(view, url, message, result) ?: false
    }

    open fun  onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: LocationConfig) : Boolean {
        // Like every other Boolean callback here, the end of the chain reports false, so a prompt
        // reaching the last item is left to the default handling.
        return next?.onJsPrompt(view, url, message, defaultValue, result) ?: false
    }

    /**
     * This replaces any earlier successor, so linking again detaches the previous rest of the
     * chain from this item.
     */
    fun setNextItem(next: FunctionItem) {
        this.next = next
    }
}

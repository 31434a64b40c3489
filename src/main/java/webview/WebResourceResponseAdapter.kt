/*
 * Adapts a platform WebResourceResponse to the WebResponse interface, with each getter and setter
 * forwarding straight to origin. With a null origin the setters become no-ops, the getters return
 * null, and getStatusCode returns -1. unwrap gives callers the underlying platform object when
 * they need it.
 */
package webview

import android.os.Build
import android.webkit.WebResourceResponse
import androidx.annotation.RequiresApi
import app.hybrid.WebResponse
import java.io.InputStream

class WebResourceResponseAdapter(val origin: WebResourceResponse?) : WebResponse {

    override fun setMimeType(mimeType: String?) {
        origin?.setMimeType(mimeType)
    }

    override fun getData(): InputStream? {
        return origin?.data
    }

    override fun getMimeType(): String? {
        return origin?.mimeType
    }

    override fun getEncoding(): String? {
        return origin?.encoding
    }

    override fun setEncoding(encoding: String?) {
        origin?.setEncoding(encoding)
    }

    override fun unwrap(): Any? {
        return origin
    }

    @RequiresApi(
        Build.VERSION_CODES.LOLLIPOP
    )
    override fun getStatusCode(): Int {
        // -1 marks that there is no wrapped response, which a real HTTP status never uses.
        return origin?.statusCode ?: -1
    }

    @RequiresApi(
        Build.VERSION_CODES.LOLLIPOP
    )
    /**
     * The reason phrase is non-null here, while the null check applies only to origin.
     */
    override fun setStatusAndReason(statusCode: Int, reasonPhrase: String) {
        origin?.setStatusCodeAndReasonPhrase(statusCode, reasonPhrase)
    }

    @RequiresApi(
        Build.VERSION_CODES.LOLLIPOP
    )
    override fun getReasonPhrase(): String? {
        return origin?.reasonPhrase
    }

    @RequiresApi(
        Build.VERSION_CODES.LOLLIPOP
    )
    override fun getResponseHeaders(): Map<String, String>? {
        return origin?.responseHeaders
    }

    override fun setData(data: InputStream?) {
        // Replaces the body stream on the wrapped response, which the WebView reads in place of
        // the earlier data.
        origin?.setData(data)
    }

    @RequiresApi(
        Build.VERSION_CODES.LOLLIPOP
    )
    override fun setResponseHeaders(headers: Map<String, String>?) {
        // The given map is forwarded as is, including null.
        origin?.setResponseHeaders(headers)
    }


}

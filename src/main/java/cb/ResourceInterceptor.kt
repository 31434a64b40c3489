/*
 * Declares a chain-style hook: an interceptor reads the Request and either returns a PushPacket
 * itself or passes the request on through Chain.proceed.
 */
package cb

import db.PushPacket
import db.Request
import ra.WebView
import app.hybrid.WebRequest
import app.hybrid.WebResponse
import java.io.IOException

interface ResourceInterceptor {
    @Throws(IOException::class)
    fun intercept(chain: Chain): PushPacket?

    interface Chain {
        fun request(): Request

        @Throws(Exception::class)
        fun proceed(request: Request): PushPacket?
    }

    /**
     * replace with [ResourceInterceptor.intercept]
     */
    @kotlin.Deprecated(
        "replace with intercept(chain: Chain): IWebResourceResponse",
        ReplaceWith("intercept(chain: Chain)")
    )
    /**
     * Legacy per-request hook. It returns null by default, so implementers need only override the
     * chain form.
     */
    fun intercept(view: WebView?, resourceRequest: WebRequest?): WebResponse? {
        return null
    }
 }

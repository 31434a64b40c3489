/*
 * Wraps another WebRequest and answers each property by reading the same property of the wrapped
 * request. No value is cached, so every read reflects the delegate's current state.
 */
package app.hybrid

import android.net.Uri
import request.RequestBody

/**
 * Holds no state besides the delegate, which it never exposes or replaces.
 */
class DelegatingRequest(private val delegate: WebRequest) : WebRequest {
    override val url: Uri?
        get() = delegate.url
    override val method: String?
        get() = delegate.method
    override val isRedirect: Boolean
        get() = delegate.isRedirect
    override val hasGesture: Boolean
        get() = delegate.hasGesture
    override val referrer: String?
        get() = delegate.referrer
    override val isForMainFrame: Boolean
        get() = delegate.isForMainFrame

    override val parameters: Map<String, String>?
        get() = delegate.parameters

    override val tag: Any?
        get() = delegate.tag

    override val headers: Map<String, String>?
        get() = delegate.headers
    override val body: RequestBody?
        get() = delegate.body
}

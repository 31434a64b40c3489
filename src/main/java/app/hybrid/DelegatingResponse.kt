/*
 * Wraps another WebResponse and forwards every read and write to it. The four mutable properties
 * set the delegate's values directly, and status changes go through the delegate's setStatus.
 * Because the wrapper keeps no state of its own, it and its delegate never disagree.
 */
package app.hybrid

import java.io.InputStream

class DelegatingResponse(private val delegate: WebResponse) : WebResponse {

    override var data: InputStream?
        get() = delegate.data
        set(value) {
            delegate.data = value
        }

    override var responseHeaders: Map<String, String>?
        get() = delegate.responseHeaders
        set(value) {
            delegate.responseHeaders = value
        }

    override var mimeType: String?
        get() = delegate.mimeType
        set(value) {
            delegate.mimeType = value
        }

    override var encoding: String?
        get() = delegate.encoding
        set(value) {
            delegate.encoding = value
        }

    /**
     * Read-only here; change it only through setStatus, which also takes the reason phrase.
     */
    override val statusCode: Int
        get() = delegate.statusCode

    override val reasonPhrase: String?
        get() = delegate.reasonPhrase

    override val tag: Any?
        get() = delegate.tag

    override fun setStatus(statusCode: Int, reasonPhrase: String) {
        delegate.setStatus(statusCode, reasonPhrase)
    }
}

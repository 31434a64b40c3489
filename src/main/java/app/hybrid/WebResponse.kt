/*
 * Body, headers, MIME type and encoding can be changed freely; status code and reason phrase are
 * read-only here and change only together, through setStatus.
 */
package app.hybrid

import java.io.InputStream

/** A resource answer to a web view: body, headers, type, status; status and reason are set together. */
interface WebResponse {
    var data: InputStream?
    var responseHeaders: Map<String, String>?
    var mimeType: String?
    var encoding: String?
    val statusCode: Int
    val reasonPhrase: String?
    val tag: Any?

    fun setStatus(statusCode: Int, reasonPhrase: String)
}

/*
 * A read-only view of a web view's request, tagged through Tagged; every member except the boolean
 * flags may be null.
 */
package app.hybrid

import android.net.Uri
import request.RequestBody

/** A resource request of a web view. */
interface WebRequest : Tagged {
    val url: Uri?
    val method: String?
    val isRedirect: Boolean
    val hasGesture: Boolean
    val referrer: String?
    val isForMainFrame: Boolean
    val parameters: Map<String, String>?
    val headers: Map<String, String>?
    val body: RequestBody?
}

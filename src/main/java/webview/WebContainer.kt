/*
 * Gives callers the Android WebSettings object to read or change.
 */
package webview

import android.webkit.WebSettings

/** A page's web view container, as far as its settings go. */
interface WebContainer {
    val webSettings: WebSettings
}

/*
 * Gives callers the Android View to add to a layout.
 */
package webview

import android.view.View

/** A web view that pages are shown in, as the view to put on screen. */
interface WebViewBase {
    val view: View
}

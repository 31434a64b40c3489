/*
 * Describes a file-chooser request: it builds an Intent and turns the returned result into Uris.
 */
package app.hybrid

import android.content.Intent
import android.net.Uri

interface FileChooserParams : Tagged {
    val mode: Int
    val title: CharSequence?
    val filenameHint: String?
    val acceptTypes: Array<String?>?
    val isCaptureEnabled: Boolean

    fun createIntent(): Intent?
    fun parseResult(resultCode: Int, data: Intent?): Array<Uri?>?
}

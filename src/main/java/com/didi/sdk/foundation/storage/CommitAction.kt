/*
 * Commits the editor synchronously on the calling thread. If a callback was given, it then posts
 * the commit's boolean result to the UI thread.
 */
package com.didi.sdk.foundation.storage

import android.content.SharedPreferences
import com.didi.sdk.business.api.StorageApi.Storage
import com.didi.sdk.tools.utils.ToolUtils

class CommitAction(private val editor: SharedPreferences.Editor, private val callback: Storage.Callback?) : () -> Unit {
    override fun invoke() {
        val ret = editor.commit()
        callback?.also {
            ToolUtils.runOnUiThread {
                it.onResult(ret)
            }
        }
    }
}

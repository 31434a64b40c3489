// Stand-in for the executor library's logger (not served): writes to android.util.Log.
package nt

import android.util.Log

object ExecLog {
    private const val TAG = "TheOneExecutors"

    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}

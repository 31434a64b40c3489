/*
 * A headless fragment that runs one microphone permission request. requestMicPermission creates
 * it, gives it the callback and the card function, and adds it without a view. onCreate gets the
 * card from that function and asks the system. onRequestPermissionsResult closes the card, reports
 * granted or denied, and removes the fragment.
 */
package com.didi.sdk.foundation.core.audiorecorder.mic_permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback

/**
 * A page-less fragment that asks the system for the microphone and tells the callback the answer.
 * While the system asks, the card from [dismiss] tells what the microphone is for; it is closed
 * with the answer.
 */
internal class MicPermissionCheckFragment : Fragment() {
    private var callback: MicPermissionCheckCallback? = null
    /**
     * Invoked once, in onCreate. The card it returns is kept and dismissed with the answer; it may
     * return null for no card.
     */
    private var dismiss: (() -> BizDialog?)? = null
    private var card: BizDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Invoked before the request, so the card is up while the system asks.
        card = dismiss?.invoke()
        requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_CODE)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Results for other request codes do not belong to this fragment and are ignored.
        if (requestCode != REQUEST_CODE) return
        card?.dismiss()
        // Only one permission is asked, so the first result decides. An empty result array, as
        // when the request is interrupted, counts as denied.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            callback?.onGranted()
        } else {
            callback?.onDenied()
        }
        // Removes itself once answered, so each request adds and removes one fragment. Allowing
        // state loss lets this run after the page has saved its state.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    companion object {
        private const val REQUEST_CODE = 1005
        /**
         * Tag prefix that gets the scene appended, so scene 3 gives MicPermissionCheckFragment3.
         */
        private const val TAG = "MicPermissionCheckFragment"

        /**
         * Checks the current grant only and asks nothing of the user.
         */
        fun hasMicPermission(context: Context): Boolean =
            ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

        fun requestMicPermission(
            scene: Int,
            activity: FragmentActivity,
            callback: MicPermissionCheckCallback,
            dismiss: () -> BizDialog?
        ) {
            val fragment = MicPermissionCheckFragment()
            fragment.callback = callback
            fragment.dismiss = dismiss
            // No container id: the fragment has no view and only takes part in the page's
            // lifecycle and permission results.
            activity.supportFragmentManager.beginTransaction().add(fragment, "$TAG$scene").commitAllowingStateLoss()
        }

        /** Asks once more, from the dialog of a denied microphone while serving. */
        fun requestMicPermissionAgain(
            scene: Int,
            activity: FragmentActivity,
            callback: MicPermissionCheckCallback,
            logger: AudioRecordBizHolder.Logger
        ) {
            logger.info("再次请求麦克风权限：scene = $scene")
            // The function returns null, so the repeat request shows no card.
            requestMicPermission(scene, activity, callback) { null }
        }
    }
}

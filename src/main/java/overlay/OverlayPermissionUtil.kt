/*
 * Two static helpers, callable from Java through @JvmStatic. One is a permission check that
 * forwards to Settings.canDrawOverlays; the other opens this app's own details page in the system
 * settings.
 */
package overlay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Draw-over-apps permission: the check, and the app's settings page as the way to grant it.
 */
object OverlayPermissionUtil {

    @JvmStatic
    fun canDrawOverlays(context: Context): Boolean = Settings.canDrawOverlays(context)

    /**
     * Opens the app's details page in the system settings; does nothing when no screen takes it.
     */
    @JvmStatic
    fun openSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
        // Starting an intent that no activity handles throws ActivityNotFoundException, so the
        // resolve check comes first.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }
}

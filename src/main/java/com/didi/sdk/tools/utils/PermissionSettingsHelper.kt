/*
 * Builds a "package:<this app>" details-settings intent, starts it, and calls back only when
 * starting it did not throw.
 */
package com.didi.sdk.tools.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens the system settings page of this app.
 */
object PermissionSettingsHelper {

    /** Opens the app details page; onOpened runs once it has opened. */
    @JvmStatic
    fun openAppSettings(context: Context, onOpened: () -> Unit) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", context.packageName, null))
        // Starting an activity from a context that is not an Activity needs a new task, or
        // startActivity throws.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // runCatching turns any throw, such as no activity handling the intent, into a skipped
        // callback.
        val opened = runCatching { context.startActivity(intent) }.isSuccess
        if (opened) {
            onOpened()
        }
    }
}

/*
 * Checks whether notifications are allowed, using NotificationManagerCompat on the application,
 * and opens the settings pages that change it. The Runnable overload passes the application
 * context, so its pages always open in a new task. It calls back only when both pages fail to
 * start.
 */
package com.didi.sdk.foundation.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import appcore.AppContextUtils;

/**
 * Whether the app may post notifications, and the way to the system page that switches it.
 */
public final class NotificationUtil {

    private NotificationUtil() {
    }

    public static boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(AppContextUtils.getApplication()).areNotificationsEnabled();
    }

    public static boolean isEnabled() {
        return areNotificationsEnabled();
    }

    /** Opens the app's notification settings; runs onFailure when no settings page could open. */
    public static void openSettings(Runnable onFailure) {
        if (!openSettings(AppContextUtils.getApplication()) && onFailure != null) {
            onFailure.run();
        }
    }

    /**
     * Tries the app's notification page first, then the app details page. A context that is not
     * an activity starts them in a new task.
     */
    static boolean openSettings(Context context) {
        String pkg = context.getPackageName();
        // The notification page is tried first with the package extra, and the app details page is
        // the fallback.
        Intent notification = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", pkg, null));
        for (Intent intent : new Intent[]{notification, details}) {
            if (!(context instanceof android.app.Activity)) {
                // A non-activity context can start an activity only in a new task; without the
                // flag the start throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
                return true;
            } catch (RuntimeException e) {
                // try the next page
            }
        }
        return false;
    }
}

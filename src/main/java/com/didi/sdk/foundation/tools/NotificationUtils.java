/*
 * Static front to NotificationUtil for a settings screen: reads whether notifications are enabled,
 * and opens the system notification page.
 */
package com.didi.sdk.foundation.tools;

import android.content.Context;

/**
 * Notification switch for the settings page: state, and opening the system page.
 */
public final class NotificationUtils {

    private NotificationUtils() {
    }

    public static boolean isNotificationEnabled() {
        return NotificationUtil.areNotificationsEnabled();
    }

    /** Opens the system page from the given context; runs onOpened once it has opened. */
    public static void requestSettings(Context context, Runnable onOpened) {
        // onOpened runs only when openSettings returns true; a null runnable is skipped.
        if (NotificationUtil.openSettings(context) && onOpened != null) {
            onOpened.run();
        }
    }
}

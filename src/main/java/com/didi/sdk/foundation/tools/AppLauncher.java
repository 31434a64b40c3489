package com.didi.sdk.foundation.tools;

import android.content.Context;
import android.content.Intent;

/**
 * Starts this app from its launcher entry (brings its task to the front when already running).
 */
public final class AppLauncher {

    private AppLauncher() {
    }

    public static void launch(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // A package with no launch intent makes this do nothing.
        if (intent == null) {
            return;
        }
        // NEW_TASK allows starting from a non-activity context, and RESET_TASK_IF_NEEDED brings an
        // existing task forward.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }
}

/*
 * Static checks made before touching UI: an Activity is invalid when it is null, finishing or
 * destroyed. A Context is unusable only when it is null or when the Activity found by unwrapping
 * it is invalid.
 */
package com.didi.sdk.tools.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Checks whether an activity (or the activity behind a context) can still show UI.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** True for null, finishing or destroyed activities. */
    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Gives the same result as isActivityInvalid.
     */
    public static boolean isInvalid(Activity activity) {
        return isActivityInvalid(activity);
    }

    /**
     * True for a null context, or one backed by an invalid activity. A context with no activity
     * behind it (the application) is usable.
     */
    public static boolean isUnusable(Context context) {
        if (context == null) {
            return true;
        }
        Context c = context;
        // Unwraps down to the first Activity, so a ContextThemeWrapper around a destroyed activity
        // is unusable; a chain that ends in a non-wrapper or null base counts as usable.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return isActivityInvalid((Activity) c);
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return false;
    }
}

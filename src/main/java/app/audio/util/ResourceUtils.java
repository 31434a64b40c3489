/*
 * Static helpers for converting dp to pixels, looking up colors, wrapping text in curly quotes,
 * and checking the current user's business type against a fixed value.
 */
package app.audio.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import user.UserInfoManager;

public class ResourceUtils {
    public static float density;

    public static int dipToPxSystem(float dipValue) {
        // Uses the system display metrics rather than a context's, and the int cast truncates
        // instead of rounding.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, Resources.getSystem().getDisplayMetrics());
    }

    public static int dipToPx(Context context, float dipValue) {
        // Density is cached from the first context seen and reused afterwards. Adding 0.5 before
        // the cast rounds the result; for example, 10dp at density 2.75 gives 27.5 + 0.5 and so
        // 28.
        if (density == 0) {
            density = context.getResources().getDisplayMetrics().density;
        }
        return (int) (dipValue * density + 0.5f);
    }

    public static boolean isTargetBizType() {
        return UserInfoManager.getInstance().getUserInfo().getBizType() == 30023;
    }

    public static int getColor(Context context, int resId) {
        return context.getColor(resId);
    }

    public static String quote(String text) {
        return "\u201C" + text + "\u201D";
    }
}

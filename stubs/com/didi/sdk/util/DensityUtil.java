// Stand-in for the shared util SDK (not served): dp/pixel conversion and screen size.
package com.didi.sdk.util;

import android.content.Context;

public final class DensityUtil {
    private DensityUtil() {
    }

    /** Rounds to the nearest pixel. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

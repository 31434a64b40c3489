package com.sdk.address.util;

import android.content.Context;

/**
 * Size helpers of the address views.
 */
public class LocationLogger {

    /** Density-independent pixels to pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

// Stand-in for the driving recorder SDK's app helper (not served).
package com.didi.dr.util;

import android.content.Context;

public final class AppUtils {
    private AppUtils() {
    }

    public static Context getAppContext(Context context) {
        return context == null ? null : context.getApplicationContext();
    }
}

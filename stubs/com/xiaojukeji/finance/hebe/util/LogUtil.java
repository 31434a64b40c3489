// Stand-in for the Hebe monthly-pay SDK (not served): formats to android.util.Log.
package com.xiaojukeji.finance.hebe.util;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void log(String format, Object... args) {
        Log.d("Hebe", String.format(format, args));
    }
}

// Stand-in for the key-report SDK's log (not served): writes to android.util.Log.
package com.didi.sdk.keyreport.tools;

import android.util.Log;

public final class ReportLog {
    private ReportLog() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}

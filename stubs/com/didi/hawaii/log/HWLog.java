// Stand-in for the map SDK's log (not served): writes to android.util.Log.
package com.didi.hawaii.log;

import android.util.Log;

public final class HWLog {

    private HWLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    /** Logs at the given android.util.Log priority. */
    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    public static void sevenbjlrh(String tag, String msg) {
        Log.i(tag, msg);
    }
}

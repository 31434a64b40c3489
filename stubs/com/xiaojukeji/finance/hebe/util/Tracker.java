// Stand-in for the Hebe monthly-pay SDK (not served): each event with its attributes goes to the log.
package com.xiaojukeji.finance.hebe.util;

import android.util.Log;

import java.util.Map;

public final class Tracker {
    private Tracker() {
    }

    public static void track(String name, Map<String, Object> params) {
        Log.i("HebeTracker", name + " " + params);
    }
}

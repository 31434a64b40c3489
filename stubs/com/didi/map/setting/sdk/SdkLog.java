// Stand-in for the map settings SDK's log (map host, not rebuilt): writes to android.util.Log.
package com.didi.map.setting.sdk;

import android.util.Log;

public final class SdkLog {
    private SdkLog() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}

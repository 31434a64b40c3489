// Stand-in for the wireless security SDK's manager (not served): its environment collector is not rebuilt, so a report command from the server is written to the log.
package com.didi.security.wireless;

import android.util.Log;

public final class SecurityManager {
    public static final String TAG = "SecurityManager";

    private SecurityManager() {
    }

    /** The server asks for a report; the command text comes from the security push. */
    public static void reportByCmd(String cmd) {
        Log.i(TAG, "report by cmd " + cmd);
    }
}

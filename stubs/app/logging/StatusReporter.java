// Stand-in for the logging library's status report (not served): writes to android.util.Log.
package app.logging;

import android.util.Log;

public final class StatusReporter {
    private static final String TAG = "LogStatus";

    private StatusReporter() {
    }

    public static void reportStatus(int code, String cmd) {
        Log.w(TAG, "write status " + code + " cmd " + cmd);
    }

    public static void updateSwitch(int mmapOn) {
        Log.i(TAG, "mmap switch " + mmapOn);
    }
}

// Stand-in for the task library's logger (not served): writes to the Android log.
package nt;

import android.util.Log;

public final class TaskLogger {
    private static final String TAG = "Task";

    private TaskLogger() {
    }

    public static void log(String msg) {
        Log.w(TAG, msg);
    }
}

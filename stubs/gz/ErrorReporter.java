// Stand-in for the SDK's error reporter (not served; the crash server is not rebuilt): writes the error with its trace to the system log.
package gz;

import android.util.Log;

public class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    public static void report(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}

/*
 * Static-only utility, never instantiated; every report is one error-level line under the
 * ErrorReporter tag.
 */
package report;

import android.util.Log;

/** Reports errors that the code catches and goes on from: to the log, with the stack. */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void report(Throwable error) {
        Log.e(TAG, "caught error", error);
    }
}

/*
 * Shows error toasts in debuggable builds only: init records whether the app is debuggable, and
 * showErrorToast reads that flag along with the tracker's context.
 */
package app.util2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.widget.Toast;

import com.didichuxing.tracklib.SecurityTracker;

public class ErrorReporter {

    /**
     * Stays false until init succeeds, so without init no toast ever appears.
     */
    public static boolean debugEnabled;

    public static void init(Context context) {
        try {
            debugEnabled = context.getApplicationInfo() != null
                    && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable t) {
        }
    }

    public static void reportError(boolean condition, String errorMsg) {
    }

    public static void showErrorToast(boolean condition, String errorMsg) {
        // The toast appears only when condition is false, so callers pass the state they expect to
        // hold.
        if (debugEnabled && !condition
                && SecurityTracker.getInstance() instanceof SecurityTracker
                && ((SecurityTracker) SecurityTracker.getInstance()).getContext() != null) {
            Toast.makeText(((SecurityTracker) SecurityTracker.getInstance()).getContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

}

/*
 * Holds one process-wide Context that callers set through init and read through getAppContext.
 */
package app.assistant;

import android.annotation.SuppressLint;
import android.content.Context;

public class AppContext {
    @SuppressLint("StaticFieldLeak")
    public static volatile Context appContext;

    /**
     * Returns null until init has been called with a non-null context.
     */
    public static Context getAppContext() {
        return appContext;
    }

    public static void init(Context context) {
        // A null argument keeps any earlier value; only the application context is stored, not the
        // context passed in.
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }
}

/*
 * Keeps one process-wide Context in a static field, null until setAppContext runs.
 */
package tj0;

import android.content.Context;

public final class AppContext {

    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context applicationContext) {
        // Stores the argument's application context, not the argument itself; a null argument
        // throws.
        appContext = applicationContext.getApplicationContext();
    }
}

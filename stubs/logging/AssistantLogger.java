// Stand-in for the AssistantLogger of the logging library (not served): writes to android.util.Log.
package logging;

import android.util.Log;

public final class AssistantLogger {
    private static final AssistantLogger INSTANCE = new AssistantLogger();

    public static AssistantLogger getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}

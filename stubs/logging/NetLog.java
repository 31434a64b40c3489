// Stand-in for the network log (not served): writes to android.util.Log.
package logging;

import android.util.Log;

public final class NetLog {
    private NetLog() {
    }

    public static void log(String tag, String content) {
        Log.i(tag, content);
    }

    public static void error(String tag, String content, Throwable t) {
        Log.e(tag, content, t);
    }
}

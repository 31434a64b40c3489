// Stand-in for the storage library's logger (not served): to the system log, or to the app's log files.
package hp;

import com.didi.sdk.foundation.logger.LoggerProxy;

public final class Log {
    public static final Log instance = new Log();

    private Log() {
    }

    /** With systemLog the line goes to the system log only, else to the app's logger. */
    public void info(String tag, String msg, boolean systemLog) {
        if (systemLog) {
            android.util.Log.i(tag, msg);
        } else {
            LoggerProxy.getInstance().i(tag, msg);
        }
    }

    public void error(String tag, String msg, Throwable e, boolean systemLog) {
        if (systemLog) {
            android.util.Log.e(tag, msg, e);
        } else {
            LoggerProxy.getInstance().e(tag, msg, e);
        }
    }
}

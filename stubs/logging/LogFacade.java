// Stand-in for the logging facade (not served) some map code calls: tagged loggers on android.util.Log.
package logging;

import com.didi.sdk.logging.LoggerFactory;

public final class LogFacade {
    private LogFacade() {
    }

    public static Logger withTag(String tag) {
        return LoggerFactory.getLogger(tag);
    }
}

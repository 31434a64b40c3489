/*
 * Sends debug and error lines to the logger from LogFacade, fetched anew on every call; no
 * instances can be made.
 */
package app.util2;

import com.didi.sdk.business.api.LogFacade;

/**
 * The log of this package's utilities, under the caller's tag.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        LogFacade.getLogger().d(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        LogFacade.getLogger().e(tag, msg, t);
    }
}

// Stand-in for the storage library's log helper (not served).
package hp;

public final class LogHelper {
    private LogHelper() {
    }

    public static void logError(String tag, String msg, Throwable e, boolean systemLog) {
        Log.instance.error(tag, msg, e, systemLog);
    }
}

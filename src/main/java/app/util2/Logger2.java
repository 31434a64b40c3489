/*
 * Both log methods write at debug level through LogUtils; the one-argument form always uses the
 * SecurityTracker tag.
 */
package app.util2;

/**
 * The security tracker's log: messages go to this package's log under the tracker's tag, or the
 * caller's.
 */
public final class Logger2 {
    public static final String TAG = "SecurityTracker";

    private Logger2() {
    }

    public static void log(String msg) {
        LogUtils.d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        LogUtils.d(tag, msg);
    }
}

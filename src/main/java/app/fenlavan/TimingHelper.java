/*
 * Null-safe wrappers that open a timing node for an interceptor on a record's tracker and close
 * its current node.
 */
package app.fenlavan;

import okhttp3.Interceptor;

public class TimingHelper {
    public static void start(Interceptor interceptor, CallRecord record) {
        if (record != null) {
            record.timing.startNode(interceptor);
        }
    }

    public static void finish(Interceptor interceptor, CallRecord record) {
        if (record != null) {
            record.timing.finishCurrent();
        }
    }
}

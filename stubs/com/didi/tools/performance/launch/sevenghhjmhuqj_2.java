// Stand-in for the performance tools' launch monitor entry (not served): marks the start of the app launch.
package com.didi.tools.performance.launch;

/** Launch start. */
public final class sevenghhjmhuqj_2 {
    private sevenghhjmhuqj_2() {
    }

    /** The launch starts now. */
    public static void sevengrvhr() {
        sevenvcclib_2.startedAt = android.os.SystemClock.elapsedRealtime();
    }
}

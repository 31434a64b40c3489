// Stand-in for the Rabbit network SDK's statistics helpers (not served): how a time offset is written in a trace report.
package com.didiglobal.rabbit.stat;

public final class StatUtil {
    private StatUtil() {
    }

    /** The offset in ms; a negative one (a stage with no time) is written as -1. */
    public static long toReportValue(long diff) {
        return diff < 0 ? -1L : diff;
    }
}

/*
 * Tracks how far the location service's clock runs ahead of the device clock, using the timestamps
 * in network answers.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.LocData;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;

/** Keeps the offset between the location service's clock and the local clock. */
public final class LocNTPHelper {
    /** Service time minus local time, from the last network answer. */
    public static volatile long timeOffsetMillis;

    private LocNTPHelper() {
    }

    public static void recordTimeOffset(LocData locData) {
        if (locData == null || locData.timestamp <= 0) {
            return;
        }
        // Service time is local time plus this value: service 1,000,500 and local 1,000,000 store
        // 500. Bad input keeps the last value, and the value is 0 before any answer.
        timeOffsetMillis = locData.timestamp - System.currentTimeMillis();
        LogHelper.logDetail("ntp offset: " + timeOffsetMillis);
    }
}

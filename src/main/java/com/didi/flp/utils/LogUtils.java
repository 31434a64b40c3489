/*
 * Static wrapper that sends each line to LogHelper.logger, so filter code needs no logger of its
 * own.
 */
package com.didi.flp.utils;

import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper;

/**
 * Log of the fused-location filters; lines go to the location log.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void log(String msg) {
        LogHelper.logger.log(msg);
    }
}

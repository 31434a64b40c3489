/*
 * Gives the device zone's current UTC offset in whole minutes as text.
 */
package com.didi.sdk.tools.utils;

import java.util.TimeZone;

/**
 * Time zone of the device.
 */
public final class TimeZoneUtils {

    private TimeZoneUtils() {
    }

    /** The device zone's offset from UTC now, in minutes, as text (e.g. "480" for UTC+8). */
    public static String currentTimeText() {
        // The offset at this instant includes daylight time; UTC+5:30 gives "330" and UTC-5 gives
        // "-300".
        return String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000);
    }
}

// Stand-in for the logging library's calendar (not served): log files roll daily.
package com.didi.sdk.logging.util;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class RollingCalendar {
    /** Whole days between the local dates of two instants. */
    public long countBetween(long start, long end) {
        return TimeUnit.MILLISECONDS.toDays(startOfDay(end) - startOfDay(start) + TimeUnit.HOURS.toMillis(12));
    }

    /** The date moved by the given number of days. */
    public Date offsetDate(Date date, int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return calendar.getTime();
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}

/*
 * Time helpers built on Calendar and SimpleDateFormat: current and server-adjusted time, calendar
 * comparisons and Chinese-style date labels from string resources. The 1E11 threshold separates
 * seconds from milliseconds, so getCurrentTimeMillis and getCurrentTimeSeconds rescale the clock
 * reading to the unit they return. The label and same-day methods pin their calendars to
 * GMT+08:00. By contrast, formatTime, daysBetween, compareHourOrder, isDayPassed and the day and
 * hour part getters use the device's default zone. Server time adds the offset from the
 * ServiceProvider time service, treated as seconds.
 */
package com.peltelin.driver.util;

import android.content.Context;

import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.business.api.ServiceProvider;
import com.peltelin.driver.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public abstract class TimeUtils2 {

    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_FORMAT_CN_YMD = "yyyy年MM月dd日";
    public static final String DATE_FORMAT_MD_HM = "MM-dd HH:mm";
    public static final String DATE_FORMAT_SLASH_MD_HM = "MM/dd HH:mm";
    public static final String DATE_FORMAT_CN_MD_HM = "MM月dd日 HH:mm";
    public static final String DATE_FORMAT_CN_MD = "MM月dd日";
    public static final String TIME_FORMAT_HM = "HH:mm";
    public static final String DATE_FORMAT_MD_HMS = "MM-dd HH:mm:ss";
    /**
     * Boundary between the two units: a timestamp above it is read as milliseconds, one below it
     * as seconds.
     */
    public static final double MILLIS_THRESHOLD = 1E11d;
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_TIME_MILLIS_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
    public static final String DURATION_FORMAT_MS_CN = "mm分ss秒";

    /**
     * A reading above the threshold is taken as milliseconds and divided down, truncating:
     * 123,456,789,999 becomes 123,456,789.
     */
    public static long getCurrentTimeSeconds() {
        long time = System.currentTimeMillis();
        if (time > MILLIS_THRESHOLD) {
            time /= 1000;
        }
        return time;
    }

    /**
     * Returns [month-day label, HH:mm] in GMT+08:00; Calendar.MONTH is zero-based, hence the +1
     * before it is passed to the format resource.
     */
    public static String[] splitDateTime(final Context context, long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        calendar.setTimeInMillis(millis);
        String dateText = context.getString(
                R.string.hh_main_driver_sdk_date_format,
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
        String hourMinute = formatHourMinute(
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE));
        return new String[] {dateText, hourMinute};
    }

    /**
     * Compares year and day of year, so two instants count as one day only when they share a
     * calendar date in GMT+08:00.
     */
    public static boolean isSameDay(long timeA, long timeB) {
        Calendar calendarA = Calendar.getInstance();
        calendarA.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        calendarA.setTimeInMillis(timeA);

        Calendar calendarB = Calendar.getInstance();
        calendarB.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        calendarB.setTimeInMillis(timeB);

        return calendarA.get(Calendar.YEAR) == calendarB.get(Calendar.YEAR)
                && calendarA.get(Calendar.DAY_OF_YEAR) == calendarB.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Counts calendar-day boundaries in the default zone, not 24-hour spans, and a start after the
     * end returns 0. Across a year end the start year's length is added: day 364 of a 365-day year
     * to day 2 gives 2 + 365 - 364 = 3.
     */
    public static int daysBetween(long startMillisExclusive, long endMillis) {
        if (startMillisExclusive > endMillis) {
            return 0;
        }
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(startMillisExclusive);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(endMillis);

        int startYear = startCalendar.get(Calendar.YEAR);
        int endYear = endCalendar.get(Calendar.YEAR);

        int startDayOfYear = startCalendar.get(Calendar.DAY_OF_YEAR);
        int endDayOfYear = endCalendar.get(Calendar.DAY_OF_YEAR);

        if (startYear < endYear) {
            int maxDayOfYear = startCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);
            return endDayOfYear + maxDayOfYear - startDayOfYear;
        }
        return endDayOfYear - startDayOfYear;
    }

    /**
     * A null, blank or "null" pattern gives an empty string. A new SimpleDateFormat with the
     * default locale and zone is built per call, and an invalid pattern throws
     * IllegalArgumentException.
     */
    public static String formatTime(long millis, String format) {
        if (HtmlTextUtils.isEmptyText(format)) {
            return "";
        }
        Date date = new Date(millis);
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * The offset is scaled by 1000 here and added raw in getServerTimeSeconds, so it is treated as
     * seconds: an offset of -3 subtracts 3,000 ms.
     */
    public static long getServerTimeMillis() {
        return getCurrentTimeMillis()
                + ServiceProvider.getInstance().getTimeService().getServerTimeOffset() * 1000L;
    }

    /**
     * The raw offset excludes daylight saving; UTC+8 gives "480" and UTC-5 gives "-300".
     */
    public static String getTimeZoneOffsetMinutes() {
        long offsetMillis = TimeZone.getDefault().getRawOffset();
        long offsetMinutes = offsetMillis / 60000L;
        return String.valueOf(offsetMinutes);
    }

    /**
     * Within the same GMT+08:00 year, the same day gives HH:mm, the next day prefixes the tomorrow
     * resource, and any other day, earlier or later, gives MM月dd日. A different year gives the full
     * date, so a time on the first day of a year, seen on the last day of the previous one, takes
     * the full-date branch. The text itself is formatted in the default zone.
     */
    public static String formatSmartDate(final Context context, long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        calendar.setTimeInMillis(millis);

        Calendar today = Calendar.getInstance();
        today.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        today.setTimeInMillis(getCurrentTimeMillis());

        boolean sameYear = calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR);
        if (sameYear) {
            int dayDiff = calendar.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
            switch (dayDiff) {
                case 0:
                    return formatTime(millis, TIME_FORMAT_HM);
                case 1:
                    return context.getString(R.string.hh_main_driver_sdk_tomorrow)
                            + formatTime(millis, TIME_FORMAT_HM);
                default:
                    return formatTime(millis, DATE_FORMAT_CN_MD);
            }
        }
        return formatTime(millis, DATE_FORMAT_CN_YMD);
    }

    /**
     * Returns [day of month, hour of day] in the default zone.
     */
    public static int[] getDayAndHour(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        int[] result = new int[2];
        result[0] = calendar.get(Calendar.DAY_OF_MONTH);
        result[1] = calendar.get(Calendar.HOUR_OF_DAY);
        return result;
    }

    /**
     * Adds the offset, in seconds, to the clock reading already scaled to seconds.
     */
    public static long getServerTimeSeconds() {
        return getCurrentTimeSeconds() + ServiceProvider.getInstance().getTimeService().getServerTimeOffset();
    }

    /**
     * Orders two instants by year, then day of year, then hour, ignoring minutes and below, so
     * 10:05 and 10:55 on the same day compare as 0. Returns only -1, 0 or 1, computed in the
     * default zone.
     */
    public static int compareHourOrder(long millisA, long millisB) {
        Calendar calendarA = Calendar.getInstance();
        calendarA.setTimeInMillis(millisA);
        Calendar calendarB = Calendar.getInstance();
        calendarB.setTimeInMillis(millisB);

        if (calendarA.get(Calendar.YEAR) == calendarB.get(Calendar.YEAR)) {
            if (calendarA.get(Calendar.DAY_OF_YEAR) == calendarB.get(Calendar.DAY_OF_YEAR)) {
                if (calendarA.get(Calendar.HOUR_OF_DAY) == calendarB.get(Calendar.HOUR_OF_DAY)) {
                    return 0;
                } else if (calendarA.get(Calendar.HOUR_OF_DAY) > calendarB.get(Calendar.HOUR_OF_DAY)) {
                    return 1;
                } else if (calendarA.get(Calendar.HOUR_OF_DAY) < calendarB.get(Calendar.HOUR_OF_DAY)) {
                    return -1;
                }
            } else if (calendarA.get(Calendar.DAY_OF_YEAR) > calendarB.get(Calendar.DAY_OF_YEAR)) {
                return 1;
            } else if (calendarA.get(Calendar.DAY_OF_YEAR) < calendarB.get(Calendar.DAY_OF_YEAR)) {
                return -1;
            }
        } else if (calendarA.get(Calendar.YEAR) > calendarB.get(Calendar.YEAR)) {
            return 1;
        } else if (calendarA.get(Calendar.YEAR) < calendarB.get(Calendar.YEAR)) {
            return -1;
        }
        return 0;
    }

    /**
     * Returns [day of month, hour, minute] in the default zone.
     */
    public static int[] getDayHourMinuteParts(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        int[] result = new int[3];
        result[0] = calendar.get(Calendar.DAY_OF_MONTH);
        result[1] = calendar.get(Calendar.HOUR_OF_DAY);
        result[2] = calendar.get(Calendar.MINUTE);
        return result;
    }

    /**
     * Floors to a whole hour counted from the epoch in UTC, so 7,250,000 becomes 7,200,000; in
     * zones offset by a fraction of an hour the result is not on a local hour.
     */
    public static long truncateToHour(final long millis) {
        return millis / 3600000L * 3600000L;
    }

    /**
     * Starts from the month-day resource label and, in the same GMT+08:00 year, replaces it with
     * yesterday, today, tomorrow or the day after for day differences -1 to 2. The HH:mm time is
     * appended directly, with no separator added here.
     */
    public static String formatRelativeDateTime(final Context context, long millis) {
        String dateText;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        calendar.setTimeInMillis(millis);

        Calendar today = Calendar.getInstance();
        today.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        today.setTimeInMillis(getCurrentTimeMillis());

        dateText = context.getString(
                R.string.hh_main_driver_sdk_date_format,
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));

        if (calendar.get(Calendar.YEAR) - today.get(Calendar.YEAR) == 0) {
            switch (calendar.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR)) {
                case -1:
                    dateText = context.getString(R.string.hh_main_driver_sdk_yesterday);
                    break;
                case 0:
                    dateText = context.getString(R.string.hh_main_driver_sdk_today);
                    break;
                case 1:
                    dateText = context.getString(R.string.hh_main_driver_sdk_tomorrow);
                    break;
                case 2:
                    dateText = context.getString(R.string.hh_main_driver_sdk_the_day_after_tomorrow);
                    break;
            }
        }

        return dateText + formatHourMinute(
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE));
    }

    /**
     * Zero-pads both fields to two digits, so 9 and 5 give "09:05"; the grouping flag has no
     * effect below 1000.
     */
    public static String formatHourMinute(int hour, int minute) {
        return String.format("%1$,02d:%2$,02d", hour, minute);
    }

    /**
     * Moves the start forward by daysFromStart calendar days, then returns true only if the end's
     * date is strictly earlier than that shifted date. It compares year, month and day and ignores
     * the time of day. A start on day 10 with 3 gives day 13: an end on day 12 returns true, and
     * an end on day 13 returns false.
     */
    public static boolean isDayPassed(long startMillis, long endMillis, int daysFromStart) {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(startMillis);
        startCalendar.add(Calendar.DATE, daysFromStart);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(endMillis);

        // Logs the two day-of-month values compared below.
        LogFacade.l().i("timeTestTest",
                startCalendar.get(Calendar.DAY_OF_MONTH) + "," + endCalendar.get(Calendar.DAY_OF_MONTH));

        if (endCalendar.get(Calendar.YEAR) != startCalendar.get(Calendar.YEAR)) {
            return endCalendar.get(Calendar.YEAR) < startCalendar.get(Calendar.YEAR);
        }
        if (endCalendar.get(Calendar.MONTH) != startCalendar.get(Calendar.MONTH)) {
            return endCalendar.get(Calendar.MONTH) < startCalendar.get(Calendar.MONTH);
        }
        return endCalendar.get(Calendar.DAY_OF_MONTH) < startCalendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * A reading below the threshold is taken as seconds and multiplied by 1000; FileUtils compares
     * the result with File.lastModified, which is in milliseconds.
     */
    public static long getCurrentTimeMillis() {
        long time = System.currentTimeMillis();
        if (time < MILLIS_THRESHOLD) {
            time *= 1000L;
        }
        return time;
    }

    /**
     * Formats the current time from getCurrentTimeMillis with the given pattern, under the same
     * empty-pattern rule as formatTime.
     */
    public static String formatNow(String format) {
        return formatTime(getCurrentTimeMillis(), format);
    }
}

/*
 * Date and time helpers built on Calendar and SimpleDateFormat. They split a timestamp into day,
 * hour and minute, format timestamps and durations, compare calendar days in a fixed UTC+8 zone,
 * and read the current time as milliseconds or seconds. The methods share no state beyond these
 * constants, and formatCurrentTime passes currentTimeMillis into formatTime.
 */
package com.didi.sdk.tools.utils

import device.DeviceInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.JvmStatic

class DateUtil {

    companion object {

        //毫秒转秒的分隔数
        private const val MILLIS_THRESHOLD = 1.0E11
        private const val MILLIS_PER_SECOND = 1000

        //基础的时间格式
        const val yearMonthDayTimeMillis = "yyyy-MM-dd HH:mm:ss.SSS"
        const val yearMonthDayTime = "yyyy-MM-dd HH:mm:ss"
        const val yearMonthDay = "yyyy-MM-dd"
        const val hourMinute = "HH:mm"
        const val monthDayHourMinute = "MM-dd HH:mm"
        const val monthDaySlashHourMinute = "MM/dd HH:mm"
        const val monthDayHourMinuteSecond = "MM-dd HH:mm:ss"

        //格式化成中国人习惯的格式
        const val yearMonthDayCn = "yyyy年MM月dd日"
        const val monthDayCn = "MM月dd日"
        const val monthDayCnHourMinute = "MM月dd日 HH:mm"
        const val minuteSecondCn = "mm分ss秒"

        /**
         * 获取日期的天、小时和分
         * @param time 毫秒
         * @return 数组索引0: int 天；1: int 小时；2: int 分
         */
        @JvmStatic
        fun splitDateTime(time: Long): IntArray? {
            // Fills index 0 with the day of the month (1–31), not a count of elapsed days, all in
            // the device's default time zone.
            val result = IntArray(3)
            val c = Calendar.getInstance()
            c.timeInMillis = time
            result[0] = c[Calendar.DAY_OF_MONTH].toInt()
            result[1] = c[Calendar.HOUR_OF_DAY].toInt()
            result[2] = c[Calendar.MINUTE].toInt()
            return result
        }

        /**
         * @param ms 毫秒
         */
        @JvmStatic
        fun formatTime(ms: Long, format: String?): String? {
            // A null or empty pattern gives "" without formatting. Otherwise the default locale
            // and time zone apply, and a malformed pattern makes SimpleDateFormat throw
            // IllegalArgumentException.
            return if (TextUtil.isEmpty(format)) "" else SimpleDateFormat(format).format(Date(ms))
        }

        //当前时间戳，若为秒级则转为毫秒
        @JvmStatic
        fun currentTimeMillis(): Long {
            val time = System.currentTimeMillis()
            return if (time < MILLIS_THRESHOLD) time * MILLIS_PER_SECOND else time
        }

        @JvmStatic
        fun currentTimeText(): String? {
            return DeviceInfo.currentTime().toString()
        }


        @JvmStatic
        fun formatDuration(ms: Long): String {
            // Hours are dropped, so 125,000 ms gives 125 s and "02:05", and 3,725,000 ms also
            // gives "02:05".
            val time = ms / MILLIS_PER_SECOND
            val second = time % 60
            val minutes = time / 60 % 60
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, second)
        }

        //当前时间戳，若为毫秒级则转为秒
        @JvmStatic
        fun currentTimeSeconds(): Long {
            val time = System.currentTimeMillis()
            return if (time > MILLIS_THRESHOLD) time / MILLIS_PER_SECOND else time
        }

        @JvmStatic
        fun isSameDay(millisec1: Long, millisec2: Long): Boolean {
            val c2 = Calendar.getInstance()
            // Both calendars use GMT+08:00 whatever the device zone is, so each day starts at
            // 16:00 UTC. Days match only when both YEAR and DAY_OF_YEAR are equal.
            c2.setTimeZone(TimeZone.getTimeZone("GMT+08:00"))
            c2.setTimeInMillis(millisec1)
            val c = Calendar.getInstance()
            c.setTimeZone(TimeZone.getTimeZone("GMT+08:00"))
            c.setTimeInMillis(millisec2)
            val sameDay = (c2[Calendar.YEAR] == c[Calendar.YEAR]
                    && c2[Calendar.DAY_OF_YEAR] == c[Calendar.DAY_OF_YEAR])
            return sameDay
        }

        @JvmStatic
        fun formatCurrentTime(format: String?): String? {
            // Formats the current time with the same empty-pattern rule as formatTime.
            return formatTime(currentTimeMillis(), format)
        }
    }
}

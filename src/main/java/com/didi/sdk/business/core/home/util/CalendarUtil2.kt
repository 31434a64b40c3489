/*
 * Writes an event with one alert reminder into the device's system calendar, under a calendar row
 * this object creates itself. addCalendarEvent is the entry point: it checks the input and loads
 * the shared preferences. createCalendarEvent then takes the calendar id from preferences or
 * inserts a new calendar, and inserts the event followed by its reminder. The calendar id is
 * cached through the lateinit sPrefs, so initPreferences must run before any method that reads or
 * saves it. Each outcome is reported through TrackApi under one event name with a numeric result
 * code, rather than returned or thrown.
 */
package com.didi.sdk.business.core.home.util

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import com.didi.sdk.business.api.LogFacade
import com.didi.sdk.business.api.TrackApi
import org.json.JSONObject
import java.util.Calendar
import java.util.TimeZone

/**
 * 向系统日历写入活动日程及提醒
 */
object CalendarUtil2 {

    /**
     * Preference file and key that hold the cached calendar id; -1 means none has been saved yet.
     */
    private const val PREFERENCE_NAME = "hh_calendar_v2"
    private const val DIDI_CALENDAR_ACCOUNT_ID = "hh_calendar_account_id_v2"
    /**
     * Account type that findTaskListAccountId matches on and that createCalendar passes in its
     * insert URI.
     */
    private const val CALENDARS_ACCOUNT_TYPE = "hh_task_list_v2"
    private const val CALENDARS_NAME = "hh_task_v2"

    private const val CALENDAR_DISPLAY_NAME = "运营活动2"
    private const val CALENDARS_ACCOUNT_NAME = "运营活动2"//Calendar账户名称

    private val calendarUri = CalendarContract.Calendars.CONTENT_URI //日历URI
    private val eventUri = CalendarContract.Events.CONTENT_URI //日程事件URI
    private val reminderUri = CalendarContract.Reminders.CONTENT_URI //日程提醒URI
    /**
     * Set only by initPreferences; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var sPrefs: SharedPreferences


    /**
     * Returns the cached calendar id, or -1 when none has been saved.
     */
    private fun getCalendarAccountId(): Long {
        return sPrefs.getLong(DIDI_CALENDAR_ACCOUNT_ID, -1)
    }


    /**
     * 查找我们创建的账户
     *
     * @return accountId
     */
    @SuppressLint("Range")
    private fun findTaskListAccountId(context: Context): Long {
        // Queries every calendar row with no selection; a null cursor yields -1.
        val cursor: Cursor = context.contentResolver.query(
            calendarUri, null, null,
            null, null
        ) ?: return -1
        // use closes the cursor on every exit, including the early return from inside the loop.
        cursor.use {
            val size = cursor.count
            if (size > 0) {
                for (i in 0 until size) {
                    if (i == 0) {
                        cursor.moveToFirst()
                    } else {
                        cursor.moveToNext()
                    }
                    // get the field values
                    val accountType =
                        cursor.getString(cursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_TYPE))
                    // The first row whose account type matches is taken; its _ID is cached and
                    // returned.
                    if (accountType == CALENDARS_ACCOUNT_TYPE) {
                        val accountId =
                            cursor.getLong(cursor.getColumnIndex(CalendarContract.Calendars._ID))
                        saveAccountId(accountId)
                        return accountId
                    }
                }
            }
        }

        return -1
    }

    /**
     * Inserts a local, visible, owner-access calendar and caches its id; returns -1 when the
     * provider returns no URI.
     */
    private fun createCalendar(context: Context): Long {

        val timeZone: TimeZone = TimeZone.getDefault()

        val value = ContentValues().apply {
            put(CalendarContract.Calendars.NAME, CALENDARS_NAME)
            put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_DISPLAY_NAME)
            put(CalendarContract.Calendars.VISIBLE, 1)
            put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLACK)
            put(
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                CalendarContract.Calendars.CAL_ACCESS_OWNER
            )
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
            put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.id)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME)
            put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)
            put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
        }
        // Only a sync adapter may insert into Calendars, so the URI carries CALLER_IS_SYNCADAPTER
        // together with the account name and type.
        val calendarUri = this.calendarUri.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
            .build()
        val result: Uri = context.contentResolver.insert(calendarUri, value) ?: return -1
        // parseId reads the trailing path segment of the returned URI as the new row id.
        val id: Long = ContentUris.parseId(result)
        saveAccountId(id)
        return id
    }

    /**
     * Public entry point taking times in epoch milliseconds; exceptions are caught and tracked as
     * result 99 with their message.
     */
    fun addCalendarEvent(
        context: Context?,
        title: String,
        description: String,
        startTime: Long,
        endTime: Long,
        previousMinutes: Int
    ) {
        try {
            if (context == null) {
                TrackApi.getInstance().track("hh_add_calendar_event_result_v2_bt", mapOf("result" to 3))
                return
            }
            // Result 3 covers a null context and bad input: a title rejected by isEmptyValue
            // (including "null" or "[]"), a non-positive time, or an end before the start; equal
            // start and end pass.
            if (title.isEmptyValue() || startTime <= 0 || endTime <= 0 || endTime < startTime) {
                TrackApi.getInstance().track("hh_add_calendar_event_result_v2_bt", mapOf("result" to 3))
                return
            }
            // Must come before createCalendarEvent, which reads and writes sPrefs.
            initPreferences(context)
            createCalendarEvent(context, title, description, startTime, endTime, previousMinutes)
        } catch (e: Exception) {
            TrackApi.getInstance().track(
                "hh_add_calendar_event_result_v2_bt",
                mapOf(
                    "result" to 99,
                    "description" to e.localizedMessage
                )
            )
        }

    }


    private fun createCalendarEvent(
        context: Context,
        title: String,
        description: String,
        startTime: Long,
        endTime: Long,
        previousMinutes: Int
    ) {
        // Result 4 means no id was cached and creating a calendar failed.
        val calendarAccountId = getOrCreateAccountId(context)
        val result = JSONObject()
        if (calendarAccountId < 0) {
            result.put("code", 4)
            TrackApi.getInstance().track("hh_add_calendar_event_result_v2_bt", mapOf("result" to 4))
            return
        }
        val actStartTime: Long
        val actEndTime: Long
        // Passing through Calendar leaves the millisecond values unchanged, so DTSTART and DTEND
        // equal the arguments.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startTime
        val time = calendar.time
        actStartTime = time.time

        calendar.timeInMillis = endTime
        val time1 = calendar.time
        actEndTime = time1.time
        val activity = ContentValues()
        activity.put(CalendarContract.Events.TITLE, title)
        activity.put(CalendarContract.Events.DESCRIPTION, description)

        //需要与calendarID对应
        activity.put(CalendarContract.Events.CALENDAR_ID, calendarAccountId)

        // 1 is Events.STATUS_CONFIRMED.
        activity.put(CalendarContract.Events.STATUS, 1)
        activity.put(CalendarContract.Events.HAS_EXTENDED_PROPERTIES, true)
        //开始时间
        activity.put(CalendarContract.Events.DTSTART, actStartTime)
        //结束时间
        activity.put(CalendarContract.Events.DTEND, actEndTime)
        activity.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().displayName)
        val newEvent = context.contentResolver?.insert(eventUri, activity)
        // A null URI or a non-positive id counts as failure and is tracked as result 5; no
        // reminder is added then.
        if (newEvent == null || ContentUris.parseId(newEvent) <= 0) {
            LogFacade.getLogger().info(" CalendarUtils  addCalendarEvent fail")
            newEvent?.apply {
                LogFacade.getLogger()
                    .info(" CalendarUtils newEvent id is " + ContentUris.parseId(newEvent))
            }
            result.put("code", 5)
            TrackApi.getInstance().track("hh_add_calendar_event_result_v2_bt", mapOf("result" to 5))
        } else {
            result.put("code", 0)

            // Success is tracked before the reminder insert, so a failed reminder reports both 0
            // and 7.
            TrackApi.getInstance().track("hh_add_calendar_event_result_v2_bt", mapOf("result" to 0))

            //事件提醒的设定
            val values = ContentValues()
            // The reminder is linked to the event by the id parsed from the event URI; MINUTES is
            // how long before DTSTART the alert fires.
            values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent))
            // 提前previousMinutes 分钟有提醒
            values.put(CalendarContract.Reminders.MINUTES, previousMinutes)
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            val uri = context.contentResolver?.insert(reminderUri, values)
            if (uri == null) {
                //添加闹钟提醒失败
                LogFacade.getLogger().info(" CalendarUtils  addCalendarEvent fail")
                TrackApi.getInstance().track("hh_add_calendar_event_result_v2_bt", mapOf("result" to 7))
            }
        }
    }


    /**
     * 根据accountId 获取calendar或者 根据accountId创建calendar
     *
     * @param context context
     * @return calendar id
     */
    private fun getOrCreateAccountId(context: Context): Long {
        // The cached id is returned directly; a calendar is created only when none is cached (-1).
        var calendarAccountId: Long = getCalendarAccountId()
        if (calendarAccountId < 0) {
            calendarAccountId = createCalendar(context)
            if (calendarAccountId < 0) {
                return -1
            }
        }
        return calendarAccountId
    }

    /**
     * Must be called before any method here that touches sPrefs; repeated calls reassign the same
     * preference file.
     */
    fun initPreferences(context: Context) {
        sPrefs = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
    }

    /**
     * 保存日历账户id
     *
     * @param accountId accountId
     */
    private fun saveAccountId(accountId: Long) {
        // apply writes to disk asynchronously, but later reads see the new value at once.
        sPrefs.edit().putLong(DIDI_CALENDAR_ACCOUNT_ID, accountId).apply()
    }
}

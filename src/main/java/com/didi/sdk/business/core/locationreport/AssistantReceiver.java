/*
 * Static helpers that schedule location-report uploads and a repeating broadcast alarm, each
 * reading the application context from AppContextHolder. The upload helpers put a "force" boolean
 * into a Bundle and pass it to UploadServiceController under an action name. The basic upload is
 * delayed through scheduleUpload, and the collect upload starts at once through startUpload.
 * startAlarm and cancelAlarm build the same package-scoped intent with request code 0, so both
 * address the same broadcast PendingIntent. getTimeSlot sorts the current hour into one of four
 * slots.
 */
package com.didi.sdk.business.core.locationreport;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.core.locationreport.upload.UploadServiceController;

import java.util.Calendar;

import alarm.AlarmScheduler;

public class AssistantReceiver {

    public static final String ACTION_SERVICE_ASSISTANT = "action.service.assistant";

    public static final long ALARM_INTERVAL_MS = 5 * 60 * 1000;
    public static final long UPLOAD_INTERVAL_MS = 5 * 60 * 1000;

    /**
     * Shared static counter that startAlarm resets to 0 each time it arms the alarm.
     */
    public static int retryCount;
    public final long createdTime;

    public AssistantReceiver() {
        createdTime = 0L;
    }

    /**
     * Uses the device's default time zone. With peakStartHour 7 and peakEndHour 20, hour 5 gives
     * 0, hour 9 gives 1 (before 13), hour 15 gives 2 and hour 21 gives 3. If peakEndHour is at
     * most peakStartHour + 6, slot 2 is never returned.
     */
    public static int getTimeSlot(int peakStartHour, int peakEndHour) {
        long now = System.currentTimeMillis();
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTimeInMillis(now);
        int hour = nowCalendar.get(Calendar.HOUR_OF_DAY);
        if (hour < peakStartHour) {
            return 0;
        } else if (hour < (peakStartHour + 6)) {
            return 1;
        } else if (hour < peakEndHour) {
            return 2;
        }
        return 3;
    }

    //上传各种状态信息
    public static void scheduleBasicUpload() {
        uploadBasicInfo(false, UPLOAD_INTERVAL_MS);
    }

    /**
     * The alarm is cancelled first, then two immediate collect-info uploads are requested, the
     * first forced and the second not.
     */
    public static void resetUploads() {
        cancelAlarm();
        uploadCollectInfo(true);
        uploadCollectInfo(false);
    }

    //上传基本运行数据，afterTime 为延迟时间
    public static void uploadBasicInfo(boolean forceUpload, long afterTime) {
        Context context = AppContextHolder.getInstance().getAppContext();
        Bundle bundle = new Bundle();
        bundle.putBoolean("force", forceUpload);
        // afterTime is passed through unchanged as the delay in milliseconds. scheduleBasicUpload
        // uses five minutes and never forces.
        UploadServiceController.scheduleUpload(context, "HH_ACTION_UPLOAD_BASIC_COLLECT_INFO", bundle, 500, afterTime);
    }

    public static void startAlarm() {
        retryCount = 0;
        Context context = AppContextHolder.getInstance().getAppContext();
        Intent intent = new Intent(ACTION_SERVICE_ASSISTANT);
        intent.setPackage(AppInfo.getInstance().getPackageName());
        // The first firing and the repeat period are both five minutes. FLAG_CANCEL_CURRENT
        // replaces any matching PendingIntent, and FLAG_IMMUTABLE is required for PendingIntents
        // on recent Android targets.
        AlarmScheduler.setRepeatingAlarm(context, ALARM_INTERVAL_MS, ALARM_INTERVAL_MS,
                PendingIntent.getBroadcast(context, 0, intent,PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE ));
    }

    public static void cancelAlarm() {
        Context context = AppContextHolder.getInstance().getAppContext();
        Intent intent = new Intent(ACTION_SERVICE_ASSISTANT);
        intent.setPackage(AppInfo.getInstance().getPackageName());
        AlarmScheduler.cancelAlarm(context, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE ));
    }

    /**
     * Requests an upload of the collected info.
     * @param ignoreNextUploadTime passed on as the "force" flag
     */
    public static void uploadCollectInfo(boolean ignoreNextUploadTime) {
        Context context = AppContextHolder.getInstance().getAppContext();
        Bundle bundle = new Bundle();
        bundle.putBoolean("force", ignoreNextUploadTime);
        UploadServiceController.startUpload(context, "HH_ACTION_UPLOAD_COLLECT_INFO", bundle, 12);
    }
}

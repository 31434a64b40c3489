// Stand-in for the alarm helper library (not served): sets and cancels repeating alarms through the host's AlarmManager.
package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

public final class AlarmScheduler {
    private AlarmScheduler() {
    }

    public static void setRepeatingAlarm(Context context, long triggerAfterMs, long intervalMs, PendingIntent operation) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + triggerAfterMs, intervalMs, operation);
    }

    public static void cancelAlarm(Context context, PendingIntent operation) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(operation);
    }
}

/*
 * Finds this app's pid in the running-process list and reports foreground only when that entry's
 * importance is exactly the foreground level.
 */
package com.didi.sdk.tools.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * Tells whether this app's process is the one in the foreground.
 */
public final class ForegroundUtil {

    private static final ForegroundUtil INSTANCE = new ForegroundUtil();

    private ForegroundUtil() {
    }

    public static ForegroundUtil getInstance() {
        return INSTANCE;
    }

    public boolean isForeground(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or list answers false, as does a pid that isn't in the list, so false
        // also covers "could not tell".
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                // Only the exact foreground level counts; any other importance, even a visible
                // one, answers false.
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
